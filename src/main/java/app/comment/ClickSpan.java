/*
 * Makes a stretch of text clickable: a tap hands the stored data object to the callback, and the
 * text is drawn white with no underline, whatever color the surrounding text has.
 */
package app.comment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan extends ClickableSpan {
    private final Function1 callback;
    private final Object data;

    public ClickSpan(Object data, Function1 callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // A null callback turns the tap into a no-op, while the data is passed exactly as stored,
        // even when it is null.
        if (this.callback != null) {
            this.callback.invoke(this.data);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(Color.WHITE);
        textPaint.setUnderlineText(false);
    }
}
