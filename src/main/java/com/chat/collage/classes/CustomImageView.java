package com.chat.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A cell of the grid layer. Its image is placed by mMatrix, and mScale is its zoom. A new image
 * or a new size fits the image to fill the cell (centre crop), unless the cell is restoring a
 * saved matrix.
 */
public class CustomImageView extends ImageView {

    private Matrix mMatrix = new Matrix();
    private float mScale = 1;
    private boolean restoring;

    public CustomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public Matrix getmMatrix() {
        return mMatrix;
    }

    public void setmMatrix(Matrix matrix) {
        mMatrix = matrix;
        setImageMatrix(matrix);
    }

    public float getmScale() {
        return mScale;
    }

    public void setmScale(float scale) {
        mScale = scale;
    }

    public void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!restoring)
            fit();
    }

    private void fit() {
        Drawable image = getDrawable();
        if (image == null || getWidth() == 0 || getHeight() == 0)
            return;
        mScale = Math.max((float) getWidth() / image.getIntrinsicWidth(), (float) getHeight() / image.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(mScale, mScale);
        matrix.postTranslate((getWidth() - image.getIntrinsicWidth() * mScale) / 2, (getHeight() - image.getIntrinsicHeight() * mScale) / 2);
        setmMatrix(matrix);
    }
}
