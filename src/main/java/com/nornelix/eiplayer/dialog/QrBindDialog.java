package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the QR log-in dialogs (BindDYDialog, BindKSDialog, BindWeChatDialog) share: the close,
 * feedback and refresh buttons, one log-in attempt at a time on a sub thread while the dialog
 * shows, and the QR code or a tip in ercode_cont.
 */
abstract class QrBindDialog extends CBottomDialog {

    /** 二维码有效时长 */
    static final long ERCODE_EXPIRE_MS = 3 * 60 * 1000L;
    /** 轮询间隔 */
    static final long POLL_INTERVAL_MS = 1500L;

    /**
     * Each log-in attempt takes a new number. Closing the dialog or refreshing the code moves it
     * on, which stops the older attempt's thread at its next step.
     */
    private final AtomicInteger loginSeq = new AtomicInteger();

    QrBindDialog(Context context) {
        super(context);
    }

    /** The view that shows the QR code or a tip. */
    abstract TextView ercodeCont();

    /**
     * Runs on a sub thread. Every step checks that this attempt is still the current one.
     */
    abstract void login(int seq);

    /** Close and feedback dismiss the dialog; refresh starts a new attempt. */
    void initButtons(View close, View feedback, View refresh) {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startLogin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭后停止轮询
        loginSeq.incrementAndGet();
    }

    boolean isCurrent(int seq) {
        return loginSeq.get() == seq;
    }

    private void startLogin() {
        final int seq = loginSeq.incrementAndGet();
        showTip(seq, "二维码加载中...");
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                login(seq);
            }
        });
    }

    /**
     * Shows a text in place of the QR code.
     */
    void showTip(int seq, String tip) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(seq)) {
                    return;
                }
                ercodeCont().setBackground(null);
                ercodeCont().setText(tip);
            }
        });
    }

    /**
     * Shows the base64 QR image (optionally a data: URL) as the background of ercode_cont.
     */
    void showErcode(int seq, String imageData) {
        String data = imageData;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            showTip(seq, "二维码获取失败，请点击刷新");
            return;
        }
        final Bitmap ercode = bitmap;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(seq)) {
                    return;
                }
                ercodeCont().setText("");
                ercodeCont().setBackground(new BitmapDrawable(getContext().getResources(), ercode));
            }
        });
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
