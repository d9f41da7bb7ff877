package com.quatetro.vovo.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Like CircleTransform, with a white ring drawn round the circle (its width a twentieth of the
 * image size, at least 1 px).
 */
public class CircleTransformWithBorder extends CircleTransform {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = super.transform(source);
        float r = result.getWidth() / 2f;
        float border = Math.max(1f, result.getWidth() / 20f);

        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(border);
        borderPaint.setAntiAlias(true);
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the whole ring inside the bitmap.
        new Canvas(result).drawCircle(r, r, r - border / 2f, borderPaint);
        return result;
    }

    @Override
    public String key() {
        // This key differs from the parent's, so a cached plain circle is never reused for a
        // bordered one.
        return "circleWithBorder";
    }
}
