package com.nornelix.eiplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主线程 / 子线程切换工具。
 * runOnUiThread posts to the main looper; runOnSubThread runs on a shared pool of background
 * threads that grows as needed, so a blocking task (HTTP, sockets, sleeps) never holds up another.
 */
public final class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    private static final ExecutorService SUB_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "eiplayer-sub-" + THREAD_COUNT.incrementAndGet());
            // 后台线程不阻止进程退出
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadUtils() {
    }

    /**
     * Runs the task on the main thread: at once when already on it, otherwise posted.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Runs the task on the main thread after delayMillis milliseconds, from whichever thread.
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the task on a background thread. An exception thrown by the task is printed and does
     * not kill the pool thread.
     */
    public static void runOnSubThread(final Runnable runnable) {
        SUB_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }
}
