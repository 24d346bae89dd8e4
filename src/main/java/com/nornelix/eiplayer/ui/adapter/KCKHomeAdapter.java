/*
 * Shows a numbered list of KCKListItem rows, each with its name, and sends edit, delete and row
 * taps to the ItemClickListener given at construction. setData swaps in a list and redraws every
 * row; until it is first called the list is null and the adapter reports zero rows. Every row uses
 * one layout and one holder type. Each bind attaches new click handlers that capture that row's
 * item, so a recycled view reports the item it currently shows.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.KCKListItem;

import java.util.List;

public class KCKHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<KCKListItem> kckListItemList;
    private ItemClickListener listener;

    public KCKHomeAdapter(Context mContext, ItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear only after another notify call.
     */
    public void setData(List<KCKListItem> kckListItemList) {
        this.kckListItemList = kckListItemList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.item_word_kc_ku, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof VHItem) {
            final VHItem item = (VHItem) viewHolder;
            // The display number is one-based: position 0 shows "1" and position 4 shows "5".
            item.noTV.setText(String.valueOf(i + 1));
            final KCKListItem kckListItem = kckListItemList.get(i);
            item.editIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.edit(kckListItem);
                    }
                }
            });
            item.deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Delete passes only the item's id string, while edit and row taps pass
                        // the whole item.
                        listener.delete(kckListItem.getId());
                    }
                }
            });
            item.nameTV.setText(kckListItem.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(kckListItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as zero rows, so RecyclerView binds
        // nothing.
        return null == kckListItemList ? 0 : kckListItemList.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private TextView noTV;
        private TextView nameTV;
        private ImageView editIV;
        private ImageView deleteIV;

        VHItem(@NonNull View itemView) {
            super(itemView);
            noTV = itemView.findViewById(R.id.audio_record_ku_id);
            nameTV = itemView.findViewById(R.id.audio_record_ku_name);
            editIV = itemView.findViewById(R.id.audio_record_ku_edit);
            deleteIV = itemView.findViewById(R.id.audio_record_ku_delete);
        }
    }

    /**
     * Each click checks the listener for null first, so a null listener makes taps do nothing.
     */
    public interface ItemClickListener {
        void edit(KCKListItem kckListItem);

        void delete(String id);

        void itemClick(KCKListItem kckListItem);
    }
}
