package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.base.utils.StringUtils;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.databinding.DialogBindWechatBinding;

import java.util.concurrent.atomic.AtomicInteger;

import quaviTo.WeChatUtils;

/**
 * Binds a WeChat Channels account. While the dialog shows, a sub thread runs the log-in of
 * WeChatUtils: getErcode (log-in token) -> result(token) until status 1 gives the session cookie
 * -> authData(session) for the finder account. The WXUseInfo is saved as JSON with
 * CommonInfo.saveBindWechatInfo, which LiveSettingHelperActivity reads back, and then the
 * caller's callback runs on the UI thread.
 *
 * The service answers with a token only, not an image; ercode_cont shows the confirm link built
 * from it (LOGIN_URL + token), to be opened or turned into a QR code for the WeChat app.
 */
public class BindWeChatDialog extends CBottomDialog {

    /** 微信扫码确认页，后接 token */
    public static final String LOGIN_URL = "https://channels.weixin.qq.com/mobile/confirm_login.html?token=";
    /** 二维码有效时长 */
    private static final long ERCODE_EXPIRE_MS = 3 * 60 * 1000L;
    /** 轮询间隔 */
    private static final long POLL_INTERVAL_MS = 1500L;

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogBindWechatBinding binding;
    private IBindListener bindListener;
    /**
     * Each log-in attempt takes a new number; closing or refreshing moves it on, which stops the
     * older attempt at its next step.
     */
    private final AtomicInteger loginSeq = new AtomicInteger();

    public BindWeChatDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_bind_wechat;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogBindWechatBinding.bind(contentView);
    }

    /**
     * Sets the callback run after a successful bind, and the button listeners. Call before show().
     */
    public void initData(IBindListener bindListener) {
        this.bindListener = bindListener;
        binding.closeBindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.refreshErcode.setOnClickListener(new View.OnClickListener() {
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

    private boolean isCurrent(int seq) {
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
     * Runs on a sub thread. Every step checks that this attempt is still the current one.
     */
    private void login(int seq) {
        WeChatUtils.WXErcode ercode = WeChatUtils.getErcode();
        if (!isCurrent(seq)) {
            return;
        }
        if (ercode == null || ercode.getErrcode() != 0 || StringUtils.isEmpty(ercode.getToken())) {
            showTip(seq, "二维码获取失败，请点击刷新");
            return;
        }
        String token = ercode.getToken();
        showTip(seq, "请使用微信扫码登录视频号助手：\n" + LOGIN_URL + token);

        // 等待扫码确认，确认后取得 sessionid
        long deadline = System.currentTimeMillis() + ERCODE_EXPIRE_MS;
        String session = null;
        while (isCurrent(seq) && System.currentTimeMillis() < deadline) {
            WeChatUtils.WXErcode status = WeChatUtils.result(token);
            if (status != null && status.getStatus() == 1 && StringUtils.isNotEmpty(status.getSession())) {
                session = status.getSession();
                break;
            }
            sleep(POLL_INTERVAL_MS);
        }
        if (!isCurrent(seq)) {
            return;
        }
        if (session == null) {
            showTip(seq, "二维码已过期，请点击刷新");
            return;
        }
        showTip(seq, "登录成功，正在获取账号信息...");

        WeChatUtils.WXUseInfo useInfo = WeChatUtils.authData(session);
        if (!isCurrent(seq)) {
            return;
        }
        if (useInfo == null || useInfo.getErrcode() != 0 || StringUtils.isEmpty(useInfo.getFinderUsername())) {
            showTip(seq, "获取视频号信息失败，请点击刷新");
            return;
        }
        final String info = new Gson().toJson(useInfo);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(seq)) {
                    return;
                }
                CommonInfo.INSTANCE.saveBindWechatInfo(info);
                CommonUtils.Companion.showTextToast(getContext(), "微信绑定成功~");
                dismiss();
                if (bindListener != null) {
                    bindListener.bindSuccess();
                }
            }
        });
    }

    private void showTip(int seq, String tip) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(seq)) {
                    return;
                }
                binding.ercodeCont.setText(tip);
            }
        });
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 绑定成功回调
     */
    public interface IBindListener {
        void bindSuccess();
    }
}
