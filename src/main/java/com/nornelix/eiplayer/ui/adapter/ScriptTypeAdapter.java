/*
 * Shows ScriptItem entries as rows, each with an image that Glide loads from the item's URL and
 * the item's title. The list and the click listener are fixed at construction. A tap on a row
 * hands the item's id to the listener, not its position.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.ScriptResp;

import java.util.List;

public class ScriptTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and may be null, which getItemCount reports as zero rows. No method here
     * replaces or edits it, so the owner changes the list and notifies the adapter itself.
     */
    private List<ScriptResp.ScriptInfo.ScriptItem> resList;
    private Context mContext;
    private ItemClickListener listener;

    public ScriptTypeAdapter(Context context, List<ScriptResp.ScriptInfo.ScriptItem> resList, ItemClickListener listener){
        this.mContext = context;
        this.resList = resList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item's XML layout parameters
        // are kept while RecyclerView attaches the view itself.
        return new VHImg(LayoutInflater.from(mContext).inflate(R.layout.item_type,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true, because onCreateViewHolder builds only VHImg holders.
        if (holder instanceof VHImg) {
            final ScriptResp.ScriptInfo.ScriptItem resource = resList.get(position);
            // Glide clears any earlier request on the same ImageView, so a recycled row does not
            // keep showing the previous item's image.
            RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().load(resource.getHsUrl());
            builder.into(((VHImg) holder).iv);
            ((VHImg) holder).textView.setText(resource.getHsTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps do nothing.
                    if(listener != null)
                        listener.itemClick(resource.getHsId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return resList == null ? 0 : resList.size();
    }

    private class VHImg extends RecyclerView.ViewHolder{
        private ImageView iv;
        private TextView textView;
        VHImg(View view) {
            super(view);
            iv = view.findViewById(R.id.image_view);
            textView = view.findViewById(R.id.title_tv);
        }
    }

    public interface ItemClickListener{
        void itemClick(int typeId);
    }

}
