package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.databinding.DialogFeedbackBinding;

/**
 * Bottom dialog that collects feedback text and hands it to IFeedBackListener. It stays open
 * until the caller dismisses it after the text was sent.
 */
public class FeedbackDialog extends CBottomDialog {

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogFeedbackBinding binding;

    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogFeedbackBinding.bind(contentView);
        if (getWindow() != null) {
            // 键盘弹出时整体上移
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Replaces the click listeners. The listener gets the trimmed text. The field keeps its text
     * when the dialog closes, so a text that failed to send is not lost.
     */
    public void setFeedBack(IFeedBackListener iFeedBackListener) {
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
                String cont = binding.feedbackCont.getText().toString().trim();
                if (cont.isEmpty()) {
                    Toast.makeText(getContext(), "反馈内容不能为空噢~", Toast.LENGTH_LONG).show();
                    return;
                }
                iFeedBackListener.feedBack(cont);
            }
        });
    }

    public interface IFeedBackListener {
        void feedBack(String text);
    }
}
