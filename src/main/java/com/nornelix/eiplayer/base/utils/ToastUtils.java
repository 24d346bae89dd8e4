package com.nornelix.eiplayer.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 系统 Toast 提示。Callable from any thread: OkHttp callbacks call it off the main thread, so the
 * toast is posted to the main looper there.
 */
public final class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Shows msg as a short toast; a null context or an empty message shows nothing.
     */
    public static void show(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        // The application context outlives the screen that asked for the toast.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
