/*
 * Lists ZNHFInfo smart-reply entries. Each row shows the entry's event text and its keywords as
 * tags in a TagFlowLayout, and sends edit and delete taps to an ItemClickListener. setData
 * replaces the list and redraws every row; a null list counts as zero rows. Each bind builds a new
 * FlowTagAdapter from that row's keyword list.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.ZNHFInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KCKSmartReplyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ZNHFInfo> znhfInfoList;
    private ItemClickListener listener;

    public KCKSmartReplyDetailAdapter(Context mContext, ItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    public void setData(List<ZNHFInfo> znhfInfoList) {
        this.znhfInfoList = znhfInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.item_word_kc_smart_reply, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof VHItem) {
            final ZNHFInfo znhfInfo = znhfInfoList.get(i);
            VHItem item = (VHItem) viewHolder;
            // Handlers are bound again on every bind and capture this position's entry, so
            // recycled rows report the entry they now show.
            item.deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.delete(znhfInfo);
                    }
                }
            });
            item.editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(znhfInfo);
                    }
                }
            });
            item.contentTV.setText(znhfInfo.getEventContext());
            // When a keyword list is present, a new FlowTagAdapter is set on the row. Otherwise
            // every tag view is removed, so a recycled row keeps no tags from an earlier entry.
            if (null != znhfInfo.getKeyInfoList() && !znhfInfoList.isEmpty()) {
                FlowTagAdapter adapter = new FlowTagAdapter(mContext, znhfInfo.getKeyInfoList());
                item.tagFlowLayout.setAdapter(adapter);
            } else {
                item.tagFlowLayout.removeAllViews();
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == znhfInfoList ? 0 : znhfInfoList.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private TextView contentTV;
        private TagFlowLayout tagFlowLayout;
        private TextView deleteTV;
        private TextView editTV;

        VHItem(@NonNull View itemView) {
            super(itemView);
            contentTV = itemView.findViewById(R.id.content_tv);
            tagFlowLayout = itemView.findViewById(R.id.id_flowlayout);
            deleteTV = itemView.findViewById(R.id.delete_tv);
            editTV = itemView.findViewById(R.id.edit_tv);
        }
    }

    /**
     * itemClick is fired by the edit label and delete by the delete label; both get the full
     * entry.
     */
    public interface ItemClickListener {
        void itemClick(ZNHFInfo znhfInfo);

        void delete(ZNHFInfo znhfInfo);
    }
}
