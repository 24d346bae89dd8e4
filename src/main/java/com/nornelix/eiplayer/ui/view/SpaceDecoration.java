package com.nornelix.eiplayer.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item a 20 px bottom gap. In a grid it also splits the side spacing by column.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutManager = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = 0;
        int right = 0;
        // With a layout manager other than GridLayoutManager, only the bottom offset of 20
        // applies. The cast below relies on grid layout params.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanIndex = ((GridLayoutManager.LayoutParams) layoutManager).getSpanIndex();
            // 一共排列两列，偶数项设定为左边，奇数项设置为右边
            if (spanIndex % 2 == 0) {
                // With two columns this gives 20 px at each outer edge and 10 + 10 = 20 px between
                // the columns.
                left = 20;
                right = 10;
            } else {
                left = 10;
                right = 20;
            }
        }
        outRect.set(left, 0, right, 20);
    }
}
