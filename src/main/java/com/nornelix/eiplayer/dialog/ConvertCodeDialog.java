package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.databinding.DialogConvertCodeBinding;

/**
 * Bottom dialog that collects a redeem code and hands it to IConvertCodeListener. The code is
 * checked by the caller's request; this dialog only refuses an empty entry. It stays open until
 * the caller dismisses it, so a refused code can be corrected.
 */
public class ConvertCodeDialog extends CBottomDialog {

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogConvertCodeBinding binding;

    public ConvertCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_convert_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogConvertCodeBinding.bind(contentView);
        if (getWindow() != null) {
            // 键盘弹出时整体上移
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Replaces the click listeners. The listener gets the trimmed code.
     */
    public void setKuCont(IConvertCodeListener iConvertCodeListener) {
        binding.feedbackClose.setOnClickListener(new View.OnClickListener() {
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
        binding.feedbackAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.feedbackCont.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(getContext(), "兑换码不能为空噢~", Toast.LENGTH_LONG).show();
                    return;
                }
                iConvertCodeListener.convertCode(code);
            }
        });
    }

    public interface IConvertCodeListener {
        void convertCode(String code);
    }
}
