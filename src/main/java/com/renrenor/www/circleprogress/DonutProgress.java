/*
 * Ring progress view built on the circleprogress library's DonutProgress that can swap the centre
 * percentage for custom text. setDrawText hides the base text by painting it transparent, while
 * textColor keeps the real color, and onDraw draws drawText in that color on top.
 */
package com.renrenor.www.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 环形进度：在 circleprogress 的 DonutProgress 上加了圆环内下方的文字（setText）
 * 和替换中间百分比的文字（setDrawText，空串则不显示）
 */
public class DonutProgress extends com.github.lzyzsd.circleprogress.DonutProgress {
    private final Paint drawTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String drawText;
    private int textColor;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captures the color the base view was given so that hiding and restoring can return to
        // it.
        textColor = super.getTextColor();
        drawTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        setInnerBottomText(text);
    }

    public void setDrawText(String text) {
        drawText = text;
        // null restores the remembered color. An empty string still hides the percentage, and
        // onDraw then draws nothing.
        super.setTextColor(text == null ? textColor : Color.TRANSPARENT);
    }

    public String getDrawText() {
        return drawText;
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        setInnerBottomTextColor(color);
        // The inner bottom text always follows the new color. The base text stays hidden while a
        // draw text is set.
        super.setTextColor(drawText == null ? color : Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawText != null && drawText.length() > 0) {
            drawTextPaint.setColor(textColor);
            drawTextPaint.setTextSize(getTextSize());
            // ascent is negative, so this centers the text vertically: height 200, ascent -30 and
            // descent 8 give a baseline at 111.
            canvas.drawText(drawText, getWidth() / 2f, (getHeight() - drawTextPaint.ascent() - drawTextPaint.descent()) / 2f, drawTextPaint);
        }
    }
}
