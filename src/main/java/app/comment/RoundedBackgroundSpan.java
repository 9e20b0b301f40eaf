/*
 * Replaces a run of text with a box with rounded corners in the given color, and draws the text in
 * white on top of it. getSize reports the text width plus 5 px of padding on each side. draw
 * reuses that same width for the box, so the layout reserves exactly the space the box covers.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class RoundedBackgroundSpan extends ReplacementSpan {
    private final float horizontalPadding;
    private final int color;
    private final float verticalPadding;

    public RoundedBackgroundSpan(int color) {
        this.color = color;
        this.verticalPadding = 2.0f;
        this.horizontalPadding = 5.0f;
    }

    private final float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The box spans the font's top-to-bottom extent around baseline y, plus 2 px above and
        // below. For example, text 40 px wide gives a box from x to x + 50.
        RectF rectF = new RectF(x, (y + paint.getFontMetrics().top) - this.verticalPadding, getSize(paint, text, start, end, paint.getFontMetricsInt()) + x, y + paint.getFontMetrics().bottom + this.verticalPadding);
        paint.setColor(this.color);
        canvas.drawRoundRect(rectF, 5.0f, 5.0f, paint);
        // The paint is shared with the layout, so it stays white after drawing.
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, this.horizontalPadding + x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        return MathKt.roundToInt(measureTextWidth(paint, text, start, end) + (this.horizontalPadding * 2));
    }
}
