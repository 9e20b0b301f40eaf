package app.comment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class RoundedBackgroundSpan extends ReplacementSpan {
    private final float horizontalPadding;
    private final int color;
    private final float verticalPadding;

    public RoundedBackgroundSpan(int i) {
        this.color = i;
        this.verticalPadding = 2.0f;
        this.horizontalPadding = 5.0f;
    }

    private final float measureTextWidth(Paint paint, CharSequence charSequence, int i, int i2) {
        return paint.measureText(charSequence, i, i2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        float f2 = i4;
        float f3 = (f2 + paint.getFontMetrics().top) - this.verticalPadding;
        // The box spans the font's top-to-bottom extent around the baseline y, plus vertical
        // padding, and takes its width from getSize so it fills exactly the reserved space.
        RectF rectF = new RectF(f, f3, getSize(paint, charSequence, i, i2, paint.getFontMetricsInt()) + f, f2 + paint.getFontMetrics().bottom + this.verticalPadding);
        paint.setColor(this.color);
        canvas.drawRoundRect(rectF, 5.0f, 5.0f, paint);
        // This overwrites the background color on the same paint, so the text is drawn opaque
        // white.
        paint.setColor(-1);
        // The text starts one horizontal padding in; getSize adds the padding twice, so both sides
        // get the same margin.
        canvas.drawText(charSequence, i, i2, this.horizontalPadding + f, f2 * 1.0f, paint);
    }

    /**
     * The reserved width is the text width plus padding on both sides, so 40px of text takes 50px.
     */
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        return MathKt.roundToInt(measureTextWidth(paint, charSequence, i, i2) + (this.horizontalPadding * 2));
    }
}
