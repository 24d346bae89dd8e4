/*
 * Shows local audio files as rows with a name, a size, a selection mark, a play control and a
 * delete control, and sends every tap to one listener. Each row has three tap targets. The view
 * handed to onItemClick tells them apart: the delete text, the play image (for taps on the play
 * frame) or the row layout. setData replaces listStory and the addData overloads grow it, each
 * followed by notifyDataSetChanged so rows rebind from the current list. The selection mark comes
 * from each item's isSelected flag.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.FileResp;

import java.util.ArrayList;

public class AudioLocalRecordAdapter extends RecyclerView.Adapter<AudioLocalRecordAdapter.ViewHolder> {
    /**
     * Rows map one to one onto this list by position.
     */
    ArrayList<FileResp> listStory = new ArrayList<>();
    Context mContext;
    public AudioLocalRecordAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_audio_local, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        FileResp resp = listStory.get(position);
        viewHolder.audio_record_name.setText(resp.getFileName());
        viewHolder.audio_record_length.setText(resp.getFileSize());
        // The play image carries the row's ProgressBar as its tag. A play-frame tap reports that
        // image, so the listener can get the bar with getTag and show progress for this row.
        viewHolder.audio_record_play.setTag(viewHolder.progressBar);
        // Both icons are set explicitly because a recycled row would otherwise keep the previous
        // item's mark.
        if (resp.isSelected()) {
            viewHolder.res_local_select_tag.setImageResource(R.drawable.res_ku_selected);
        } else {
            viewHolder.res_local_select_tag.setImageResource(R.drawable.res_ku_selecte_nor);
        }
        viewHolder.audio_record_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A delete tap passes audio_record_delete, which lets the listener tell it apart
                // from play and row taps.
                mItemClickListener.onItemClick(viewHolder.audio_record_delete, position);
            }
        });
        viewHolder.audio_record_play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The frame receives the tap, but the image inside it is reported; that image
                // holds the ProgressBar tag.
                mItemClickListener.onItemClick(viewHolder.audio_record_play, position);
            }
        });
        viewHolder.audio_record_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row outside the clickable delete and play controls reports the row
                // layout.
                mItemClickListener.onItemClick(viewHolder.audio_record_item_layout, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals the list size, so 0 when the list is empty.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView res_local_select_tag, audio_record_play;
        FrameLayout audio_record_play_layout;
        TextView audio_record_name, audio_record_length,  audio_record_delete;
        ConstraintLayout audio_record_item_layout;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            res_local_select_tag = (ImageView) itemView.findViewById(R.id.res_local_select_tag);
            audio_record_play_layout = (FrameLayout) itemView.findViewById(R.id.audio_record_play_layout);
            audio_record_play = (ImageView) itemView.findViewById(R.id.audio_record_play);
            audio_record_name = (TextView) itemView.findViewById(R.id.audio_record_name);
            audio_record_length = (TextView) itemView.findViewById(R.id.audio_record_length);
            audio_record_delete = (TextView) itemView.findViewById(R.id.audio_record_delete);
            audio_record_item_layout = (ConstraintLayout) itemView.findViewById(R.id.audio_record_item_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    public FileResp getItem(int position) {
        return listStory.get(position);
    }
    public ArrayList<FileResp> getData(){
        return this.listStory;
    }

    public void setData(ArrayList<FileResp> list){
        // The caller's list is kept, not copied; it must not be null because getItemCount reads
        // its size.
        this.listStory = list;
        notifyDataSetChanged();
    }
    public void addData(ArrayList<FileResp> list){
        // Appends to the current list and rebinds every row.
        this.listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(FileResp fileResp){
        this.listStory.add(fileResp);
        notifyDataSetChanged();
    }

    /**
     * One callback serves all three tap targets; compare the view with the holder's views, or
     * their ids, to choose the action.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
