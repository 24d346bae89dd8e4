/*
 * Lists FontControlResp entries by field name, each with a delete button. A delete click is passed
 * to the ItemClickListener with the button view and the row's bound position. setData and both
 * addData overloads refresh the whole list with notifyDataSetChanged. getData returns the backing
 * list itself, so a caller that changes it must refresh the adapter afterwards.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.FontControlResp;

import java.util.ArrayList;

public class FontControlKuAdapter extends RecyclerView.Adapter<FontControlKuAdapter.ViewHolder> {

    ArrayList<FontControlResp> listStory = new ArrayList<>();
    Context mContext;

    public FontControlKuAdapter(Context context) {
        this.mContext = context;
    }

    private FontControlKuAdapter.ItemClickListener mItemClickListener;

    @NonNull
    @Override
    public FontControlKuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                          final int i) {
        // Inflated without a parent, so the row's root layout params are not applied against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_live_setting_helper_ku, null);
        return new FontControlKuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FontControlKuAdapter.ViewHolder viewHolder, final int i) {
        final FontControlResp fieldName = listStory.get(i);

        viewHolder.live_setting_helper_ku_name.setText(fieldName.getFieldName());

        viewHolder.live_setting_helper_ku_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any delete click. The position is the one captured at bind time.
                mItemClickListener.onItemClick(viewHolder.live_setting_helper_ku_delete, i);
            }
        });
    }

    public FontControlResp getItem(int i) {
        return listStory.get(i);
    }

    @Override
    public int getItemCount() {
        // Same as size(): a non-empty list gives its size and an empty one gives 0.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public ArrayList<FontControlResp> getData() {
        return listStory;
    }

    /**
     * Keeps the passed list object itself. A null argument is stored as is, and getItemCount then
     * calls size on null at the next layout, so callers pass a non-null list.
     */
    public void setData(ArrayList<FontControlResp> listStory) {
        this.listStory = listStory;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<FontControlResp> list) {
        this.listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(FontControlResp kl) {
        this.listStory.add(kl);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView live_setting_helper_ku_name;
        TextView live_setting_helper_ku_delete;

        public ViewHolder(final View view) {
            super(view);
            live_setting_helper_ku_name = view.findViewById(R.id.live_setting_helper_ku_name);
            live_setting_helper_ku_delete = view.findViewById(R.id.live_setting_helper_ku_delete);
        }
    }

    /**
     * 条目点击事件
     */
    public void setOnItemClickListener(FontControlKuAdapter.ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {

        void onItemClick(View v, int position);

    }
}
