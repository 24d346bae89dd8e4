/*
 * Shows an upgrade prompt in a bottom dialog that back press and outside touches cannot close.
 * setAppUpgradeToast fills the text views, shows the close button only when isToast is 1, and
 * forwards agree taps to IAppUpgradeListener.
 */
package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;

public class AppUpgradeDialog extends CBottomDialog {

    public AppUpgradeDialog(Context context) {
        super(context);
    }

    private TextView pk_invite_agree;
    private TextView pk_invite_close;
    private TextView pk_invite_toast;
    private TextView pk_invite_tip;
    private View pk_invite_line;

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_app_upgrade;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentV) {
        pk_invite_line = findViewById(R.id.pk_invite_line);
        pk_invite_agree = findViewById(R.id.pk_invite_agree);
        pk_invite_close = findViewById(R.id.pk_invite_close);
        pk_invite_toast = findViewById(R.id.pk_invite_toast);
        pk_invite_tip = findViewById(R.id.pk_invite_tip);
    }

    public void setAppUpgradeToast(int isToast, String note, String toast, String agree, IAppUpgradeListener iAppUpgradeListener) {
        // With both off, only the close button (when shown) or the caller can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Any other value leaves the line and the close button at the visibility the layout gives
        // them.
        if(isToast == 1){
            // 不强制更新
            pk_invite_line.setVisibility(View.VISIBLE);
            pk_invite_close.setVisibility(View.VISIBLE);
        }

        // The toast text can be long, so it scrolls in place.
        pk_invite_toast.setMovementMethod(ScrollingMovementMethod.getInstance());

        pk_invite_toast.setText(toast);
        pk_invite_tip.setText(note);
        pk_invite_agree.setText(agree);

        pk_invite_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Agree does not dismiss, so the dialog stays open until the listener or the caller closes
        // it.
        pk_invite_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iAppUpgradeListener.appUpgrade();
            }
        });

    }

    public interface IAppUpgradeListener{
        void appUpgrade();
    }
}
