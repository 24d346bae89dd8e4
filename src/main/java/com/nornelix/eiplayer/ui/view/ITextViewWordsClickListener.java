package com.nornelix.eiplayer.ui.view;

/**
 * Single-method callback with no arguments.
 */
public interface ITextViewWordsClickListener {
    void wordsClick();
}
