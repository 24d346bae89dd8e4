/*
 * Shows a list of audio files, each row with its name, size and a play toggle, plus either a check
 * box or a delete icon depending on the musicKu flag passed to the constructor. Tapping any row
 * flips the file's selected flag, though the check box is visible only when musicKu is true; when
 * it is false, the delete icon passes the file to the delete listener. The play view mirrors each
 * file's play flag and hands the file to the item listener on tap, while reset clears the play
 * flag of the first playing file. The list may be null until data is set, and the add methods
 * create it when needed.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * May be null before any data is set; setFileInfoList keeps the caller's list itself, not a
     * copy.
     */
    private List<FileInfo> fileInfoList;
    /**
     * True shows the selection check box and hides the delete icon; false does the reverse.
     */
    private boolean musicKu;
    private ItemDeleteClickListener deleteClickListener;
    private ItemClickListener listener;

    public void setDeleteClickListener(ItemDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setFileInfoList(List<FileInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, creating the list first if none was set, then rebinds every row.
     */
    public void addFileInfoList(List<FileInfo> fileInfoList) {
        if (this.fileInfoList == null)
            this.fileInfoList = new ArrayList<>();

        this.fileInfoList.addAll(fileInfoList);
        notifyDataSetChanged();
    }

    public void addFileInfo(FileInfo fileInfo) {
        if (this.fileInfoList == null)
            this.fileInfoList = new ArrayList<>();

        // The size before adding is the new item's index: with 3 files the new one lands at index
        // 3, and only that row is reported as inserted.
        int index = this.fileInfoList.size();
        this.fileInfoList.add(fileInfo);
        notifyItemInserted(index);
    }

    public MusicItemAdapter(Context context, boolean musicKu, ItemClickListener listener) {
        this.mContext = context;
        this.musicKu = musicKu;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.item_music, parent, false));
    }

    public List<FileInfo> getFileInfoList() {
        return this.fileInfoList;
    }

    /**
     * Clears the play flag on the first file that has it and redraws only that row; with no list,
     * an empty list or no playing file it does nothing.
     */
    public void reset() {
        if (fileInfoList != null && fileInfoList.size() > 0) {
            FileInfo fileInfo = null;
            for (FileInfo fi : fileInfoList) {
                if (fi.isPlayFlag()) {
                    fileInfo = fi;
                    break;
                }
            }
            if (fileInfo != null) {
                // indexOf gives the position of the first entry equal to the found file, which is
                // the row to refresh.
                int index = fileInfoList.indexOf(fileInfo);
                fileInfo.setPlayFlag(false);
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            final FileInfo fileInfo = fileInfoList.get(position);
            VHItem vhItem = (VHItem) holder;
            vhItem.musicNameTV.setText(fileInfo.getFileName());
            vhItem.musicSizeTV.setText(fileInfo.getFileSize());

            final TextView checkTV = vhItem.checkTV;
            checkTV.setVisibility(musicKu ? View.VISIBLE : View.GONE);

            final ImageView deleteIV = vhItem.deleteIV;
            deleteIV.setVisibility(musicKu ? View.GONE : View.VISIBLE);
            deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClickListener != null) {
                        deleteClickListener.deleteClick(fileInfo);
                    }
                }
            });

            // Setting the check state from the file stops a recycled row from keeping the previous
            // file's check mark; when musicKu is false the check view's state is not set here.
            if (musicKu)
                checkTV.setSelected(fileInfo.isSelected());

            // The view and the file flip together, so the check mark and the data stay in step;
            // the current state is read from the check view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkTV.isSelected()) {
                        checkTV.setSelected(false);
                        fileInfo.setSelected(false);
                    } else {
                        checkTV.setSelected(true);
                        fileInfo.setSelected(true);
                    }
                }
            });

            TextView playTV = vhItem.playTV;
            // The play icon's state mirrors the file's play flag, so after reset clears that flag
            // the rebound row shows it off.
            playTV.setSelected(fileInfo.isPlayFlag());
            playTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(fileInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fileInfoList == null ? 0 : fileInfoList.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private TextView checkTV;
        private TextView musicNameTV;
        private TextView musicSizeTV;
        private TextView playTV;
        private ImageView deleteIV;

        VHItem(View view) {
            super(view);
            deleteIV = view.findViewById(R.id.delete_iv);
            checkTV = view.findViewById(R.id.check_tv);
            musicNameTV = view.findViewById(R.id.music_name);
            musicSizeTV = view.findViewById(R.id.music_size_tv);
            playTV = view.findViewById(R.id.audio_play_tv);
        }
    }

    public interface ItemClickListener {
        void itemClick(FileInfo fileInfo);
    }

    public interface ItemDeleteClickListener {
        void deleteClick(FileInfo fileInfo);
    }
}
