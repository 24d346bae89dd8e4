/*
 * Lists SmartReplyResp entries by keyword title. Each row has a delete label whose taps go to an
 * ItemClickListener along with the row's position. The list starts empty; setData replaces it and
 * addData extends it, and every change redraws all rows. It shares its row layout and view ids
 * with LiveSettingHelperAudioKuAdapter.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.SmartReplyResp;

import java.util.ArrayList;

public class LiveSettingHelperReplyKuAdapter extends RecyclerView.Adapter<LiveSettingHelperReplyKuAdapter.ViewHolder> {
    Context mContext;
    ArrayList<SmartReplyResp> listStory = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    public LiveSettingHelperReplyKuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_live_setting_helper_ku, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        SmartReplyResp item = listStory.get(position);
        // The row label is the entry's keyword title.
        viewHolder.live_setting_helper_ku_name.setText(item.getKeywordTitle());
        viewHolder.live_setting_helper_ku_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setOnItemClickListener needs to be called
                // before the list can be tapped. The position is captured at bind time and
                // refreshed by each full redraw.
                mItemClickListener.onItemClick(viewHolder.live_setting_helper_ku_delete, position);
            }
        });
    }

    public SmartReplyResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives zero.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public ArrayList<SmartReplyResp> getData() {
        return listStory;
    }

    /**
     * Keeps the caller's list, so later addData calls append into that same list object.
     */
    public void setData(ArrayList<SmartReplyResp> data) {
        listStory = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<SmartReplyResp> list) {
        listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(SmartReplyResp item) {
        listStory.add(item);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView live_setting_helper_ku_name;
        TextView live_setting_helper_ku_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            live_setting_helper_ku_name = (TextView) itemView.findViewById(R.id.live_setting_helper_ku_name);
            live_setting_helper_ku_delete = (TextView) itemView.findViewById(R.id.live_setting_helper_ku_delete);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
