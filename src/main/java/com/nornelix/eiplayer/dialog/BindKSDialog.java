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
import com.nornelix.eiplayer.databinding.DialogBindKsBinding;

import quaviTo.KSUtils;

/**
 * Binds a Kuaishou account by QR code. While the dialog shows, a sub thread runs the log-in of
 * KSUtils: getStart (QR image) -> scanResult until scanned -> acceptResult until confirmed on
 * the phone -> callback (passToken) -> passToken (web_st / web_ph). The resulting Token is saved
 * as JSON with CommonInfo.saveBindKSInfo, which LiveSettingHelperActivity reads back, and then
 * the caller's callback runs on the UI thread.
 */
public class BindKSDialog extends QrBindDialog {

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogBindKsBinding binding;
    private IBindListener bindListener;

    public BindKSDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_bind_ks;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogBindKsBinding.bind(contentView);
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
        KSUtils.KSErcode start = KSUtils.getStart();
        if (!isCurrent(seq)) {
            return;
        }
        if (start == null || start.getResult() != 1 || StringUtils.isEmpty(start.getImageData())) {
            showTip(seq, "二维码获取失败，请点击刷新");
            return;
        }
        showErcode(seq, start.getImageData());
        long deadline = System.currentTimeMillis() + ERCODE_EXPIRE_MS;

        // 等待扫码
        boolean scanned = false;
        while (isCurrent(seq) && System.currentTimeMillis() < deadline) {
            KSUtils.KSErcode scan = KSUtils.scanResult(start);
            if (scan != null && scan.getResult() == 1) {
                scanned = true;
                break;
            }
            sleep(POLL_INTERVAL_MS);
        }
        if (!isCurrent(seq)) {
            return;
        }
        if (!scanned) {
            showTip(seq, "二维码已过期，请点击刷新");
            return;
        }
        showTip(seq, "扫码成功，请在手机上确认登录");

        // 等待手机确认
        KSUtils.KSErcodeResult accept = null;
        while (isCurrent(seq) && System.currentTimeMillis() < deadline) {
            KSUtils.KSErcodeResult r = KSUtils.acceptResult(start);
            if (r != null && r.getResult() == 1 && StringUtils.isNotEmpty(r.getQrToken())) {
                accept = r;
                break;
            }
            sleep(POLL_INTERVAL_MS);
        }
        if (!isCurrent(seq)) {
            return;
        }
        if (accept == null) {
            showTip(seq, "登录未确认，请点击刷新");
            return;
        }

        // 换取登录凭证
        KSUtils.Token token = KSUtils.callback(accept, start, start);
        if (token == null || token.getResult() != 1) {
            showTip(seq, "登录失败，请点击刷新");
            return;
        }
        KSUtils.Token full = KSUtils.passToken(token);
        if (!isCurrent(seq)) {
            return;
        }
        if (full == null) {
            showTip(seq, "登录失败，请点击刷新");
            return;
        }
        final String info = new Gson().toJson(full);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(seq)) {
                    return;
                }
                CommonInfo.INSTANCE.saveBindKSInfo(info);
                CommonUtils.Companion.showTextToast(getContext(), "快手绑定成功~");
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
