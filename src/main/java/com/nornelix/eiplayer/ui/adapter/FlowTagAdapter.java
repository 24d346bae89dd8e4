/*
 * Supplies tag views to a FlowLayout from a list of KCKKeyInfo, each shown as a TextView with the
 * entry's keyword. The same list goes to the TagAdapter superclass and is kept here, and getView
 * and getCount read it directly. Selection callbacks only delegate to the superclass.
 */
package com.nornelix.eiplayer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.bean.KCKKeyInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowTagAdapter extends TagAdapter {

    private Context context;
    private List<KCKKeyInfo> kckKeyInfoList;

    public FlowTagAdapter (Context context, List<KCKKeyInfo> kckKeyInfoList) {
        super(kckKeyInfoList);
        this.context = context;
        this.kckKeyInfoList = kckKeyInfoList;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The root of item_tag must be a TextView, or this cast throws.
        TextView tv = (TextView) View.inflate(context, R.layout.item_tag, null);
        // Reads the entry by position from the list instead of using the passed object.
        tv.setText(kckKeyInfoList.get(position).getKeyword());
        return tv;
    }

    @Override
    public int getCount() {
        return kckKeyInfoList.size();
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
