package com.nornelix.eiplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.nornelix.eiplayer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that colours and styles parts of its text. Which parts get styled is decided in setText
 * from the configured attributes.
 */
public class RMultiTextView extends AppCompatTextView {
    /**
     * 文本是否带有下划线
     */
    private boolean showUnderline;
    /**
     * 变色的文本的颜色
     */
    private int spannableColor;
    /**
     * 用于变色的文本的开始字符
     */
    private String spannableStart;
    /**
     * 用于变色的文本的结束字符
     */
    private String spannableEnd;
    /**
     * 用于变色的文本的开始字符
     */
    private String spannableStartTwo;
    /**
     * 用于变色的文本的结束字符
     */
    private String spannableEndTwo;
    /**
     * 指定内容的变色文字
     */
    private String spannableString;
    /**
     * 指定内容的变色文字
     */
    private String spannableStringTwo;
    /**
     * 根据索引变色
     */
    private int spannableIndex;
    /**
     * 字体的粗体类型
     */
    private int typefaceType;

    public RMultiTextView(Context context) {
        this(context, null);
    }

    public RMultiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMultiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RMultiTextView, defStyle, 0);
        // The colour defaults to 0xFFFFA417 when unset. A colour of 0 turns every styling mode
        // off, and the text is shown unchanged.
        spannableColor = typedArray.getColor(0, 0xFFFFA417);
        spannableStart = typedArray.getString(5);
        spannableString = typedArray.getString(7);
        spannableStringTwo = typedArray.getString(8);
        // The second pair reads the same attribute indices as the first pair. When unset, it
        // falls back to the first pair's delimiters.
        spannableStartTwo = typedArray.getString(5);
        spannableEndTwo = typedArray.getString(1);
        spannableEnd = typedArray.getString(1);
        // -1 turns index mode off. Any other value makes index mode win in setText.
        spannableIndex = typedArray.getInt(3, -1);
        showUnderline = typedArray.getBoolean(4, false);
        typefaceType = typedArray.getInt(9, 0);
        if (spannableStart == null || spannableStart.isEmpty())
            spannableStart = "《";
        if (spannableEnd == null || spannableEnd.isEmpty())
            spannableEnd = "》";
        if (spannableStartTwo == null)
            spannableStartTwo = spannableStart;
        if (spannableEndTwo == null)
            spannableEndTwo = spannableEnd;
        typedArray.recycle();
        // The super constructor already set the XML text while the fields held their Java defaults
        // (index 0, colour 0), so getString0 returned it unstyled. Setting it again applies the
        // attributes just read.
        setText(getText());
    }

    public void setText(int index, CharSequence text) {
        this.spannableIndex = index;
        setText(text);
    }

    /**
     * ForegroundColorSpans pick up the new colour only on the next setText. Clickable spans read
     * the field whenever they are drawn.
     */
    public void setSpannableColor(int color) {
        this.spannableColor = color;
    }

    public void setText(String spanStr, String text) {
        this.spannableString = spanStr;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed straight to super unstyled, which clears the view.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // Modes are tried in priority order: index, pattern, distinct start/end delimiters, then a
        // single repeated delimiter.
        if (spannableIndex != -1) {
            text = getString0(text);
        } else if (spannableString != null) {
            text = getString1(text);
            if (spannableStringTwo != null) {
                text = getStringTwo(text);
                if (!(getMovementMethod() instanceof LinkMovementMethod))
                    setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (!spannableStart.equals(spannableEnd)) {
            text = getString3(text);
            // LinkMovementMethod is what delivers taps to ClickableSpans. Highlight colour 0 hides
            // the pressed-state background. Set once: setMovementMethod calls setText again, and
            // getInstance may hand out a new instance each time.
            if (!(getMovementMethod() instanceof LinkMovementMethod))
                setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(0);
        } else {
            text = getString2(text);
            if (!(getMovementMethod() instanceof LinkMovementMethod))
                setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(0);
        }
        super.setText(text, type);
    }

    public void setSpannableClickListener(OnSpannableClickListener spannableClickListener) {
        this.spannableClickListener = spannableClickListener;
    }

    public void setOnSpannableNextClickListener(OnSpannableNextClickListener spannableClickListener) {
        this.spannableNextClickListener = spannableClickListener;
    }

    /**
     * Styles from spannableIndex to the end of the text. For example, index 3 on "Hello world"
     * styles "lo world". An index outside the text leaves it unchanged.
     */
    private CharSequence getString0(CharSequence text) {
        if (spannableColor == 0) return text;
        if (spannableIndex >= 0 && spannableIndex < text.length()) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(spannableColor), spannableIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (showUnderline) {
                spannableString.setSpan(new UnderlineSpan(), spannableIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // typefaceType maps 1 to BOLD, 2 to ITALIC, 3 to BOLD_ITALIC and 0 to NORMAL. Any
            // other value adds no style span.
            switch (typefaceType) {
                case 1:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), spannableIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), spannableIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 0:
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), spannableIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            return spannableString;
        } else {
            return text;
        }
    }

    /**
     * The field spannableString is compiled as a regular expression, so metacharacters in it need
     * escaping. Every match is styled. The local variable of the same name is the output.
     */
    private CharSequence getString1(CharSequence text) {
        if (spannableColor == 0 || spannableString.isEmpty()) return text;
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(this.spannableString);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int i1 = matcher.start();
            int i2 = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(spannableColor), i1, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (typefaceType) {
                case 1:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 0:
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            if (showUnderline) {
                spannableString.setSpan(new UnderlineSpan(), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Pairs the nth start match with the nth end match. A pair whose start is not before its end
     * is skipped but still uses up both matches. Span indices count only accepted pairs and go to
     * the "next" listener.
     */
    private CharSequence getStringTwo(CharSequence text) {
        if (spannableColor == 0) return text;
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern0 = Pattern.compile(spannableStartTwo);
        Pattern pattern1 = Pattern.compile(spannableEndTwo);
        Matcher matcher0 = pattern0.matcher(text);
        Matcher matcher1 = pattern1.matcher(text);
        int spanIndex = -1;
        while (matcher0.find() && matcher1.find()) {
            int i1 = matcher0.start();
            int i2 = matcher1.end();
            if (i1 >= i2) continue;
            // A final copy is captured so each span reports its own index, not the counter's final
            // value.
            final int span = ++spanIndex;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    if (spannableNextClickListener != null) {
                        spannableNextClickListener.onSpannableNClick(span);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(spannableColor);
                    if (showUnderline) {
                        ds.setUnderlineText(true);
                    }
                }
            }, i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (typefaceType) {
                case 1:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 0:
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return spannableString;
    }

    /**
     * With one delimiter, matches alternate between opener and closer. Each span runs from the
     * opener's start to the closer's end. For example, "#" on "a#b#c#d#" gives "#b#" as span 0 and
     * "#d#" as span 1. A trailing unpaired delimiter gets no span.
     */
    private CharSequence getString2(CharSequence text) {
        if (spannableColor == 0) return text;
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(spannableStart);
        Matcher matcher = pattern.matcher(text);
        int spanIndex = -1;
        int index = 0;
        boolean isFirstPosition = true;
        while (matcher.find()) {
            // 第一个位置
            if (isFirstPosition) {
                index = matcher.start();
                isFirstPosition = false;
                continue;
            }
            int i2 = matcher.end();
            final int span = ++spanIndex;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    if (spannableClickListener != null) {
                        Log.i("DDDDDD", "D::span::" + span);
                        spannableClickListener.onSpannableClick(span);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(spannableColor);
                    if (showUnderline) {
                        ds.setUnderlineText(true);
                    }
                }
            }, index, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (typefaceType) {
                case 1:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), index, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), index, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 0:
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), index, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            isFirstPosition = true;
        }
        return spannableString;
    }

    /**
     * Same pairing as getStringTwo, but with the first delimiter pair and the main listener. For
     * example, "《A》和《B》" yields clickable spans 0 and 1, including the brackets.
     */
    private CharSequence getString3(CharSequence text) {
        if (spannableColor == 0) return text;
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern0 = Pattern.compile(spannableStart);
        Pattern pattern1 = Pattern.compile(spannableEnd);
        Matcher matcher0 = pattern0.matcher(text);
        Matcher matcher1 = pattern1.matcher(text);
        int spanIndex = -1;
        while (matcher0.find() && matcher1.find()) {
            int i1 = matcher0.start();
            int i2 = matcher1.end();
            if (i1 >= i2) continue;
            final int span2 = ++spanIndex;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    if (spannableClickListener != null) {
                        spannableClickListener.onSpannableClick(span2);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(spannableColor);
                    if (showUnderline) {
                        ds.setUnderlineText(true);
                    }
                }
            }, i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (typefaceType) {
                case 1:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 0:
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), i1, i2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return spannableString;
    }

    /**
     * When no listener is set, taps on spans are ignored.
     */
    private OnSpannableClickListener spannableClickListener;

    public interface OnSpannableClickListener {
        void onSpannableClick(int span);
    }

    private OnSpannableNextClickListener spannableNextClickListener;

    public interface OnSpannableNextClickListener {
        void onSpannableNClick(int span);
    }
}
