// Stand-in for the EasyFloat floating-window library, which no registry here serves: called with
// the inflated float layout so the caller can wire its views (a Kotlin lambda converts to it).
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
