package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Stand-in for blankj's SpanUtils: appends styled pieces of text and sets them on a TextView. */
public final class SpanUtils {
    private static final int NO_COLOR = 0x12000000;

    public final TextView textView;
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    /** The kind of the pending piece: 0 is text, -1 none. */
    public int OooOo0o = -1;
    /** The pending text. */
    public CharSequence OooO0O0_2;
    /** Whether the pending text is bold. */
    public boolean OooOOO0;
    /** The colour of the pending text. */
    public int OooO0Oo = NO_COLOR;

    public SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** Appends the pending piece with its style, then starts a new one. */
    public void OooO0O0() {
        if (OooOo0o == 0 && OooO0O0_2 != null) {
            int start = builder.length();
            builder.append(OooO0O0_2);
            int end = builder.length();
            if (OooO0Oo != NO_COLOR) {
                builder.setSpan(new ForegroundColorSpan(OooO0Oo), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (OooOOO0) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        OooOo0o = -1;
        OooO0O0_2 = null;
        OooOOO0 = false;
        OooO0Oo = NO_COLOR;
    }

    /** Appends the pending piece and sets the whole text on the TextView. */
    public SpannableStringBuilder OooO0OO() {
        OooO0O0();
        textView.setText(builder);
        return builder;
    }
}
