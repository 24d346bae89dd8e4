/*
 * Shows the app's permission prompt in a bottom dialog. setAppPermission makes the content scroll,
 * passes two ranges of the protocol tip to CommonUtils with listeners that open URIs, and wires
 * agree and close. Both buttons notify IAppPermissionListener first and then dismiss, so the
 * caller learns the choice whichever button is tapped.
 */
package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.ui.view.ITextViewWordsClickListener;

public class AppPermissionDialog extends CBottomDialog {

    public AppPermissionDialog(Context context) {
        super(context);
    }

    private TextView app_permission_agree;
    private TextView app_permission_close;
    private TextView app_permission_cont;
    private TextView app_permission_tip;

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_app_permission;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentV) {
        app_permission_agree = findViewById(R.id.app_permission_agree);
        app_permission_close = findViewById(R.id.app_permission_close);
        app_permission_tip = findViewById(R.id.app_permission_tip);
        app_permission_cont = findViewById(R.id.app_permission_cont);
    }

    public void setAppPermission(Context context,IAppPermissionListener iAppPermissionListener){
        // Lets long content text scroll inside its view.
        app_permission_cont.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The tip is read from the context passed in, which is also used to start the URI
        // activities.
        String tip = context.getString(R.string.app_protocol_tip);
        SpannableStringBuilder style1 = new SpannableStringBuilder();
        style1.append(tip);
        // Both calls get the same tip and the same builder style1, with offsets 16–22 and 23–29,
        // and each is tied to its own listener.
        CommonUtils.Companion.textViewWordsClickable(tip, 16, 22, "#ffc800", app_permission_tip, style1, new ITextViewWordsClickListener() {
            @Override
            public void wordsClick() {
                String uri = CommonUtils.Companion.getAppProtocolUser();
                // The action string is Intent.ACTION_VIEW, so the system chooses an app to show
                // the URI from getAppProtocolUser.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                context.startActivity(intent);
            }
        });
        CommonUtils.Companion.textViewWordsClickable(tip, 23, 29, "#ffc800", app_permission_tip, style1, new ITextViewWordsClickListener() {
            @Override
            public void wordsClick() {
                String uri = CommonUtils.Companion.getAppProtocolPrivacy();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                context.startActivity(intent);
            }
        });

        app_permission_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss on both buttons, so it runs while the
                // dialog is still showing.
                iAppPermissionListener.close();
                dismiss();
            }
        });
        app_permission_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iAppPermissionListener.permissionAgree();
                dismiss();
            }
        });
    }

    public interface IAppPermissionListener{
        void permissionAgree();
        void close();
    }
}
