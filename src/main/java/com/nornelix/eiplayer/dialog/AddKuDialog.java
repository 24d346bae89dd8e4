/*
 * Collects a name in a bottom dialog and passes it to a listener. initView caches the views.
 * setKuCont then wires the buttons and a layout listener that lifts the dialog above the on-screen
 * keyboard. The agree button checks the text and hands it to IAddKuListener, while close and the
 * outer view only dismiss.
 */
package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.base.dialog.CBottomDialog;

public class AddKuDialog extends CBottomDialog {

    public AddKuDialog(Context context) {
        super(context);
    }

    private View feedback_view;
    private TextView feedback_close;
    private TextView feedback_agree;
    private EditText feedback_cont;
    /**
     * This is the layout whose bottom margin is moved to follow the keyboard.
     */
    private ConstraintLayout add_ku_dialog_layout;


    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_add_ku;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentV) {
        feedback_view = findViewById(R.id.feedback_view);
        feedback_close = findViewById(R.id.feedback_close);
        feedback_agree = findViewById(R.id.feedback_agree);
        feedback_cont = findViewById(R.id.feedback_cont);

        add_ku_dialog_layout = findViewById(R.id.add_ku_dialog_layout);
    }

    /**
     * Must be called after initView, because it uses the cached views.
     */
    public void setKuCont(IAddKuListener iAddKuListener){
        // Runs on every global layout pass, so the margin follows the keyboard as it opens and
        // closes.
        add_ku_dialog_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                add_ku_dialog_layout.getWindowVisibleDisplayFrame(r);
                // Root height minus the visible frame's bottom is the height covered by the
                // keyboard. For example, root 2000 and r.bottom 1200 give a margin of 800.
                int keyBoardHeight = add_ku_dialog_layout.getRootView().getHeight() - r.bottom;
                // A height above 200 lifts the layout by that margin. Otherwise the margin is reset
                // to 0.
                if (keyBoardHeight > 200) {
                    // The cast assumes the layout's parent is a ConstraintLayout; setLayoutParams
                    // is needed so the changed margin triggers a relayout.
                    ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) add_ku_dialog_layout.getLayoutParams();
                    linearParams.bottomMargin = keyBoardHeight;
                    add_ku_dialog_layout.setLayoutParams(linearParams);

                } else {
                    ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) add_ku_dialog_layout.getLayoutParams();
                    linearParams.bottomMargin = 0;
                    add_ku_dialog_layout.setLayoutParams(linearParams);
                }
            }
        });

        feedback_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // feedback_view acts as a second way to close, in the same way as the close button.
        feedback_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        feedback_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, not when setKuCont runs.
                String cont = feedback_cont.getText().toString();
                if(cont.isEmpty()){
                    Toast.makeText(getContext(),"库名称不能为空噢~",Toast.LENGTH_LONG).show();
                    return;
                }
                // Length counts UTF-16 chars, so 10 chars pass and 11 are rejected;
                // whitespace-only text is not empty and passes.
                if(cont.length() > 10){
                    Toast.makeText(getContext(),"库名长度不对噢~",Toast.LENGTH_LONG).show();
                    return;
                }
                // The field is cleared before the callback, and the dialog stays open, so closing
                // is up to the listener.
                feedback_cont.setText("");
                iAddKuListener.addKuAgree(cont);
            }
        });
    }

    public interface IAddKuListener{
        void addKuAgree(String name);
    }
    /**
     * IKuCont and KuCont each leave one abstract method and route addKuAgree to it by default, so
     * either can be given to setKuCont as a lambda.
     */
    public interface IKuCont extends IAddKuListener{
        void onKuCont(String cont);
        default void addKuAgree(String name){ onKuCont(name); }
    }
    public interface KuCont extends IAddKuListener{
        void kuCont(String cont);
        default void addKuAgree(String name){ kuCont(name); }
    }
}
