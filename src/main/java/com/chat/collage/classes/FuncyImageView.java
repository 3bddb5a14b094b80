package com.chat.collage.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * A cell of a fancy grid: a CustomImageView drawn clipped to an oval.
 */
public class FuncyImageView extends CustomImageView {

    private final Path oval = new Path();

    public FuncyImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.reset();
        oval.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        canvas.clipPath(oval);
        super.onDraw(canvas);
    }
}
