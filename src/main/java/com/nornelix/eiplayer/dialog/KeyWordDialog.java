/*
 * Shows a bottom dialog where the user enters a keyword, checks it, and hands it to a listener.
 * The base dialog inflates the layout named by getContentViewId, and initView binds the views. The
 * fields are only assigned in initView, so setKuCont needs initView to have run first. setKuCont
 * wires the buttons, checks the input against the given list, and lifts the layout above the soft
 * keyboard whenever the visible window frame shrinks.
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

import java.util.ArrayList;

public class KeyWordDialog extends CBottomDialog {


    /**
     * Input field whose text is checked and, once accepted, cleared by the agree button.
     */
    private EditText key_word_cont;
    private TextView key_word_close;
    private TextView key_word_agree;
    private ConstraintLayout key_word_dialog_layout;
    private View key_word_view;

    public KeyWordDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        key_word_dialog_layout = (ConstraintLayout) findViewById(R.id.key_word_dialog_layout);
        key_word_view = (View) findViewById(R.id.key_word_view);
        key_word_close = (TextView) findViewById(R.id.key_word_close);
        key_word_agree = (TextView) findViewById(R.id.key_word_agree);
        key_word_cont = (EditText) findViewById(R.id.key_word_cont);
    }

    /**
     * exitKuCont holds the keywords that already exist; duplicates are found with List.contains,
     * so the match is exact, case-sensitive and counts spaces. iAddKuListener receives only text
     * that passed all three checks.
     */
    public void setKuCont(ArrayList<String> exitKuCont , IKeyWordListener iAddKuListener) {
        //监听键盘，动态改变dialog弹出位置
        key_word_dialog_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                key_word_dialog_layout.getWindowVisibleDisplayFrame(rect);
                // Keyboard height is the root view height minus the bottom of the visible frame,
                // in pixels. For example, 2000 - 1200 = 800.
                final int heightDiff = key_word_dialog_layout.getRootView().getHeight() - rect.bottom;
                // A gap of 200 px or less counts as no keyboard and resets the margin to 0. For
                // example, a gap of 800 passes, so bottomMargin becomes 800 and the layout sits
                // just above the keyboard.
                if (heightDiff > 200) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) key_word_dialog_layout.getLayoutParams();
                    params.bottomMargin = heightDiff;
                    key_word_dialog_layout.setLayoutParams(params);
                } else {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) key_word_dialog_layout.getLayoutParams();
                    params.bottomMargin = 0;
                    key_word_dialog_layout.setLayoutParams(params);
                }
            }
        });

        key_word_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping this view closes the dialog just as the close button does.
        key_word_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        key_word_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kuCont = key_word_cont.getText().toString();
                if (kuCont.isEmpty()) {
                    Toast.makeText(getContext(), "关键词不能为空噢~", Toast.LENGTH_LONG).show();
                    return;
                }
                // length() counts UTF-16 chars, so ten Chinese characters pass and an eleventh is
                // rejected.
                if (kuCont.length() > 10) {
                    Toast.makeText(getContext(), "关键词长度过长噢~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (exitKuCont.contains(kuCont)) {
                    Toast.makeText(getContext(), "关键词不能重复，重新输入~", Toast.LENGTH_LONG).show();
                    return;
                }
                // The field is cleared before the listener runs, and the dialog is not dismissed
                // here, so more keywords can be entered.
                key_word_cont.setText("");
                iAddKuListener.addKeyWordAgree(kuCont);
            }
        });



    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_key_word;
    }

    public interface IKeyWordListener {
        void addKeyWordAgree(String keywordCont);
    }
}
