/*
 * Lists TextResp entries as numbered rows showing each entry's title, using the
 * item_audio_record_ku row layout with edit and delete controls. setData and addData update the
 * backing list and call notifyDataSetChanged. Taps on edit, delete or the row body go with the
 * tapped view and the row position to a listener of type AudioRecordKuAdapter.ItemClickListener,
 * which decides what each view means.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.TextResp;

import java.util.ArrayList;

/**
 * 稿件记录
 */
public class WordsRecordAdapter extends RecyclerView.Adapter<WordsRecordAdapter.ViewHolder> {

    Context mContext;
    /**
     * Empty until setData or addData runs, so the adapter first reports zero rows.
     */
    ArrayList<TextResp> listStory = new ArrayList<>();

    public WordsRecordAdapter(Context context) {
        mContext = context;
    }

    /**
     * Typed as AudioRecordKuAdapter.ItemClickListener, so setOnItemClickListener takes that
     * interface. It must be set before any tap, because the handlers call it without a null check.
     */
    private AudioRecordKuAdapter.ItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the root size attributes in the item layout are ignored and the
        // layout manager supplies default row parameters.
        View view = View.inflate(mContext, R.layout.item_audio_record_ku, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final TextResp storyResp = listStory.get(position);
        viewHolder.audio_record_ku_name.setText(storyResp.getTitle());
        // The sum is computed before joining "", so position 0 shows "1" and position 9 shows
        // "10".
        viewHolder.audio_record_ku_id.setText(position + 1 + "");

        viewHolder.audio_record_ku_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the position captured at bind time. Every add or set here calls
                // notifyDataSetChanged, which rebinds the rows and refreshes that value.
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

    public TextResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Same as the list size, and 0 when the list is empty.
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


    public ArrayList<TextResp> getData() {
        // Returns the adapter's own list; the caller must notify after editing it directly.
        return listStory;
    }

    public void setData(ArrayList<TextResp> list) {
        // Keeps the caller's list instead of copying it. A null list would make getItemCount fail
        // on size().
        this.listStory = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TextResp> list) {
        // Appends after the current rows, so the new entries are numbered after the existing ones.
        listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(TextResp story) {
        listStory.add(story);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AudioRecordKuAdapter.ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

}
