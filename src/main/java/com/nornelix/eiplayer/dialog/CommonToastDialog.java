package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.databinding.DialogCommonToastBinding;

/**
 * Confirmation dialog: a title, a message, a confirm button with the caller's text and a cancel
 * button. Confirm closes the dialog and then runs the callback; cancel, or a tap on the shaded
 * area, only closes it.
 *
 * The callback may be given as a Kotlin lambda or SureCallBack, or as one of the named listener
 * forms CommonToast / IPKInviteListener, which are SureCallBacks too.
 */
public class CommonToastDialog extends CBottomDialog {

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogCommonToastBinding binding;

    public CommonToastDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_common_toast;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogCommonToastBinding.bind(contentView);
        // 没有广告位内容
        binding.otherCommonAd.setVisibility(View.GONE);
    }

    /**
     * Fills in the texts and replaces the callback. Call it before each show(); the dialog can be
     * reused for another question.
     */
    public void setCommonToast(Context context, String title, String content, String sure, SureCallBack sureCallBack) {
        binding.pkInviteTip.setText(title);
        binding.pkInviteToast.setText(content);
        binding.pkInviteToast.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.pkInviteAgree.setText(sure);

        binding.pkInviteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.pkChooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.pkInviteAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so a callback that opens this dialog again is not closed by it.
                dismiss();
                if (sureCallBack != null) {
                    sureCallBack.sure();
                }
            }
        });
    }

    /**
     * 确定按钮回调
     */
    public interface SureCallBack {
        void sure();
    }

    /**
     * Confirm callback named confirmToast.
     */
    public interface CommonToast extends SureCallBack {
        void confirmToast();

        @Override
        default void sure() {
            confirmToast();
        }
    }

    /**
     * Confirm callback named inviteAgree.
     */
    public interface IPKInviteListener extends SureCallBack {
        void inviteAgree();

        @Override
        default void sure() {
            inviteAgree();
        }
    }
}
