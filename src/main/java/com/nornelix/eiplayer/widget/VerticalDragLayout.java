package com.nornelix.eiplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可上下拖动内容的布局。
 * Children are laid out as in a FrameLayout. A vertical drag that starts on a child moves that
 * child up or down (through translationY), kept inside this layout: a child shorter than the
 * layout stays fully visible, a taller one can be moved until its edge meets the layout's edge.
 * Taps and horizontal moves go to the children as usual, and a drag is not taken over while a
 * scrollable view under the finger can still scroll in that direction.
 */
public class VerticalDragLayout extends FrameLayout {

    private final int touchSlop;
    /** 正在拖动的子 View，没有时为 null */
    private View dragView;
    /** 按下时触摸点下的子 View */
    private View downView;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public VerticalDragLayout(@NonNull Context context) {
        this(context, null);
    }

    public VerticalDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                dragView = null;
                downView = findTopChildUnder(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && downView != null) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // 竖直方向超过 touchSlop 且比水平方向多时才算拖动
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                            && canMove(downView, dy)
                            && !canScrollUnder(downView, downX, downY, dy < 0 ? 1 : -1)) {
                        startDrag(downView, ev.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragView = null;
                downView = null;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 落在子 View 上的按下事件没有被子 View 消费时，由这里接着处理后续移动
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                downView = findTopChildUnder(downX, downY);
                if (downView != null && !canMove(downView, -1f) && !canMove(downView, 1f)) {
                    downView = null;
                }
                return downView != null;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (downView == null) {
                        return false;
                    }
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && canMove(downView, dy)) {
                        startDrag(downView, event.getY());
                    }
                    return true;
                }
                float y = event.getY();
                moveBy(dragView, y - lastY);
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragging || downView != null;
                dragging = false;
                dragView = null;
                downView = null;
                return handled;
            default:
                return dragging;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 尺寸变化后把已拖动的子 View 重新限制在范围内
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTranslationY() != 0f) {
                child.setTranslationY(clamp(child, child.getTranslationY()));
            }
        }
    }

    private void startDrag(View child, float y) {
        dragging = true;
        dragView = child;
        lastY = y;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void moveBy(View child, float dy) {
        if (child == null || dy == 0f) {
            return;
        }
        child.setTranslationY(clamp(child, child.getTranslationY() + dy));
    }

    /**
     * Keeps a translation inside the layout's padded area. For a child shorter than that area the
     * range runs from its top edge touching the top to its bottom edge touching the bottom; for a
     * taller child it runs the other way round, so no gap opens at either edge.
     */
    private float clamp(View child, float translationY) {
        int areaTop = getPaddingTop();
        int areaBottom = getHeight() - getPaddingBottom();
        float minT = areaTop - child.getTop();
        float maxT = areaBottom - child.getBottom();
        if (minT > maxT) {
            float t = minT;
            minT = maxT;
            maxT = t;
        }
        return Math.max(minT, Math.min(maxT, translationY));
    }

    /** 子 View 能否朝 dy 方向移动（dy 小于 0 为向上） */
    private boolean canMove(View child, float dy) {
        float current = child.getTranslationY();
        float target = clamp(child, current + (dy < 0 ? -1f : 1f));
        return target != current;
    }

    /** 按绘制顺序从上往下找触摸点下可见的子 View */
    private View findTopChildUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (x >= child.getLeft() + child.getTranslationX()
                    && x < child.getRight() + child.getTranslationX()
                    && y >= child.getTop() + child.getTranslationY()
                    && y < child.getBottom() + child.getTranslationY()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Whether view, or a descendant under the point (in view's parent coordinates), can still
     * scroll vertically in direction (positive: content moves up, as canScrollVertically).
     */
    private boolean canScrollUnder(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        float localX = x - view.getLeft() - view.getTranslationX();
        float localY = y - view.getTop() - view.getTranslationY();
        if (localX < 0 || localY < 0 || localX >= view.getWidth() || localY >= view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = localX + view.getScrollX();
            float childY = localY + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollUnder(group.getChildAt(i), childX, childY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
