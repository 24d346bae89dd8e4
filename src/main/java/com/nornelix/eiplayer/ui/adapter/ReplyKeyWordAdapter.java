/*
 * Shows a list of keyword strings, each row with the text and a delete control. Tapping delete
 * passes the row's position to the listener stored by setOnItemClickListener. The adapter removes
 * nothing itself, so the listener side has to change the list and notify. Every data change
 * redraws all rows.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;

import java.util.ArrayList;

public class ReplyKeyWordAdapter extends RecyclerView.Adapter<ReplyKeyWordAdapter.ViewHolder> {

    private ItemClickListener mItemClickListener;
    ArrayList<String> listStory = new ArrayList<>();
    Context mContext;

    public ReplyKeyWordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_reply_key_word, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String str = listStory.get(position);
        viewHolder.reply_key_word_cont.setText(str);
        // The position passed on is the one captured when this row was bound.
        viewHolder.reply_key_word_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(viewHolder.reply_key_word_delete, position);
            }
        });
    }

    public String getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Evaluates to the list size; an empty list gives 0.
        return listStory.size() > 0 ? listStory.size() : 0;

    }


    /**
     * Returns the backing list itself; changes made through it need a notify call to show.
     */
    public ArrayList<String> getData() {
        return listStory;
    }

    /**
     * Keeps the given list rather than a copy, then rebinds every row.
     */
    public void setData(ArrayList<String> data) {
        listStory = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<String> data) {
        listStory.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(String data) {
        listStory.add(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView reply_key_word_cont;
        TextView reply_key_word_delete;

        public ViewHolder(View view) {
            super(view);
            reply_key_word_cont = (TextView) view.findViewById(R.id.reply_key_word_cont);
            reply_key_word_delete = (TextView) view.findViewById(R.id.reply_key_word_delete);

        }
    }


}
