/*
 * Builds one collage sticker as an ImageView. The first constructor loads an image asset chosen by
 * folder i and file j, and the second renders its text into a bitmap with drawText. Both then call
 * place, which moves, scales and, when asked, rotates the view, and remembers the starting
 * position and scale for the getters. Each text setter stores its value and calls drawText again,
 * so the bitmap follows the current colour, shadow, font and background.
 */
package com.chat.collage.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * A sticker on WorkSpace.layerStickers: either the image asset images/stickers/i/j.png or a text
 * drawn into a bitmap, placed at x, y, scaled and rotated (a rotation of -1 leaves it).
 */
public class StickerImageView extends ImageView {

    /**
     * fontNum indexes this array, so a font number runs from 0 to 3.
     */
    private static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};
    private static final float TEXT_SIZE = 48;

    /**
     * A text sticker never sets these, so they keep 0 there.
     */
    private int i, j;
    private float mFirstX, mFirstY, mscale;
    /**
     * Stays null for an image sticker, which is how the two kinds can be told apart.
     */
    private String text;
    private int textColor, shadowColor, fontNum, textBackground;
    private float shadowSize;

    public StickerImageView(Context context, int i, int j, float x, float y, float scale, float rotation) {
        super(context);
        this.i = i;
        this.j = j;
        // If the asset can't be opened, the sticker is still placed, with no image.
        try (InputStream in = context.getAssets().open("images/stickers/" + i + "/" + j + ".png")) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
        }
        place(x, y, scale, rotation);
    }

    public StickerImageView(Context context, String text, int color, float x, float y, float scale, float rotation, int font) {
        super(context);
        this.text = text;
        this.textColor = color;
        this.fontNum = font;
        // The first bitmap uses the default shadow size of 0 and the default shadow and background
        // colours; the setters redraw with their own values.
        drawText();
        place(x, y, scale, rotation);
    }

    private void place(float x, float y, float scale, float rotation) {
        // These keep the values given here; later setX or setScaleX calls on the view don't change
        // them.
        mFirstX = x;
        mFirstY = y;
        mscale = scale;
        setX(x);
        setY(y);
        setScaleX(scale);
        setScaleY(scale);
        // -1 leaves the view's rotation as it is; any other value, 0 included, is applied.
        if (rotation != -1)
            setRotation(rotation);
    }

    /** Draws the text in its colour, shadow and font on its background colour. */
    private void drawText() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(textColor);
        paint.setTypeface(FONTS[fontNum]);
        paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The margin grows with the shadow: shadowSize 3 gives pad 11, so the bitmap is the text's
        // width plus 22 wide and its line height plus 22 high.
        int pad = 8 + (int) shadowSize;
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(text) + 2 * pad,
                (int) (metrics.descent - metrics.ascent) + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(textBackground);
        // The font's ascent is negative, so the baseline at pad - ascent puts the top of the
        // tallest glyph pad pixels below the bitmap's top.
        canvas.drawText(text, pad, pad - metrics.ascent, paint);
        setImageBitmap(bitmap);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        drawText();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        drawText();
    }

    /**
     * The text's transparency is the whole view's alpha, as set with setAlpha, not a field of its
     * own.
     */
    public float getTextAlpha() {
        return getAlpha();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        drawText();
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(float shadowSize) {
        this.shadowSize = shadowSize;
        drawText();
    }

    public int getFontNum() {
        return fontNum;
    }

    public void setFont(int font) {
        this.fontNum = font;
        drawText();
    }

    public int getTextBackground() {
        return textBackground;
    }

    public void setTextBackground(int textBackground) {
        this.textBackground = textBackground;
        drawText();
    }

    /**
     * The position and scale given at construction, not the view's current ones.
     */
    public float getmFirstX() {
        return mFirstX;
    }

    public float getmFirstY() {
        return mFirstY;
    }

    public float getMscale() {
        return mscale;
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }
}
