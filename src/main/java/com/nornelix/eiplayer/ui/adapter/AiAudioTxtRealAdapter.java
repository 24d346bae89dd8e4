/*
 * Shows a list of sound sources as rows with an image, a name and a selected or unselected status
 * icon, and reports row taps to one registered listener. setData replaces listStory and the
 * addData overloads append to it. Each of these calls notifyDataSetChanged, so every visible row
 * is rebound from the current list. Selection is read only from each item's isSelect flag, so
 * callers change the flags and refresh. A listener must be set before any row can be tapped.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.utils.ImageDisplay;
import com.nornelix.eiplayer.bean.SoundSourceResp;

import java.util.ArrayList;

public class AiAudioTxtRealAdapter extends RecyclerView.Adapter<AiAudioTxtRealAdapter.ViewHolder> {
    /**
     * Backing list for every position; it starts empty, so getItemCount returns 0 until data
     * arrives.
     */
    ArrayList<SoundSourceResp> listStory = new ArrayList<>();
    Context mContext;

    public AiAudioTxtRealAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root gets no layout params from the XML;
        // RecyclerView gives it default params when it attaches the row.
        View view = View.inflate(mContext, R.layout.item_ai_audio_txt_real, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        SoundSourceResp resp = listStory.get(position);
        viewHolder.ai_audio_txt_real_item_name.setText(resp.getSoundSourceName());
        // Loads the item's image URL into the cover view through the shared ImageDisplay helper.
        ImageDisplay.INSTANCE.display(viewHolder.ai_audio_txt_real_item_cont, resp.getSoundSourceUrl(), 4, 0);

        // The icon is set in both branches because holders are reused; otherwise a recycled row
        // would keep the icon of the item it showed before.
        if (resp.isSelect()) {
            viewHolder.ai_audio_txt_real_item_status.setImageResource(R.drawable.ai_audio_txt_real_selected);
        } else {
            viewHolder.ai_audio_txt_real_item_status.setImageResource(R.drawable.ai_audio_txt_real_select_nor);
        }

        // Tags the layout with this row's ProgressBar, so a listener that receives the layout can
        // reach the bar through getTag.
        viewHolder.ai_audio_txt_real_item_layout.setTag(viewHolder.progressBar);
        viewHolder.ai_audio_txt_real_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, and the rebind on every notify keeps it
                // current. The listener is called without a null check, so it must be set first.
                mItemClickListener.onItemClick(viewHolder.ai_audio_txt_real_item_layout, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Yields the list size, so an empty list gives 0.
        return listStory.size() > 0 ? listStory.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search for them
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ai_audio_txt_real_item_cont, ai_audio_txt_real_item_status;
        TextView ai_audio_txt_real_item_name;
        ConstraintLayout ai_audio_txt_real_item_layout;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ai_audio_txt_real_item_cont = (ImageView) itemView.findViewById(R.id.ai_audio_txt_real_item_cont);
            ai_audio_txt_real_item_status = (ImageView) itemView.findViewById(R.id.ai_audio_txt_real_item_status);
            ai_audio_txt_real_item_name = (TextView) itemView.findViewById(R.id.ai_audio_txt_real_item_name);
            ai_audio_txt_real_item_layout = (ConstraintLayout) itemView.findViewById(R.id.ai_audio_txt_real_item_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    public SoundSourceResp getItem(int position) {
        return listStory.get(position);
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after a notify call.
     */
    public ArrayList<SoundSourceResp> getData() {
        return this.listStory;
    }

    public void setData(ArrayList<SoundSourceResp> list) {
        // Keeps the caller's list itself, so later edits the caller makes to that list appear on
        // the next rebind.
        this.listStory = list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<SoundSourceResp> list) {
        // Appends to whichever list is current, which may be the one passed to setData.
        this.listStory.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(SoundSourceResp fileResp) {
        this.listStory.add(fileResp);
        notifyDataSetChanged();
    }

    /**
     * The view passed in is always the row layout here; position indexes listStory.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
