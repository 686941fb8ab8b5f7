/*
 * Draws two translucent sine waves that fill the lower part of the view. It animates them by
 * shifting a phase offset and scheduling its own redraw 30 ms later. Each onDraw advances the
 * offset, so the animation keeps running for as long as the view keeps being drawn.
 */
package com.renrenor.www.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹：两层半透明的正弦波，不停向右流动
 */
public class WaterWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float offset;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before layout; returning here also skips the redraw post, so no frames are
        // scheduled at size zero.
        if (w == 0 || h == 0) {
            return;
        }
        drawWave(canvas, w, h, offset, 0x66FFFFFF);
        drawWave(canvas, w, h, offset + w / 3f, 0x99FFFFFF);
        // The offset grows by 1/120 of the width per frame and wraps at w; at w = 360 that is 3
        // pixels every 30 ms.
        offset = (offset + w / 120f) % w;
        postInvalidateDelayed(30);
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // The centre line sits at half height, the amplitude is a quarter of the height, and
            // one full period spans the width, so y runs from h/4 to 3h/4.
            double y = h / 2.0 + h / 4.0 * Math.sin(2 * Math.PI * (x + shift) / w);
            path.lineTo(x, (float) y);
        }
        // Closing the path through the bottom corners fills the whole area under the curve.
        path.lineTo(w, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
