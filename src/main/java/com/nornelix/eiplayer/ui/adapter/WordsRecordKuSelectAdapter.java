/*
 * Shows TextClassResp categories as numbered rows on the item_words_record_select_ku layout, each
 * with the class title and edit and delete controls. setData and addData update the backing list
 * and call notifyDataSetChanged. Taps on the edit control, the delete control or the row body
 * reach one AudioRecordKuAdapter.ItemClickListener with the tapped view and the position. The
 * nested OnItemClickListener extends that interface, so its implementations can also be
 * registered.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.TextClassResp;

import java.util.ArrayList;

/**
 * 稿库 type
 */
public class WordsRecordKuSelectAdapter extends RecyclerView.Adapter<WordsRecordKuSelectAdapter.ViewHolder> {

    Context mContext;
    /**
     * Empty at first, so the adapter reports no rows until data is supplied.
     */
    ArrayList<TextClassResp> listStory = new ArrayList<>();

    public WordsRecordKuSelectAdapter(Context context) {
        mContext = context;
    }

    /**
     * Must be registered before any tap, since the three click handlers call it without checking
     * for null.
     */
    private AudioRecordKuAdapter.ItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view, so the layout manager supplies the row's layout parameters
        // in place of the XML root's.
        View view = View.inflate(mContext, R.layout.item_words_record_select_ku, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final TextClassResp storyResp = listStory.get(position);
        viewHolder.audio_record_ku_name.setText(storyResp.getClassTitle());
        // Shows the 1-based index; for example, position 0 displays "1" because the addition runs
        // before the join with "".
        viewHolder.audio_record_ku_id.setText(position + 1 + "");
        viewHolder.audio_record_ku_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the last bind; every change made through this adapter
                // triggers notifyDataSetChanged, which rebinds it.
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

    public TextClassResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Gives the list size, which is 0 for an empty list.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView audio_record_ku_name, audio_record_ku_id,audio_record_ku_edit, audio_record_ku_delete;
        LinearLayout audio_record_ku_layout;

        /**
         * The select layout must provide these ids with these view types, because the casts here
         * and the setText and listener calls in onBindViewHolder rely on them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            audio_record_ku_layout = (LinearLayout) itemView.findViewById(R.id.audio_record_ku_layout);
            audio_record_ku_id = (TextView) itemView.findViewById(R.id.audio_record_ku_id);
            audio_record_ku_name = (TextView) itemView.findViewById(R.id.audio_record_ku_name);
            audio_record_ku_edit = (TextView) itemView.findViewById(R.id.audio_record_ku_edit);
            audio_record_ku_delete = (TextView) itemView.findViewById(R.id.audio_record_ku_delete);

        }
    }


    public ArrayList<TextClassResp> getData() {
        // Returns the backing list itself; direct edits need the caller to notify.
        return listStory;
    }

    public void setData(ArrayList<TextClassResp> list) {
        // Stores the caller's list as is, not a copy. It must not be null, because getItemCount
        // calls size() on it.
        this.listStory = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TextClassResp> list) {
        // Appends after the current rows, which keep their numbers.
        listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(TextClassResp story) {
        listStory.add(story);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AudioRecordKuAdapter.ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Because it extends AudioRecordKuAdapter.ItemClickListener, an implementation can be passed
     * straight to setOnItemClickListener.
     */
    public interface OnItemClickListener extends AudioRecordKuAdapter.ItemClickListener {
    }

}
