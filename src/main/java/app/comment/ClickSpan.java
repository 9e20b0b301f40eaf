package app.comment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan extends ClickableSpan {
    private final Function1 callback;
    private final Object data;

    public ClickSpan(Object obj, Function1 l_2Var) {
        this.data = obj;
        this.callback = l_2Var;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // With no callback, a click does nothing.
        Function1 l_2Var = this.callback;
        if (l_2Var != null) {
            l_2Var.invoke(this.data);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // White with no underline, replacing ClickableSpan's default link styling.
        textPaint.setColor(-1);
        textPaint.setUnderlineText(false);
    }
}
