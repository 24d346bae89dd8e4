/*
 * Edits a list of keyword entries in place: each row shows an EditText tied to one KCKKeyInfo and
 * a delete icon. Typing writes straight back to the entry through a TextWatcher, so the list
 * passed to the constructor is the shared state that getKeyWords later reads. The delete icon only
 * reports its position to the ItemClickListener; removing a row goes through removeItem.
 * addKeyWord appends a blank entry as a new row.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.KCKKeyInfo;

import java.util.ArrayList;
import java.util.List;

public class KeyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<KCKKeyInfo> keyWords;
    private ItemClickListener itemClickListener;
    private boolean clicked = false;

    /**
     * Returns a new list holding only entries whose keyword is neither null nor empty; the entry
     * objects themselves are shared. Example: keywords "a", "" and "b" give a two-element list of
     * "a" and "b".
     */
    public List<KCKKeyInfo> getKeyWords() {
        List<KCKKeyInfo> list = new ArrayList<>();
        for (KCKKeyInfo kckKeyInfo : keyWords) {
            if (TextUtils.isEmpty(kckKeyInfo.getKeyword())) {
                continue;
            }
            list.add(kckKeyInfo);
        }
        return list;
    }

    /**
     * A list of one entry is left unchanged, so the last input row cannot be removed here. After a
     * removal the full redraw rebinds every row, which refreshes the positions captured by
     * ItemClick.
     */
    public void removeItem(int posi) {
        if (keyWords.size() == 1) {
            return;
        }
        keyWords.remove(posi);
        notifyDataSetChanged();
    }

    /**
     * The flag is set and cleared within one synchronized call, so only a nested call made during
     * notifyDataSetChanged sees it set and returns without adding. getKeyWords leaves out the
     * blank entry until something is typed into it.
     */
    public synchronized void addKeyWord() {
        if (clicked) {
            return;
        }
        clicked = true;
        KCKKeyInfo kckKeyInfo = new KCKKeyInfo();
        kckKeyInfo.setKeyword("");
        keyWords.add(kckKeyInfo);
        notifyDataSetChanged();
        clicked = false;
    }

    public KeyItemAdapter(Context mContext, List<KCKKeyInfo> keyWords, ItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.keyWords = keyWords;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VHItem(LayoutInflater.from(mContext).inflate(R.layout.item_edit_delete, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Holders are not recycled because each bind adds another TextWatcher to the EditText; a
        // reused holder would keep older watchers writing into earlier entries.
        viewHolder.setIsRecyclable(false);
        if (viewHolder instanceof VHItem) {
            KCKKeyInfo kckKeyInfo = keyWords.get(i);
            VHItem item = (VHItem) viewHolder;
            EditText wordET = item.wordET;
            // The text is set before the watcher is added, so loading the stored keyword does not
            // write it back to the entry.
            wordET.setText(kckKeyInfo.getKeyword());
            wordET.addTextChangedListener(new OnTextChangeListener(kckKeyInfo));
            // The position is captured at bind time. It stays correct because every list change in
            // this adapter calls notifyDataSetChanged, which rebinds all rows.
            item.deleteIV.setOnClickListener(new ItemClick(i));
        }
    }

    @Override
    public int getItemCount() {
        return null == keyWords ? 0 : keyWords.size();
    }

    /**
     * Only afterTextChanged acts: it copies the whole current text into the entry after every
     * edit.
     */
    private static class OnTextChangeListener implements TextWatcher {
        private final KCKKeyInfo kckKeyInfo;

        public OnTextChangeListener(KCKKeyInfo kckKeyInfo) {
            this.kckKeyInfo = kckKeyInfo;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            kckKeyInfo.setKeyword(s.toString());
        }
    }

    private class ItemClick implements View.OnClickListener {
        private int posi;

        public ItemClick(int posi) {
            this.posi = posi;
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.itemClick(posi);
            }
        }
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private EditText wordET;
        private ImageView deleteIV;

        public VHItem(@NonNull View v) {
            super(v);
            wordET = v.findViewById(R.id.word_et);
            deleteIV = v.findViewById(R.id.delete_iv);
        }
    }

    public interface ItemClickListener {
        void itemClick(int posi);
    }
}
