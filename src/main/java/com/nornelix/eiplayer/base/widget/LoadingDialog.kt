/*
 * Shows a centered dialog whose layout holds one text view, which callers can relabel with
 * setMessage.
 */
package com.nornelix.eiplayer.base.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nornelix.eiplayer.R
import com.nornelix.eiplayer.base.base.dialog.CCenterDialog

class LoadingDialog(context: Context) : CCenterDialog(context) {
    private lateinit var textView: TextView
    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_loading
    }


    override fun initView(savedInstanceState: Bundle?, v: View) {
        textView = v.findViewById(R.id.text)
    }

    override fun getAnimId(): Int {
        return 0
    }


    /**
     * textView is lateinit and assigned only in initView, so calling this before the view is built
     * throws UninitializedPropertyAccessException.
     */
    public fun setMessage(message:String){
        textView.text = message
    }

}
