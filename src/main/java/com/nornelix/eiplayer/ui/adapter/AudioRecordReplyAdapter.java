/*
 * Shows a list of FileResp audio records, each with a name, a size, a delete button and a
 * play/pause toggle. Play state is shared across rows through mPreView and mPreProgress, which
 * hold the icon and spinner of the row started last. That row's bound position is stored as the
 * icon's tag. A click on that same row pauses it and clears mPreView. A click on another row
 * resets the previous row, then loads the new file through MediaUtils.initMedia, whose onStart and
 * onComplete callbacks update the row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.FileResp;
import com.nornelix.eiplayer.common.MediaLiveUtils;
import com.nornelix.eiplayer.common.MediaUtils;

import java.io.IOException;
import java.util.ArrayList;

public class AudioRecordReplyAdapter extends RecyclerView.Adapter<AudioRecordReplyAdapter.ViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and getItem; setData replaces a null
     * argument with an empty list, so the other methods use it without null checks.
     */
    ArrayList<FileResp> listStory = new ArrayList<>();
    Context mContext;

    public AudioRecordReplyAdapter(Context context) {
        this.mContext = context;
    }

    private AudioRecordReplyAdapter.ItemClickListener mItemClickListener;
    /**
     * Icon of the row currently playing or loading, or null when none is. Its tag holds that row's
     * bound position, which the next click compares against.
     */
    private ImageView mPreView;
    /**
     * Spinner of the row started last, kept alongside mPreView.
     */
    private ProgressBar mPreProgress;

    @NonNull
    @Override
    public AudioRecordReplyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                                final int i) {
        // Inflated with a null parent, so the row's root layout params are not resolved against
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_audio_record_reply, null);
        return new AudioRecordReplyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final FileResp fileResp = listStory.get(i);

        viewHolder.audio_record_name.setText(fileResp.getFileName());
        viewHolder.audio_record_length.setText(fileResp.getFileSize());

        viewHolder.audio_record_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position. The listener is called without a null check, so it must be set
                // before any delete click.
                mItemClickListener.onItemClick(viewHolder.audio_record_delete,i);
            }
        });

        viewHolder.audio_record_play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live playback is paused first on every click, whichever branch follows.
                MediaLiveUtils.onPause();

                int playingPosit = -1;
                if (null != mPreView) {
                    // The tag was stored as an Integer; appending "" turns it into a string for
                    // parseInt, so tag 3 becomes "3" and then 3.
                    playingPosit = Integer.parseInt(mPreView.getTag() + "");
                }

                // Clearing mPreView means the next click on this row takes the start path again
                // and reloads the file.
                if (null != mPreView && playingPosit == i) {
                    //再次点击正在播放的此条，暂停播放，换回播放图标
                    viewHolder.progressBar.setVisibility(View.GONE);
                    mPreView.setImageResource(R.drawable.audio_record_play);
                    MediaUtils.onPause();
                    mPreView = null;
                    return;
                }

                //判断前一个播放任务，是否已经暂停 ---更换图标为播放中，暂停播放该音频
                if (null != mPreView) {
                    // mPreProgress is assigned together with mPreView, so it is non-null whenever
                    // mPreView is.
                    mPreProgress.setVisibility(View.GONE);
                    mPreView.setImageResource(R.drawable.audio_record_play);
                    MediaUtils.onPause();//暂停当前音乐
                }

                //开始播放，更换图标为暂停
                viewHolder.audio_record_play.setTag(i);
                // Recorded before loading, so a second click while the file is still preparing
                // counts as a click on the playing row.
                mPreView = viewHolder.audio_record_play;
                mPreProgress = viewHolder.progressBar;
                if (MediaUtils.isPlayFlag()) {
                    MediaUtils.onPause();
                }

                // If the play flag is still set after the pause above, this click only pauses and
                // no file is loaded; otherwise the row loads its own file.
                if (MediaUtils.isPlayFlag()) {
                    MediaUtils.onPause();
                } else {
                    try {
                        // Pause icon and spinner show right away; the spinner stays up until
                        // onStart reports the media is ready.
                        viewHolder.audio_record_play.setImageResource(R.drawable.audio_record_pause);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        MediaUtils.initMedia(mContext, fileResp.getFileUrl(),1f, true, new MediaUtils.IMediaCompleteListener() {
                            //片段播放结束时
                            @Override
                            public void onComplete() {
                                // Finishing playback resets this row and clears mPreView, so the
                                // next click on any row starts fresh.
                                viewHolder.progressBar.setVisibility(View.GONE);
                                viewHolder.audio_record_play.setImageResource(R.drawable.audio_record_play);
                                mPreView = null;
                            }

                            @Override
                            public void onStart() {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                // Playback is started from the ready callback, not right after
                                // initMedia returns.
                                MediaUtils.onStart();
                                viewHolder.audio_record_play.setImageResource(R.drawable.audio_record_pause);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A load failure puts the row back in its idle look and clears mPreView,
                        // the same as completion.
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.audio_record_play.setImageResource(R.drawable.audio_record_play);
                        mPreView = null;
                    }
                }
            }
        });
    }

    public FileResp getItem(int i) {
        return listStory.get(i);
    }

    @Override
    public int getItemCount() {
        // Gives the list size for any non-empty list and 0 otherwise, which is the same as size().
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public ArrayList<FileResp> getData() {
        return listStory;
    }

    /**
     * Keeps the caller's list object rather than a copy, so getData returns that same list.
     */
    public void setData(ArrayList<FileResp> listStory) {
        this.listStory = listStory;
        if (null == listStory) {
            this.listStory = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void addData(ArrayList<FileResp> list) {
        this.listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(FileResp kl) {
        this.listStory.add(kl);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        FrameLayout audio_record_play_layout;
        ImageView audio_record_play;
        TextView audio_record_name;
        TextView audio_record_length;
        TextView audio_record_delete;

        public ViewHolder(final View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            audio_record_play_layout = view.findViewById(R.id.audio_record_play_layout);
            audio_record_play = view.findViewById(R.id.audio_record_play);
            audio_record_name = view.findViewById(R.id.audio_record_name);
            audio_record_length = view.findViewById(R.id.audio_record_length);
            audio_record_delete = view.findViewById(R.id.audio_record_delete);
        }
    }

    /**
     * 条目点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {

        void onItemClick(View v, int position);

    }
}
