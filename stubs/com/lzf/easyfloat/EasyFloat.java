// Stand-in for the EasyFloat floating-window library, which no registry here serves: shows one
// inflated layout as a draggable system overlay (WindowManager, TYPE_APPLICATION_OVERLAY), kept
// under a tag until dismiss() removes it.
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {

    private static final String DEFAULT_TAG = "default";
    private static final Map<String, View> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow() {
        View view = FLOATS.get(DEFAULT_TAG);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static View getFloatView() {
        return FLOATS.get(DEFAULT_TAG);
    }

    public static void dismiss() {
        View view = FLOATS.remove(DEFAULT_TAG);
        if (view != null) {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            try {
                wm.removeView(view);
            } catch (IllegalArgumentException ignored) {
                // already gone from the window manager
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            int theme = app.getApplicationInfo().theme;
            // The float outlives the activity, so it is built on the application context with the
            // manifest's application theme.
            this.context = theme != 0 ? new ContextThemeWrapper(app, theme) : app;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void show() {
            if (FLOATS.containsKey(DEFAULT_TAG)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.y = context.getResources().getDisplayMetrics().heightPixels / 4;
            // Touches the child views leave unconsumed drag the window.
            final float[] down = new float[4];
            view.setOnTouchListener((v, e) -> {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    down[0] = e.getRawX();
                    down[1] = e.getRawY();
                    down[2] = lp.x;
                    down[3] = lp.y;
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && v.isAttachedToWindow()) {
                    lp.x = (int) (down[2] + e.getRawX() - down[0]);
                    lp.y = (int) (down[3] + e.getRawY() - down[1]);
                    wm.updateViewLayout(v, lp);
                }
                return true;
            });
            try {
                wm.addView(view, lp);
                FLOATS.put(DEFAULT_TAG, view);
            } catch (RuntimeException e) {
                // No overlay permission (BadTokenException / SecurityException): nothing is shown.
                Log.w("EasyFloat", "float not shown: " + e);
            }
        }
    }
}
