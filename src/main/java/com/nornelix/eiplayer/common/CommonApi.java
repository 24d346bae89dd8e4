package com.nornelix.eiplayer.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用界面方法。
 */
public final class CommonApi {

    private CommonApi() {
    }

    /**
     * 沉浸式状态栏：the layout is drawn from the top of the screen, under the status bar (screens
     * put a spacer of the status bar's height at their top for that). With hideStatusBarBackground
     * true the status bar itself is fully transparent; with false it keeps the system's translucent
     * scrim. Flags the screen set before (such as SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons)
     * are kept.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hideStatusBarBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        decorView.setSystemUiVisibility(flags);

        // The content must not pad itself below the status bar, or the spacer would be doubled.
        ViewGroup content = window.findViewById(Window.ID_ANDROID_CONTENT);
        if (content != null && content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(false);
                child.requestApplyInsets();
            }
        }
    }
}
