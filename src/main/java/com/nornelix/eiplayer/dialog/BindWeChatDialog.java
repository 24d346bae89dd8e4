package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.StringUtils;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.databinding.DialogBindWechatBinding;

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
public class BindWeChatDialog extends QrBindDialog {

    /** 微信扫码确认页，后接 token */
    public static final String LOGIN_URL = "https://channels.weixin.qq.com/mobile/confirm_login.html?token=";
    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogBindWechatBinding binding;
    private IBindListener bindListener;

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
        initButtons(binding.closeBindLayout, binding.feedbackView, binding.refreshErcode);
    }

    @Override
    TextView ercodeCont() {
        return binding.ercodeCont;
    }

    @Override
    void login(int seq) {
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

    /**
     * 绑定成功回调
     */
    public interface IBindListener {
        void bindSuccess();
    }
}
