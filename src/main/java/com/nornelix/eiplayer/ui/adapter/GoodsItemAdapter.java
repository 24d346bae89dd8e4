/*
 * Shows DYUtils.Product entries as cards with a name, a card-id label and an image that Glide
 * loads from the product's URL. The card whose id equals selectedNo is drawn selected. The list,
 * the selected number and the click listener are fixed by the constructor. A card click hands its
 * Product to the listener.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.List;

import quaviTo.DYUtils;

public class GoodsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DYUtils.Product> productList;
    private String selectedNo;
    private GoodsItemAdapter.ItemClickListener listener;

    public GoodsItemAdapter(Context mContext, List<DYUtils.Product> productList, String selectNo, GoodsItemAdapter.ItemClickListener listener){
        this.mContext = mContext;
        this.productList = productList;
        this.selectedNo = selectNo;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the row's layout params are
        // resolved without adding it twice.
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.goods_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof VHItem){
            DYUtils.Product item = productList.get(i);
            VHItem holder = (VHItem) viewHolder;
            holder.nameTV.setText(item.getName());
            holder.noTV.setText("编号："+item.getCardId());
            // Set on every bind so a recycled card drops the previous row's highlight.
            // TextUtils.equals treats two nulls as equal, so a null selectNo highlights every
            // product whose card id is null.
            holder.bgIV.setSelected(TextUtils.equals(selectedNo, item.getCardId()));
            // Loading and failure both show shop1. The image is decoded at 100 by 100 and
            // center-cropped into that size.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.shop1)
                    .error(R.drawable.shop1)
                    .override(100, 100)
                    .centerCrop();
            Glide.with(mContext)
                    .asDrawable()
                    .load(item.getImageUrl())
                    .apply(options)
                    .into(holder.shopIV);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null, in which case the click does nothing.
                    if(listener!=null)listener.itemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null product list gives an empty adapter instead of an exception.
        return productList==null? 0 : productList.size();
    }



    private class VHItem extends RecyclerView.ViewHolder {
        private TextView nameTV, noTV;
        private ImageView bgIV,shopIV;
        VHItem(View itemV) {
            super(itemV);
            nameTV = itemV.findViewById(R.id.goods_name_tv);
            noTV = itemV.findViewById(R.id.goods_no_tv);
            bgIV = itemV.findViewById(R.id.bg_iv);
            shopIV = itemV.findViewById(R.id.iv);
        }
    }

    public interface ItemClickListener {
        void itemClick(DYUtils.Product pInfo);
    }
}
