/*
 * Shows a newest-first feed of monitored live-room replies, one row per LiveRoomMonitorResp, with
 * a status icon, a type tag and the body's content. Items sit in a LinkedList so new entries can
 * go in at the front: the addData overloads insert at index 0 and send item-level insert
 * notifications, while setData replaces the whole list and redraws everything. Taps on a row's
 * action view go to the listener stored by setOnItemClickListener, which has to be set before the
 * first tap.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LiveSettingReplyAdapter extends RecyclerView.Adapter<LiveSettingReplyAdapter.ViewHolder> {

    private ItemClickListener mItemClickListener;
    /**
     * Backing list in display order, with index 0 at the top; setData replaces it with a new list
     * rather than changing it.
     */
    LinkedList<LiveRoomMonitorResp> listStory = new LinkedList<>();
    Context mContext;

    public LiveSettingReplyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent; the RecyclerView attaches the row view itself once the holder
        // is returned.
        View view = View.inflate(mContext, R.layout.item_live_setting_reply, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        LiveRoomMonitorResp liveRoomMonitorResp = listStory.get(position);

        // Status codes 1 and 3 each get their own icon; every other value, including 0 or any
        // unknown code, falls through to the last drawable.
        if (liveRoomMonitorResp.getLiveStatus() == 1)
            viewHolder.live_setting_reply_status.setImageResource(R.drawable.live_setting_reply_status_nor);
        else if (liveRoomMonitorResp.getLiveStatus() == 3)
            viewHolder.live_setting_reply_status.setImageResource(R.drawable.new_msg_replyed);
        else
            viewHolder.live_setting_reply_status.setImageResource(R.drawable.live_setting_reply_status_ok);

        // Only these five types set a tag label. Any other type clears the tag text.
        switch (liveRoomMonitorResp.getBody().getType()) {
            case "Gift":
                viewHolder.live_setting_reply_type_tag.setText("礼物");
                break;
            case "Chat":
                viewHolder.live_setting_reply_type_tag.setText("智能回复");
                break;
            case "Member":
                viewHolder.live_setting_reply_type_tag.setText("欢迎");
                break;
            case "Like":
                viewHolder.live_setting_reply_type_tag.setText("点赞");
                break;
            case "Social":
                viewHolder.live_setting_reply_type_tag.setText("关注");
                break;
            default:
                viewHolder.live_setting_reply_type_tag.setText("");
                break;
        }

        viewHolder.live_setting_reply_cont.setText(liveRoomMonitorResp.getBody().getContent());

        viewHolder.live_setting_reply_do.setOnClickListener(view -> {
            // items are prepended without rebinding, so the bound position can be stale
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(viewHolder.live_setting_reply_do, adapterPosition);
            }
        });
    }

    public LiveRoomMonitorResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        return listStory.size();
    }


    /**
     * Returns a copy, so a caller can change the shown list only through setData or addData.
     */
    public ArrayList<LiveRoomMonitorResp> getData() {
        return new ArrayList<>(listStory);
    }

    /**
     * Copies the given list instead of keeping it, then rebinds every row.
     */
    public void setData(ArrayList<LiveRoomMonitorResp> data) {
        listStory = new LinkedList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts the whole batch at the top in its given order: with [A, B] shown, adding [C, D]
     * gives [C, D, A, B] and reports rows 0 to 1 as inserted, so the old rows shift down by two.
     */
    public void addData(List<LiveRoomMonitorResp> dataList) {
        listStory.addAll(0, dataList);
        notifyItemRangeInserted(0, dataList.size());
    }

    /**
     * Puts one item at the top and shifts every existing row down by one.
     */
    public void addData(LiveRoomMonitorResp data) {
        listStory.addFirst(data);
        notifyItemInserted(0);
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the row's views, looked up once when the row is created so binding doesn't search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView live_setting_reply_status;
        TextView live_setting_reply_cont;
        TextView live_setting_reply_do;
        TextView live_setting_reply_add, live_setting_reply_type_tag;

        public ViewHolder(View view) {
            super(view);
            live_setting_reply_status = (ImageView) view.findViewById(R.id.live_setting_reply_status);
            live_setting_reply_cont = (TextView) view.findViewById(R.id.live_setting_reply_cont);
            live_setting_reply_do = (TextView) view.findViewById(R.id.live_setting_reply_do);
            live_setting_reply_add = (TextView) view.findViewById(R.id.live_setting_reply_add);
            live_setting_reply_type_tag = (TextView) view.findViewById(R.id.live_setting_reply_type_tag);
        }
    }

}
