package com.chat.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chat.collage.WorkSpace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The collage's grid layer for grid number n: n % 3 + 1 columns and n / 3 % 4 + 1 rows of
 * cells, in row order. Each cell has a description "c0,r0,c1,r1", the indexes of its left, top,
 * right and bottom boundaries; boundary 0 and the last one are the layer's edges. The style
 * setters keep their value in WorkSpace, where CurrentSate saves it, and apply it.
 */
public abstract class GridImagesView<T extends CustomImageView> extends RelativeLayout {

    private static final int[] BACKGROUND_COLORS = {Color.WHITE, Color.BLACK, Color.LTGRAY, Color.rgb(255, 224, 178)};

    protected final int cols, rows;
    protected String[] descriptions;
    protected final List<T> imageViews = new ArrayList<T>();
    private Drawable backgroundImage;
    private int backgroundColor;

    protected GridImagesView(Context context, int n) {
        super(context);
        cols = n % 3 + 1;
        rows = n / 3 % 4 + 1;
        descriptions = new String[cols * rows];
        for (int k = 0; k < descriptions.length; k++) {
            descriptions[k] = k % cols + "," + k / cols + "," + (k % cols + 1) + "," + (k / cols + 1);
            T cell = newCell(context);
            imageViews.add(cell);
            addView(cell);
        }
        // A new layer keeps the current style.
        setCustomBorderId(WorkSpace.borderImageNum);
        setCustomBackgroundImageId(WorkSpace.bgImageNum);
        setCustomBackgroundColorId(WorkSpace.bgColorNum);
        setShadowSize(WorkSpace.shadowSize);
    }

    protected abstract T newCell(Context context);

    /** Where vertical boundary b stands, as a fraction of the width. */
    protected float columnAt(int b) {
        return (float) b / cols;
    }

    /** Where horizontal boundary b stands, as a fraction of the height. */
    protected float rowAt(int b) {
        return (float) b / rows;
    }

    public List<T> get_imageViews() {
        return imageViews;
    }

    public void setImageBitmap(Bitmap bitmap, int index) {
        imageViews.get(index).setImageBitmap(bitmap);
    }

    public void setCustomBorderId(int id) {
        WorkSpace.borderImageNum = id;
        setForeground(asset("images/borders/border" + id + ".png"));
    }

    public void setCustomBackgroundImageId(int id) {
        WorkSpace.bgImageNum = id;
        backgroundImage = asset("images/backgrounds/bg" + id + ".png");
        invalidate();
    }

    public void setCustomBackgroundColorId(int id) {
        WorkSpace.bgColorNum = id;
        backgroundColor = BACKGROUND_COLORS[id];
        invalidate();
    }

    /** The gap between the cells. */
    public void setLineThickness(float thickness) {
        WorkSpace.lineThinkness = thickness;
        requestLayout();
    }

    public void setShadowSize(float size) {
        WorkSpace.shadowSize = size;
        for (T cell : imageViews)
            cell.setElevation(size);
    }

    public void setSize(int w, int h) {
        WorkSpace.width = w;
        WorkSpace.height = h;
        setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }

    /** The image of an asset, or null (no image) when it can't be read. */
    private Drawable asset(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            return new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        for (int i = 0; i < imageViews.size(); i++) {
            int[] cell = cellBounds(i);
            imageViews.get(i).measure(MeasureSpec.makeMeasureSpec(cell[2] - cell[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell[3] - cell[1], MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < imageViews.size(); i++) {
            int[] cell = cellBounds(i);
            imageViews.get(i).layout(cell[0], cell[1], cell[2], cell[3]);
        }
    }

    /** Left, top, right and bottom of cell i, from its description, less half the gap on each side. */
    private int[] cellBounds(int i) {
        String[] d = descriptions[i].split(",");
        float gap = WorkSpace.lineThinkness / 2;
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        return new int[] {
                Math.round(columnAt(Integer.parseInt(d[0])) * w + gap),
                Math.round(rowAt(Integer.parseInt(d[1])) * h + gap),
                Math.round(columnAt(Integer.parseInt(d[2])) * w - gap),
                Math.round(rowAt(Integer.parseInt(d[3])) * h - gap)};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (backgroundImage != null) {
            backgroundImage.setBounds(0, 0, getWidth(), getHeight());
            backgroundImage.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }
}
