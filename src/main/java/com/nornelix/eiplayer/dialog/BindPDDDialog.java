package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.base.utils.CommonUtil;
import com.nornelix.eiplayer.databinding.DialogBindPddBinding;

/**
 * Pinduoduo check before a Pinduoduo live task: the user enters the mobile number of the
 * Pinduoduo account that runs the live room and confirms with check_view_id. Pinduoduo room
 * messages are read later through a WebView (PinDuoDuoUtils), so no log-in happens here; a valid
 * mobile number closes the dialog and runs the caller's callback, which remembers the check.
 */
public class BindPDDDialog extends CBottomDialog {

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogBindPddBinding binding;

    public BindPDDDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_bind_pdd;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogBindPddBinding.bind(contentView);
        binding.mobileInput.setVisibility(View.VISIBLE);
        binding.checkId.setVisibility(View.VISIBLE);
        if (getWindow() != null) {
            // 键盘弹出时整体上移
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Sets the callback run (on the UI thread, after the dialog closed) once a valid number was
     * entered, and the click listeners. Call before show().
     */
    public void initData(IBindListener bindListener) {
        binding.feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.checkViewId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.pddPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    Toast.makeText(getContext(), "手机号不能为空噢~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!CommonUtil.Companion.isMobile(phone)) {
                    Toast.makeText(getContext(), "请输入正确的手机号噢~", Toast.LENGTH_LONG).show();
                    return;
                }
                dismiss();
                if (bindListener != null) {
                    bindListener.bindSuccess();
                }
            }
        });
    }

    /**
     * 校验通过回调
     */
    public interface IBindListener {
        void bindSuccess();
    }
}
