/*
 * Paints the source into a same-sized transparent bitmap as a rounded rectangle inset by the
 * margin, strokes the same shape in white, then recycles the source; the key carries radius and
 * margin so each setting is cached apart.
 */
package com.quatetro.vovo.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners with the given radius (px), leaves a
 * transparent margin (px) round it and outlines the rounded shape with a thin white border.
 */
public class RoundedTransformationWithBorder implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedTransformationWithBorder(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // With a 100×80 source and margin 4 the rect is (4, 4, 96, 76); everything outside it
        // stays transparent.
        RectF rect = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The 2 px stroke is centred on the rect's edge, so about 1 px lies over the image and 1
        // px over the margin.
        borderPaint.setStrokeWidth(2f);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "roundedWithBorder(radius=" + radius + ", margin=" + margin + ")";
    }
}
