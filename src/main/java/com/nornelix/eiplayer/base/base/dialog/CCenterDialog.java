package com.nornelix.eiplayer.base.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nornelix.eiplayer.R;

/**
 * Dialog shown in the middle of the screen, sized to its content.
 *
 * As in CBottomDialog, the content view is inflated and initView runs inside the constructor, so
 * a subclass may be configured (e.g. LoadingDialog.setMessage) before show().
 */
public abstract class CCenterDialog extends Dialog {

    /** 根布局 */
    protected View contentView;

    public CCenterDialog(Context context) {
        super(context, R.style.NoActionDialog);
        contentView = LayoutInflater.from(getContext()).inflate(getContentViewId(null), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 0 means no window animation.
            int animId = getAnimId();
            if (animId != 0) {
                window.setWindowAnimations(animId);
            }
        }
        initView(null, contentView);
    }

    protected abstract int getContentViewId(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState, View contentView);

    /**
     * Window animation style; 0 for none. Called from the constructor.
     */
    protected int getAnimId() {
        return R.style.CenterDialogAnimation;
    }
}
