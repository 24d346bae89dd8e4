/*
 * Shows FontControlResp items as a numbered, selectable list. Each row shows its one-based index,
 * its field name and a selected or unselected marker chosen from the item's select flag. Taps on
 * the marker or on the whole card go to one ItemClickListener with the tapped view and position,
 * which leaves any change of selection to the listener. The backing list starts empty; setData
 * replaces it and addData extends it, each followed by a full redraw.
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
import com.nornelix.eiplayer.bean.FontControlResp;

import java.util.ArrayList;

public class LiveFontControlSelectAdapter extends RecyclerView.Adapter<LiveFontControlSelectAdapter.ViewHolder> {
    Context mContext;
    ArrayList<FontControlResp> listStory = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    public LiveFontControlSelectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view group, so the row root's layout attributes are not
        // resolved against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_res_ku_select, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        FontControlResp item = listStory.get(position);
        viewHolder.res_ku_select_id.setText((position + 1) + "");
        viewHolder.res_ku_select_name.setText(item.getFieldName());
        // The marker drawable is chosen on every bind, so a recycled row reflects the current
        // item's flag.
        if (item.isSelect()) {
            viewHolder.res_ku_select_tag.setImageResource(R.drawable.res_ku_selected);
        } else {
            viewHolder.res_ku_select_tag.setImageResource(R.drawable.res_ku_selecte_nor);
        }
        viewHolder.res_ku_select_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks call the listener directly, so setOnItemClickListener needs to be called
                // before any row can be tapped.
                mItemClickListener.onItemClick(viewHolder.res_ku_select_tag, position);
            }
        });
        viewHolder.res_ku_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view argument tells a card tap apart from a marker tap; both report the
                // position captured at bind time.
                mItemClickListener.onItemClick(viewHolder.res_ku_select_layout, position);
            }
        });
    }

    public FontControlResp getItem(int position) {
        return listStory.get(position);
    }

    @Override
    public int getItemCount() {
        // A list size is never negative, so this returns the size; an empty list gives zero.
        return Math.max(listStory.size(), 0);
    }

    /**
     * Returns the live backing list, not a copy, so callers who change it must notify the adapter
     * themselves.
     */
    public ArrayList<FontControlResp> getData() {
        return listStory;
    }

    /**
     * Keeps the caller's list, so later addData calls append into that same list object.
     */
    public void setData(ArrayList<FontControlResp> data) {
        listStory = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<FontControlResp> list) {
        listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(FontControlResp item) {
        listStory.add(item);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView res_ku_select_id;
        TextView res_ku_select_name;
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

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
