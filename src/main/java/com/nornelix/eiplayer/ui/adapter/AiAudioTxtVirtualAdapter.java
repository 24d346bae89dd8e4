/*
 * Lists sound sources as rows with an avatar, a name, a label and a status view whose background
 * shape marks selection, and forwards row taps to one listener. setData replaces listStory and the
 * addData overloads append to it. Each of these calls notifyDataSetChanged, so all rows are
 * rebound from the current list. Selection comes only from each item's isSelect flag, so callers
 * change the flags and refresh to move it. A listener must be registered before any row is tapped.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.utils.ImageDisplay;
import com.nornelix.eiplayer.bean.SoundSourceResp;

import java.util.ArrayList;

public class AiAudioTxtVirtualAdapter extends RecyclerView.Adapter<AiAudioTxtVirtualAdapter.ViewHolder> {
    /**
     * Starts empty, so no rows show until setData or addData is called.
     */
    ArrayList<SoundSourceResp> listStory = new ArrayList<>();
    Context mContext;
    public AiAudioTxtVirtualAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflated root keeps no XML layout params; RecyclerView supplies
        // default ones.
        View view = View.inflate(mContext, R.layout.item_ai_audio_txt_virtual, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        SoundSourceResp resp = listStory.get(position);
        viewHolder.ai_audio_txt_virtual_avatar_name.setText(resp.getSoundSourceName());
        viewHolder.ai_audio_txt_virtual_tag.setText(resp.getSoundSourceLabel());
        // Fetches the avatar from the item's URL through the shared ImageDisplay helper.
        ImageDisplay.INSTANCE.display(viewHolder.ai_audio_txt_virtual_avatar, resp.getSoundSourceUrl(), 4, 0);

        // Both branches set a background because a reused row would otherwise keep the shape of
        // its previous item.
        if (resp.isSelect()){
            viewHolder.ai_audio_txt_virtual_item_status.setBackgroundResource(R.drawable.bg_shape_ai_audio_txt_virtual_selected);
        }else {
            viewHolder.ai_audio_txt_virtual_item_status.setBackgroundResource(R.drawable.bg_shape_ai_audio_txt_virtual_select_nor);

        }

        viewHolder.ai_audio_txt_virtual_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the row layout with the position captured at bind time; the listener is
                // called without a null check.
                mItemClickListener.onItemClick(viewHolder.ai_audio_txt_virtual_item_layout, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list's size, so 0 for an empty list.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ai_audio_txt_virtual_avatar;
        TextView ai_audio_txt_virtual_avatar_name,ai_audio_txt_virtual_tag;
        LinearLayout ai_audio_txt_virtual_item_layout;
        /**
         * A plain View whose only role here is to carry the selected or unselected background
         * shape.
         */
        View ai_audio_txt_virtual_item_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ai_audio_txt_virtual_avatar = (ImageView) itemView.findViewById(R.id.ai_audio_txt_virtual_avatar);
            ai_audio_txt_virtual_avatar_name = (TextView) itemView.findViewById(R.id.ai_audio_txt_virtual_avatar_name);
            ai_audio_txt_virtual_tag = (TextView) itemView.findViewById(R.id.ai_audio_txt_virtual_tag);
            ai_audio_txt_virtual_item_layout = (LinearLayout) itemView.findViewById(R.id.ai_audio_txt_virtual_item_layout);
            ai_audio_txt_virtual_item_status = (View) itemView.findViewById(R.id.ai_audio_txt_virtual_item_status);
        }
    }

    public SoundSourceResp getItem(int position) {
        return listStory.get(position);
    }
    public ArrayList<SoundSourceResp> getData(){
        return this.listStory;
    }

    public void setData(ArrayList<SoundSourceResp> list){
        // Stores the given list itself rather than a copy, so the adapter and the caller share it.
        this.listStory = list;
        notifyDataSetChanged();
    }
    public void addData(ArrayList<SoundSourceResp> list){
        // Appends every given item and rebinds all rows. A full notifyDataSetChanged gives no
        // per-item change, so no insert animation runs.
        this.listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(SoundSourceResp fileResp){
        // Adds one item at the end, then rebinds every row.
        this.listStory.add(fileResp);
        notifyDataSetChanged();
    }

    /**
     * Callback for row taps. The view is the row layout, and the position indexes listStory for
     * use with getItem.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
