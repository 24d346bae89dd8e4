// Stand-in for the FlowLayout tag library, which no registry here serves: holds the items and
// makes one tag view per item for a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Hook called when a tag becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Hook called when a tag stops being selected. */
    public void unSelected(int position, View view) {
    }
}
