/*
 * Asks for a title in a bottom dialog. initView caches the views. setAudioTitle shows the given
 * heading, moves the layout above the keyboard on each layout pass, and wires close, the outer
 * view and agree. Agree checks the typed text and passes it to IKeyWordListener without closing
 * the dialog.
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

public class AudioRecordTitleDialog extends CBottomDialog {

    public AudioRecordTitleDialog(Context context) {
        super(context);
    }

    /**
     * audio_title_view is tappable and dismisses, like the close button.
     */
    private View audio_title_view;
    private TextView audio_title_close;
    private TextView audio_title_name;
    private TextView audio_title_agree;
    private EditText audio_title_cont;
    private ConstraintLayout audio_record_title_layout;

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_audio_record_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentV) {
        // The layout is found first because setAudioTitle attaches its keyboard listener to it.
        audio_record_title_layout = findViewById(R.id.audio_record_title_layout);
        audio_title_view = findViewById(R.id.audio_title_view);
        audio_title_close = findViewById(R.id.audio_title_close);
        audio_title_name = findViewById(R.id.audio_title_name);
        audio_title_agree = findViewById(R.id.audio_title_agree);
        audio_title_cont = findViewById(R.id.audio_title_cont);
    }

    /**
     * Must run after initView, because every view it touches is cached there.
     */
    public void setAudioTitle(String title, IKeyWordListener iAddKuListener){
        audio_record_title_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                audio_record_title_layout.getWindowVisibleDisplayFrame(r);
                // Covered height is root height minus visible bottom. For example, root 2000 and
                // r.bottom 1100 give a margin of 900.
                int keyBoardHeight = audio_record_title_layout.getRootView().getHeight() - r.bottom;
                // Above 200 the margin follows the keyboard; at 200 or below, such as 0 when the
                // keyboard is hidden, it resets to 0.
                if (keyBoardHeight > 200) {
                    // The cast needs a ConstraintLayout parent, and setLayoutParams makes the new
                    // margin take effect.
                    ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) audio_record_title_layout.getLayoutParams();
                    linearParams.bottomMargin = keyBoardHeight;
                    audio_record_title_layout.setLayoutParams(linearParams);

                } else {
                    ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) audio_record_title_layout.getLayoutParams();
                    linearParams.bottomMargin = 0;
                    audio_record_title_layout.setLayoutParams(linearParams);
                }
            }
        });


        // title fills the heading label, while the text the user types is read from
        // audio_title_cont.
        audio_title_name.setText(title);
        audio_title_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        audio_title_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        audio_title_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is read on each tap, so the latest typed text is checked.
                String cont = audio_title_cont.getText().toString();
                if(cont.isEmpty()){
                    Toast.makeText(getContext(),"标题不能为空噢~",Toast.LENGTH_LONG).show();
                    return;
                }
                // Length is in UTF-16 chars: 10 is accepted and 11 shows the too-long toast.
                if(cont.length() > 10){
                    Toast.makeText(getContext(),"标题长度过长噢~",Toast.LENGTH_LONG).show();
                    return;
                }
                // The field is cleared before the callback, so a second tap sees empty text and is
                // rejected.
                audio_title_cont.setText("");
                iAddKuListener.addKeyWordAgree(cont);
            }
        });
    }

    public interface IKeyWordListener{
        void addKeyWordAgree(String name);
    }
}
