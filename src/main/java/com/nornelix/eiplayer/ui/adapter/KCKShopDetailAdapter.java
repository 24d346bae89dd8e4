/*
 * Lists GWJJInfo entries. Each row shows a thumbnail and a title taken from the entry's nested
 * KCKGW info, plus the entry's event text, and sends edit and delete taps to an ItemClickListener.
 * setData replaces the list and redraws all rows; before it is called the list is null and the
 * count is zero. Thumbnails load through Glide into the row's ImageView.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.GWJJInfo;

import java.util.List;

public class KCKShopDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GWJJInfo> gwjjInfoList;
    private ItemClickListener listener;

    public KCKShopDetailAdapter(Context mContext, ItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    public void setData(List<GWJJInfo> gwjjInfoList) {
        this.gwjjInfoList = gwjjInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.item_word_kc_shop_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof VHItem) {
            final GWJJInfo gwjjInfo = gwjjInfoList.get(i);
            // When the nested info is missing, the else branch blanks the title and clears any
            // Glide request on the image, so a recycled row keeps no picture or name from an
            // earlier entry.
            if (null != gwjjInfo.getKckgwInfo()) {
                VHItem item = (VHItem) viewHolder;
                item.foodsTitleTV.setText(gwjjInfo.getKckgwInfo().getName());
                // Shows the default drawable while loading and on failure, decodes at 90 by 90
                // pixels and center-crops to fill the view.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .override(90, 90)
                        .centerCrop();
                Glide.with(mContext)
                        .asDrawable()
                        .load(gwjjInfo.getKckgwInfo().getImage())
                        .apply(options)
                        .into(item.iv);
            } else {
                VHItem item = (VHItem) viewHolder;
                item.foodsTitleTV.setText("");
                Glide.with(mContext).clear(item.iv);
            }
            // The event text and both click handlers are set for every entry, whether or not
            // nested info exists.
            VHItem item = (VHItem) viewHolder;
            item.contentTV.setText(gwjjInfo.getEventContext());
            // The edit label fires itemClick; the interface has no separate edit callback.
            item.editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(gwjjInfo);
                    }
                }
            });
            item.deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.delete(gwjjInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == gwjjInfoList ? 0 : gwjjInfoList.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView foodsTitleTV;
        private TextView contentTV;
        private TextView deleteTV;
        private TextView editTV;

        VHItem(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.foods_iv);
            foodsTitleTV = itemView.findViewById(R.id.foods_title_tv);
            contentTV = itemView.findViewById(R.id.content_tv);
            deleteTV = itemView.findViewById(R.id.delete_tv);
            editTV = itemView.findViewById(R.id.edit_tv);
        }
    }

    /**
     * Both callbacks receive the whole entry captured at bind time: itemClick comes from the edit
     * label and delete from the delete label.
     */
    public interface ItemClickListener {
        void itemClick(GWJJInfo gwjjInfo);

        void delete(GWJJInfo gwjjInfo);
    }
}
