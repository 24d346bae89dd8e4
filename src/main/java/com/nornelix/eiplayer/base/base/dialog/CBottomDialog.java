package com.nornelix.eiplayer.base.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nornelix.eiplayer.R;

/**
 * Dialog shown at the bottom of the screen, full width, sliding in and out (BottomDialogAnima).
 *
 * The content view is inflated and initView runs inside the constructor, so a subclass's views
 * exist right after construction and its setters may be called before show(). Because initView
 * runs before the subclass's own field initializers, a field that initView assigns must be
 * declared without an initializer (an "= null" would wipe it again).
 */
public abstract class CBottomDialog extends Dialog {

    /** 根布局 */
    protected View contentView;

    public CBottomDialog(Context context) {
        super(context, R.style.Theme_Dialog_Bottom);
        // savedInstanceState is always null here: the views are built once, in the constructor.
        contentView = LayoutInflater.from(getContext()).inflate(getContentViewId(null), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnima);
            // Full width. Height follows the content; a match_parent root still fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        initView(null, contentView);
    }

    /**
     * Layout of the dialog, e.g. R.layout.dialog_add_ku.
     */
    protected abstract int getContentViewId(Bundle savedInstanceState);

    /**
     * Binds the views of contentView. findViewById on the dialog works from here on.
     */
    protected abstract void initView(Bundle savedInstanceState, View contentView);
}
