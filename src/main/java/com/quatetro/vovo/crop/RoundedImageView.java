/*
 * Clips every draw of the ImageView to a circle whose radius is half the view's smaller side,
 * reusing one Path on each draw.
 */
package com.quatetro.vovo.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest circle centred in the view.
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clipPath.reset();
        // For a 300×200 view the centre is (150, 100) and the radius 100.
        clipPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // save/restore keeps the clip from lasting past this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
