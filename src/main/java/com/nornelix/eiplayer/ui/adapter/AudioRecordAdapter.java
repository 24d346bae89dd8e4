/*
 * Lists recorded audio files with a name, a size, play and delete controls and the name of the
 * product bound to each file, and routes taps to two listeners. ItemClickListener gets delete and
 * play taps, and the play image is reported both for the play frame and for the whole row.
 * GoodsItemClickListener gets taps on the product area with the file id and the bound card id, or
 * null when nothing is bound. setData replaces listStory and addData grows it, and each call
 * rebinds all rows through notifyDataSetChanged.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.FileResp;

import java.util.ArrayList;

public class AudioRecordAdapter extends RecyclerView.Adapter<AudioRecordAdapter.ViewHolder> {
	/**
	 * Source for every row; position n binds listStory.get(n).
	 */
	ArrayList<FileResp> listStory = new ArrayList<>();
	Context mContext;
	
	public AudioRecordAdapter(Context context) {
		this.mContext = context;
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.item_audio_record, null);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
		FileResp fileResp = listStory.get(position);
		viewHolder.audio_record_name.setText(fileResp.getFileName());
		viewHolder.audio_record_length.setText(fileResp.getFileSize());
		// Tags the play image with this row's ProgressBar. The listener receives that image for
		// play and row taps, so it can reach the bar through getTag.
		viewHolder.audio_record_play.setTag(viewHolder.progressBar);
		// When no product is bound, a fixed prompt is shown. The else branch also replaces any
		// product name a recycled row still shows.
		if (fileResp.getProduct() != null) {
			viewHolder.goodsNameTV.setText(fileResp.getProduct().getName());
		} else {
			viewHolder.goodsNameTV.setText("点击绑定商品");
		}
		viewHolder.audio_record_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mItemClickListener.onItemClick(viewHolder.audio_record_delete, position);
			}
		});
		viewHolder.audio_record_play_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A play-frame tap reports the play image, not the frame.
				mItemClickListener.onItemClick(viewHolder.audio_record_play, position);
			}
		});
		viewHolder.audio_record_item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A row tap also reports the play image, so the listener cannot tell it apart from
				// a play tap and handles both alike.
				mItemClickListener.onItemClick(viewHolder.audio_record_play, position);
			}
		});
		// fileResp is captured per bind, so the tap sends the product state of the item as it was
		// bound. Each rebind after a data change sets a new listener.
		viewHolder.clickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike mItemClickListener, the goods listener is optional; with none set, taps
				// on this area do nothing.
				if (goodsListener != null) {
					// Stays null when no product is bound; for example, a file whose getProduct()
					// is null sends (fileId, null).
					String cardId = null;
					if (fileResp.getProduct() != null) {
						cardId = fileResp.getProduct().getCardId();
					}
					goodsListener.goodsItemClick(fileResp.getFileId(), cardId);
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return listStory.size() > 0 ? listStory.size() : 0;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView audio_record_play;
		FrameLayout audio_record_play_layout;
		TextView audio_record_name, audio_record_length, audio_record_delete;
		ConstraintLayout audio_record_item_layout;
		ProgressBar progressBar;
		/**
		 * Found by the bind_tv id; it shows the product name or the prompt.
		 */
		private TextView goodsNameTV;
		/**
		 * Tap target for the product area, found by the click_view id.
		 */
		private View clickView;
		
		public ViewHolder(View itemView) {
			super(itemView);
			audio_record_play_layout = (FrameLayout) itemView.findViewById(R.id.audio_record_play_layout);
			audio_record_play = (ImageView) itemView.findViewById(R.id.audio_record_play);
			audio_record_name = (TextView) itemView.findViewById(R.id.audio_record_name);
			audio_record_length = (TextView) itemView.findViewById(R.id.audio_record_length);
			audio_record_delete = (TextView) itemView.findViewById(R.id.audio_record_delete);
			audio_record_item_layout = (ConstraintLayout) itemView.findViewById(R.id.audio_record_item_layout);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			goodsNameTV = itemView.findViewById(R.id.bind_tv);
			clickView = itemView.findViewById(R.id.click_view);
		}
	}
	
	public FileResp getItem(int position) {
		return listStory.get(position);
	}
	
	public ArrayList<FileResp> getData() {
		return this.listStory;
	}
	
	public void setData(ArrayList<FileResp> list) {
		// Keeps the passed list itself; later edits the caller makes to it show on the next
		// rebind.
		this.listStory = list;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<FileResp> list) {
		this.listStory.addAll(list);
		notifyDataSetChanged();
	}
	
	public void addData(FileResp fileResp) {
		this.listStory.add(fileResp);
		notifyDataSetChanged();
	}
	
	public interface ItemClickListener {
		public void onItemClick(View view, int position);
	}
	
	private ItemClickListener mItemClickListener;
	
	public void setOnItemClickListener(ItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	
	private GoodsItemClickListener goodsListener;
	
	public void setGoodsListener(GoodsItemClickListener listener) {
		this.goodsListener = listener;
	}
	
	/**
	 * curGoodsId carries the card id of the bound product, or null when there is none.
	 */
	public interface GoodsItemClickListener {
		void goodsItemClick(long fileId, String curGoodsId);
	}
	
}
