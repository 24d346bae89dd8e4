/*
 * Shows SmartReplyResp entries as numbered rows in a RecyclerView, each with the entry's keyword
 * title, a 1-based index and edit and delete controls. setData and both addData overloads change
 * the backing list and then call notifyDataSetChanged, so every visible row is rebound. Taps on
 * the edit control, the delete control or the row body all go to the one ItemClickListener set
 * through setOnItemClickListener. Each tap passes the tapped view and the row position, so the
 * caller tells the three actions apart by the view it receives.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.SmartReplyResp;

import java.util.ArrayList;

/**
 * 速覆
 */
public class ReplyRecordKuAdapter extends RecyclerView.Adapter<ReplyRecordKuAdapter.ViewHolder> {

    Context mContext;
    /**
     * Starts empty, so the list shows no rows before any data arrives; setData later replaces this
     * reference with the caller's list.
     */
    ArrayList<SmartReplyResp> listStory = new ArrayList<>();

    public ReplyRecordKuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Must be set before the first tap, because every click handler calls it without a null check.
     */
    private ItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root width and height attributes are not
        // applied and the layout manager gives the row default parameters.
        View view = View.inflate(mContext, R.layout.item_audio_record_ku, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final SmartReplyResp storyResp = listStory.get(position);
        viewHolder.audio_record_ku_name.setText(storyResp.getKeywordTitle());
        // Evaluated left to right, so position 4 becomes 5 before it is joined with "", and the
        // row shows "5" rather than "41".
        viewHolder.audio_record_ku_id.setText(position + 1 + "");

        viewHolder.audio_record_ku_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound; rows are rebound after each
                // data change made through this adapter, which refreshes it.
                mItemClickListener.onItemClick(viewHolder.audio_record_ku_edit, position);
            }
        });
        viewHolder.audio_record_ku_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.audio_record_ku_delete, position);
            }
        });
        viewHolder.audio_record_ku_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.audio_record_ku_layout, position);
            }
        });

    }

    public SmartReplyResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Gives the list size; for an empty list both branches give 0.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView audio_record_ku_name, audio_record_ku_id,audio_record_ku_edit, audio_record_ku_delete;
        LinearLayout audio_record_ku_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            audio_record_ku_layout = (LinearLayout) itemView.findViewById(R.id.audio_record_ku_layout);
            audio_record_ku_id = (TextView) itemView.findViewById(R.id.audio_record_ku_id);
            audio_record_ku_name = (TextView) itemView.findViewById(R.id.audio_record_ku_name);
            audio_record_ku_edit = (TextView) itemView.findViewById(R.id.audio_record_ku_edit);
            audio_record_ku_delete = (TextView) itemView.findViewById(R.id.audio_record_ku_delete);

        }
    }


    /**
     * Returns the live backing list; changes made through it do not appear until the caller
     * triggers a notify.
     */
    public ArrayList<SmartReplyResp> getData() {
        return listStory;
    }

    public void setData(ArrayList<SmartReplyResp> list) {
        // Keeps the caller's list itself rather than a copy. The list must not be null, since
        // getItemCount calls size() on it.
        this.listStory = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<SmartReplyResp> list) {
        listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(SmartReplyResp story) {
        listStory.add(story);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

}
