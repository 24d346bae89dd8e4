/*
 * Lists voice categories as numbered rows with edit and delete actions, and reports every tap to
 * one listener. It passes the tapped view so the listener can tell edit, delete and row taps
 * apart. setData replaces listStory and the addData overloads append to it. Each is followed by
 * notifyDataSetChanged, which rebinds every row and so renumbers them. The listener must be set
 * before rows are tapped.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.VoiceClassifyResp;

import java.util.ArrayList;

public class AudioRecordKuAdapter extends RecyclerView.Adapter<AudioRecordKuAdapter.ViewHolder> {
	/**
	 * Row order here sets the displayed numbers.
	 */
	ArrayList<VoiceClassifyResp> listStory = new ArrayList<>();
	Context mContext;
	
	public AudioRecordKuAdapter(Context context) {
		this.mContext = context;
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.item_audio_record_ku, null);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
		VoiceClassifyResp resp = listStory.get(position);
		viewHolder.audio_record_ku_name.setText(resp.getVoiceClassifyName());
		// The number shown is position plus one, so the first row (position 0) shows "1". It
		// follows list position, not any id in the item.
		viewHolder.audio_record_ku_id.setText("" + (position + 1));
		viewHolder.audio_record_ku_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An edit tap reports the edit text view with the row's position.
				mItemClickListener.onItemClick(viewHolder.audio_record_ku_edit, position);
			}
		});
		viewHolder.audio_record_ku_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// On a delete tap, rows keep their captured positions and numbers until the
				// adapter is notified again, so a removal from getData() needs a notify call to
				// renumber.
				mItemClickListener.onItemClick(viewHolder.audio_record_ku_delete, position);
			}
		});
		
		viewHolder.audio_record_ku_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps on the row outside the edit and delete texts report the row layout.
				mItemClickListener.onItemClick(viewHolder.audio_record_ku_layout, position);
			}
		});
		
	}
	
	@Override
	public int getItemCount() {
		// Equals the list size, so 0 when the list is empty.
		return listStory.size() > 0 ? listStory.size() : 0;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout audio_record_ku_layout;
		TextView audio_record_ku_name, audio_record_ku_id, audio_record_ku_edit, audio_record_ku_delete;
		
		public ViewHolder(View itemView) {
			super(itemView);
			audio_record_ku_layout = (LinearLayout) itemView.findViewById(R.id.audio_record_ku_layout);
			audio_record_ku_id = (TextView) itemView.findViewById(R.id.audio_record_ku_id);
			audio_record_ku_name = (TextView) itemView.findViewById(R.id.audio_record_ku_name);
			audio_record_ku_edit = (TextView) itemView.findViewById(R.id.audio_record_ku_edit);
			audio_record_ku_delete = (TextView) itemView.findViewById(R.id.audio_record_ku_delete);
		}
	}
	
	public VoiceClassifyResp getItem(int position) {
		return listStory.get(position);
	}
	
	public ArrayList<VoiceClassifyResp> getData() {
		return this.listStory;
	}
	
	public void setData(ArrayList<VoiceClassifyResp> list) {
		// The given list is kept, not copied, so the caller and the adapter share it.
		this.listStory = list;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<VoiceClassifyResp> list) {
		this.listStory.addAll(list);
		notifyDataSetChanged();
	}
	
	public void addData(VoiceClassifyResp fileResp) {
		this.listStory.add(fileResp);
		notifyDataSetChanged();
	}
	
	/**
	 * position indexes listStory; use getItem to fetch the category.
	 */
	public interface ItemClickListener {
		public void onItemClick(View view, int position);
	}
	
	private ItemClickListener mItemClickListener;
	
	public void setOnItemClickListener(ItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	
}
