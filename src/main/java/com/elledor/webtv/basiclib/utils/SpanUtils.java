/*
 * Builds styled text one segment at a time. set* calls queue spans, and the next append or create
 * applies them over the last appended segment, from its start offset to the current end, then
 * clears the queue.
 */
package com.elledor.webtv.basiclib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接富文本：每段append之后的set*作用于刚拼上的那一段
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> spans = new ArrayList<>();
    /**
     * Offset where the last appended segment begins; applied spans run from here to the end of the
     * builder.
     */
    private int start;

    public SpanUtils(Context context) {
    }

    public SpanUtils append(CharSequence text) {
        // Pending spans are applied to the previous segment before start moves, so
        // append("ab").setUnderline().append("cd") underlines offsets 0 to 2 only.
        applySpans();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setUnderline() {
        spans.add(new UnderlineSpan());
        return this;
    }

    /**
     * 字号，isDp为true时按dp计
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        spans.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        spans.add(new TypefaceSpan(typeface));
        return this;
    }

    public SpanUtils setSpans(Object... added) {
        for (Object span : added) {
            spans.add(span);
        }
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        spans.add(span);
        return this;
    }

    public SpannableStringBuilder create() {
        applySpans();
        // Returns the live builder, so later appends change text that has already been handed out.
        return builder;
    }

    private void applySpans() {
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking on the
            // style.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spans.clear();
    }
}
