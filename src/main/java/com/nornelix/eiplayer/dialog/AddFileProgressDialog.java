/*
 * Shows upload progress in a bottom dialog. initView caches the bar, two buttons and a count
 * label, and setFileProgressCont updates them, so it must run after initView or the fields are
 * still null.
 */
package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.common.CommonUtils;

public class AddFileProgressDialog extends CBottomDialog {

    public AddFileProgressDialog(Context context) {
        super(context);
    }

    private ProgressBar question_result_progressBar;
    private TextView feedback_close;
    private TextView feedback_agree;
    private TextView file_upload_num_tag;

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_add_file_progress;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentV) {
        // Views are looked up once here and reused by every later progress update.
        question_result_progressBar = findViewById(R.id.question_result_progressBar);
        feedback_close = findViewById(R.id.feedback_close);
        feedback_agree = findViewById(R.id.feedback_agree);
        file_upload_num_tag = findViewById(R.id.file_upload_num_tag);

    }

    /**
     * Every call replaces both click listeners, and the agree listener keeps this call's progress.
     * For example, progress 3 with max 20 shows "3/20", and agree shows the wait toast because 3 <
     * 20. From progress 20 (the max) on, agree does nothing.
     */
    public void setFileProgressCont(int progress, int max){
        // Max is set before progress so that ProgressBar clamps the new progress against the new
        // max, not the old one.
        question_result_progressBar.setMax(max);
        question_result_progressBar.setProgress(progress);
        file_upload_num_tag.setText(progress+"/"+max);

        // Close only dismisses the dialog and does not depend on the progress values.
        feedback_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        feedback_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(progress<max){
                    CommonUtils.Companion.showTextToast(getContext(),"文件正在上传请稍等~");
                }
            }
        });

    }

    public interface IAddKuListener{
        void addKuAgree(String name);
    }
}
