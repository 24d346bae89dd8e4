/*
 * Lists ZBJJInfo events numbered from 1. Each row shows the event's title, an optional condition
 * line and the event content, with edit and delete buttons that hand the ZBJJInfo to the listener.
 * The list stays null until setData is called, and until then getItemCount reports no rows.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.ZBJJInfo;

import java.util.List;

public class KCKDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ZBJJInfo> zbjjInfoList;
    private ItemClickListener listener;

    public KCKDetailAdapter(Context mContext, ItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object and accepts null, which gives an empty list view.
     */
    public void setData(List<ZBJJInfo> zbjjInfoList){
        this.zbjjInfoList = zbjjInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.item_word_kc_event_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof VHItem){
            VHItem holder = (VHItem) viewHolder;
            // Java evaluates i+1 as int addition before appending "", so position 0 shows "1", not
            // "01".
            holder.idTV.setText(i+1+"");
            ZBJJInfo info = zbjjInfoList.get(i);
            // Without event info the title is cleared and levelTV hidden, so a recycled row does
            // not keep the previous event's text.
            if(info.getEventInfo()!=null){
                holder.titleTV.setText(info.getEventInfo().getTitle());
                TextView tv = holder.levelTV;
                // Type "Member" shows the condition as a minimum user level, and type "Guide" as an
                // interval in seconds. Every other type hides levelTV. Each branch sets visibility
                // because recycled holders keep the state of their previous row.
                if(TextUtils.equals("Member", info.getEventInfo().getType())){
                    tv.setVisibility(View.VISIBLE);
                    // The condition is placed between the fixed prefix and suffix, so a condition
                    // of 5 reads as a level above 5.
                    tv.setText("用户等级大于："+info.getEventInfo().getCondition()+"级");
                }else if(TextUtils.equals("Guide", info.getEventInfo().getType())){
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("播放间隔时间"+info.getEventInfo().getCondition()+"秒");
                }else{
                    tv.setVisibility(View.GONE);
                }
            }else{
                holder.levelTV.setVisibility(View.GONE);
                holder.titleTV.setText("");
            }
            // Set in both branches, since content comes from the ZBJJInfo itself and not from its
            // event info.
            holder.contentTV.setText(info.getEventContext());

            holder.editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor accepts a null listener, and then edit and delete clicks do
                    // nothing. The ZBJJInfo captured at bind time is passed, not a position.
                    if(listener!=null)listener.itemClick(info);
                }
            });
            holder.delTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)listener.delete(info);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until setData supplies a non-null list.
        return zbjjInfoList ==null ? 0 : zbjjInfoList.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private TextView idTV, titleTV, levelTV, contentTV, delTV, editTV;
        VHItem(View itemV) {
            super(itemV);
            idTV = itemV.findViewById(R.id.audio_record_ku_id);
            titleTV = itemV.findViewById(R.id.title_tv);
            levelTV = itemV.findViewById(R.id.user_level_tv);
            contentTV = itemV.findViewById(R.id.content_tv);
            delTV = itemV.findViewById(R.id.delete_tv);
            editTV = itemV.findViewById(R.id.edit_tv);
        }
    }

    public interface ItemClickListener {
        void itemClick(ZBJJInfo info);
        void delete(ZBJJInfo info);
    }
}
