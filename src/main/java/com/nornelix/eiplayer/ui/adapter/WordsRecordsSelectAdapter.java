/*
 * Shows TextResp entries as numbered rows on the item_res_ku_select layout, each with a title and
 * an icon that reflects the entry's selected flag. The adapter only reads that flag. A tap on the
 * icon or on the card goes to the ItemClickListener with the tapped view and the position, and the
 * caller changes the selection and notifies so the row is redrawn. setData and addData change the
 * list and call notifyDataSetChanged.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.TextResp;

import java.util.ArrayList;

/**
 * 稿件记录
 */
public class WordsRecordsSelectAdapter extends RecyclerView.Adapter<WordsRecordsSelectAdapter.ViewHolder> {

    Context mContext;
    /**
     * Empty until data is supplied, so the adapter first shows zero rows.
     */
    ArrayList<TextResp> listStory = new ArrayList<>();

    public WordsRecordsSelectAdapter(Context context) {
        mContext = context;
    }

    /**
     * Must be set before any tap, because both click handlers call it without a null check.
     */
    private ItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the card's XML root size attributes are not applied and
        // the layout manager provides default parameters.
        View view = View.inflate(mContext, R.layout.item_res_ku_select, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final TextResp storyResp = listStory.get(position);
        // The sum is taken first, so position 2 is shown as "3".
        viewHolder.res_ku_select_id.setText(position + 1 + "");
        viewHolder.res_ku_select_name.setText(storyResp.getTitle());

        // Both branches set an image, so a recycled row never keeps the previous entry's icon.
        if(storyResp.isSelected()){
            viewHolder.res_ku_select_tag.setImageResource(R.drawable.res_ku_selected);
        }else{
            viewHolder.res_ku_select_tag.setImageResource(R.drawable.res_ku_selecte_nor);
        }

        viewHolder.res_ku_select_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time; after the caller toggles isSelected it must
                // notify, for example with notifyItemChanged, before the icon updates.
                mItemClickListener.onItemClick(viewHolder.res_ku_select_tag, position);
            }
        });
        viewHolder.res_ku_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(viewHolder.res_ku_select_layout, position);
            }
        });

    }

    public TextResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // Equals the list size, and 0 when the list is empty.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView res_ku_select_id, res_ku_select_name;
        ImageView res_ku_select_tag;
        CardView res_ku_select_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            res_ku_select_id = (TextView) itemView.findViewById(R.id.res_ku_select_id);
            res_ku_select_name = (TextView) itemView.findViewById(R.id.res_ku_select_name);
            res_ku_select_tag = (ImageView) itemView.findViewById(R.id.res_ku_select_tag);
            res_ku_select_layout = (CardView) itemView.findViewById(R.id.res_ku_select_layout);

        }
    }


    public ArrayList<TextResp> getData() {
        // Returns the live list; callers that edit it directly must notify afterward.
        return listStory;
    }

    public void setData(ArrayList<TextResp> list) {
        // Keeps the caller's list without copying it. The list must be non-null, because
        // getItemCount calls size() on it.
        this.listStory = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TextResp> list) {
        // Appends after the existing rows, which keep their numbering.
        listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(TextResp story) {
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
