/*
 * Lists KeywordResp reply groups, each row showing its 1-based number, its title, a single-column
 * list of recordings and a three-column keyword grid. Row actions (upload, record, edit, delete,
 * expand toggle and ai) and each recording's delete all go to one ItemClickListener as a view, a
 * position and a FileResp. Row actions pass the row position and a null file. Recording deletes
 * pass the position inside that group and the recording itself. The recordings area follows
 * KeywordResp.isOpenFlag, so toggling means flipping the flag and refreshing the adapter.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.FileResp;
import com.nornelix.eiplayer.bean.KeywordResp;

import java.util.ArrayList;

public class HomeReplyAdapter extends RecyclerView.Adapter<HomeReplyAdapter.ViewHolder> {

    ArrayList<KeywordResp> listStory = new ArrayList<>();
    Context mContext;

    public HomeReplyAdapter(Context context) {
        this.mContext = context;
    }

    private ItemClickListener mItemClickListener;

    @NonNull
    @Override
    public HomeReplyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                          final int i) {
        View view = View.inflate(mContext, R.layout.item_home_reply, null);
        return new HomeReplyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeReplyAdapter.ViewHolder viewHolder, final int i) {
        final KeywordResp keywordResp = listStory.get(i);

        //录音列表
        final AudioRecordReplyAdapter aqResultAdapter = new AudioRecordReplyAdapter(mContext);
        // Each bind builds new nested adapters, so state kept inside a nested adapter, such as
        // which recording is marked as playing, does not carry over when the row is rebound.
        GridLayoutManager mGridLayoutManagerAR = new GridLayoutManager(mContext, 1);
        // AudioRecordReplyAdapter.setData turns a null file list into an empty one.
        aqResultAdapter.setData(keywordResp.getFiles());
        aqResultAdapter.setOnItemClickListener(new AudioRecordReplyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is inside this group's recording list, not the outer row. For
                // example, the third recording gives position 2 and getData().get(2), so the
                // listener finds the group only through the FileResp.
                mItemClickListener.onItemClick(v, position, aqResultAdapter.getData().get(position));
            }
        });
        viewHolder.item_reply_records_recyclerView.setLayoutManager(mGridLayoutManagerAR);
        viewHolder.item_reply_records_recyclerView.setAdapter(aqResultAdapter);

        //关键字列表
        ReplyKeyWordContAdapter rKeyWordContAdapter = new ReplyKeyWordContAdapter(mContext);
        GridLayoutManager mGridLayoutManagerKW = new GridLayoutManager(mContext, 3);
        rKeyWordContAdapter.setData(keywordResp.getKeywords());
        viewHolder.item_reply_words_recyclerView.setLayoutManager(mGridLayoutManagerKW);
        viewHolder.item_reply_words_recyclerView.setAdapter(rKeyWordContAdapter);

        // Rows are numbered from 1: position 0 shows "1".
        viewHolder.home_reply_id.setText((i+1) + "");
        viewHolder.home_reply_name.setText(keywordResp.getKeywordTitle());

        // Both branches set visibility and the status background, because recycled holders keep
        // the previous row's state. An open row shows the close drawable and a collapsed row shows
        // the open one.
        if (keywordResp.isOpenFlag()){
            viewHolder.reply_audio_records_layout.setVisibility(View.VISIBLE);
            viewHolder.home_reply_words_status.setBackgroundResource(R.drawable.reply_list_item_close);
        }else{
            viewHolder.reply_audio_records_layout.setVisibility(View.GONE);
            viewHolder.home_reply_words_status.setBackgroundResource(R.drawable.reply_list_item_open);
        }

        viewHolder.home_reply_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six row handlers pass a null file; the listener tells them apart by the view
                // argument. None checks the listener for null, so it must be set before the first
                // click.
                mItemClickListener.onItemClick(viewHolder.home_reply_upload, i, null);
            }
        });

        viewHolder.home_reply_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.home_reply_record, i, null);
            }
        });

        viewHolder.home_reply_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.home_reply_edit, i, null);
            }
        });

        viewHolder.home_reply_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.home_reply_delete, i, null);
            }
        });

        viewHolder.home_reply_words_status_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.home_reply_words_status_layout, i, null);
            }
        });

        viewHolder.home_reply_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.home_reply_ai, i, null);
            }
        });
    }

    public KeywordResp getItem(int i) {
        return listStory.get(i);
    }

    @Override
    public int getItemCount() {
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public ArrayList<KeywordResp> getData() {
        return listStory;
    }

    /**
     * Stores the argument without a null check; a null list makes getItemCount throw, so callers
     * pass a non-null list.
     */
    public void setData(ArrayList<KeywordResp> listStory) {
        this.listStory = listStory;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<KeywordResp> list) {
        this.listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(KeywordResp kl) {
        this.listStory.add(kl);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView home_reply_id;
        TextView home_reply_name;
        TextView home_reply_words;
        TextView home_reply_words_status;
        FrameLayout home_reply_words_status_layout;
        LinearLayout reply_audio_records_layout;
        RecyclerView item_reply_words_recyclerView;
        RecyclerView item_reply_records_recyclerView;
        TextView home_reply_upload;
        TextView home_reply_record;
        TextView home_reply_edit;
        TextView home_reply_delete;
        TextView home_reply_ai;

        public ViewHolder(final View view) {
            super(view);
            home_reply_id = view.findViewById(R.id.home_reply_id);
            home_reply_name = view.findViewById(R.id.home_reply_name);
            home_reply_words = view.findViewById(R.id.home_reply_words);
            home_reply_words_status = view.findViewById(R.id.home_reply_words_status);
            home_reply_words_status_layout = view.findViewById(R.id.home_reply_words_status_layout);
            reply_audio_records_layout = view.findViewById(R.id.reply_audio_records_layout);
            item_reply_words_recyclerView = view.findViewById(R.id.item_reply_words_recyclerView);
            item_reply_records_recyclerView = view.findViewById(R.id.item_reply_records_recyclerView);
            home_reply_upload = view.findViewById(R.id.home_reply_upload);
            home_reply_record = view.findViewById(R.id.home_reply_record);
            home_reply_edit = view.findViewById(R.id.home_reply_edit);
            home_reply_delete = view.findViewById(R.id.home_reply_delete);
            home_reply_ai = view.findViewById(R.id.home_reply_ai);
        }
    }

    /**
     * 条目点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {

        void onItemClick(View v, int position, FileResp fileResp);

    }
}
