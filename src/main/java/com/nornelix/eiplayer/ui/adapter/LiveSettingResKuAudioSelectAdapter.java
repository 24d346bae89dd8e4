/*
 * Lists voice categories as numbered, selectable rows, each showing its 1-based position, its
 * category name and a selected or unselected icon taken from VoiceClassifyResp.isSelected. Tapping
 * the icon or the whole card calls the listener stored by setOnItemClickListener with that row's
 * position. The adapter never changes the selected flag itself, so the icon only changes after the
 * item is updated and the adapter is notified. Every data change calls notifyDataSetChanged, so
 * all rows are rebound.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.VoiceClassifyResp;

import java.util.ArrayList;

public class LiveSettingResKuAudioSelectAdapter extends RecyclerView.Adapter<LiveSettingResKuAudioSelectAdapter.ViewHolder> {

    private ItemClickListener mItemClickListener;
    /**
     * Backing list; setData keeps the caller's list itself, so later changes to that list show up
     * once a notify method runs.
     */
    ArrayList<VoiceClassifyResp> listStory = new ArrayList<>();
    Context mContext;

    public LiveSettingResKuAudioSelectAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_res_ku_select, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        VoiceClassifyResp voiceClassifyResp = listStory.get(position);

        // The row number is the position plus one, so the first row reads 1.
        viewHolder.res_ku_select_id.setText((position + 1) + "");

        viewHolder.res_ku_select_name.setText(voiceClassifyResp.getVoiceClassifyName());

        if (voiceClassifyResp.isSelected())
            viewHolder.res_ku_select_tag.setImageResource(R.drawable.res_ku_selected);
        else
            viewHolder.res_ku_select_tag.setImageResource(R.drawable.res_ku_selecte_nor);

        // The icon and the card report the same position; the View argument tells the listener
        // which of the two was tapped.
        viewHolder.res_ku_select_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(viewHolder.res_ku_select_tag, position);
            }
        });
        viewHolder.res_ku_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(viewHolder.res_ku_select_layout, position);
            }
        });
    }

    public VoiceClassifyResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Evaluates to the list size, and an empty list gives 0.
        return listStory.size() > 0 ? listStory.size() : 0;

    }


    /**
     * Returns the backing list itself; a caller that changes it must notify the adapter for the
     * rows to update.
     */
    public ArrayList<VoiceClassifyResp> getData() {
        return listStory;
    }

    public void setData(ArrayList<VoiceClassifyResp> data) {
        listStory = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and rebinds every row.
     */
    public void addData(ArrayList<VoiceClassifyResp> data) {
        listStory.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(VoiceClassifyResp data) {
        listStory.add(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView res_ku_select_id;
        TextView res_ku_select_name;
        ImageView res_ku_select_tag;
        CardView res_ku_select_layout;

        public ViewHolder(View view) {
            super(view);
            res_ku_select_id = (TextView) view.findViewById(R.id.res_ku_select_id);
            res_ku_select_name = (TextView) view.findViewById(R.id.res_ku_select_name);
            res_ku_select_tag = (ImageView) view.findViewById(R.id.res_ku_select_tag);
            res_ku_select_layout = (CardView) view.findViewById(R.id.res_ku_select_layout);

        }
    }


}
