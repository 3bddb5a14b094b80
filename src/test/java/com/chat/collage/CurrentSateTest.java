/*
 * Saves a collage with CurrentSate.saveState under a name, resets WorkSpace and builds a new
 * activity as after a restart, then restores it with CurrentSate.restore. The tests then check
 * that the grid, its line, the cell images and matrices, the stickers and the style all come back.
 * A third test checks that restoring a name never saved shows a toast and leaves the current
 * collage as it was.
 */
package com.chat.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;

import com.chat.collage.classes.CustomImageView;
import com.chat.collage.classes.GridImagesViewFancy;
import com.chat.collage.classes.GridImagesViewSimple;
import com.chat.collage.classes.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CurrentSateTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = restart();
    }

    /** Starts the app afresh, as after a restart: a new activity and the default collage. */
    private static MainActivity restart() {
        // WorkSpace is static and outlives each activity, so these fields are reset by hand; width
        // 0 makes onCreate size the collage to the screen's smaller side again.
        WorkSpace._gridNumber = 0;
        WorkSpace.width = 0;
        WorkSpace.borderImageNum = WorkSpace.bgImageNum = WorkSpace.bgColorNum = 0;
        WorkSpace.lineThinkness = WorkSpace.shadowSize = 0;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A real image file (a copy of an asset) put into the cell, as the app does with a photo. */
    private Uri putImage(String asset, int cell) throws Exception {
        // The cell's image is decoded from the copied file, not from the asset, and the file's URI
        // goes into the cell's slot of WorkSpace.imageUris.
        File file = new File(activity.getCacheDir(), cell + ".png");
        try (InputStream in = activity.getAssets().open(asset); FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        Uri uri = Uri.fromFile(file);
        try (InputStream in = new FileInputStream(file)) {
            WorkSpace.workLayer.setImageBitmap(BitmapFactory.decodeStream(in), cell);
        }
        WorkSpace.imageUris[cell] = uri;
        return uri;
    }

    /**
     * Flattens the 3 x 3 matrix into nine floats so assertArrayEquals can compare two matrices
     * value by value.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void simpleCollageComesBack() throws Exception {
        // 4 % 3 + 1 = 2 columns and 4 / 3 % 4 + 1 = 2 rows, so there is one vertical and one
        // horizontal line.
        activity.applyGridNumber(4); // 2 x 2
        GridImagesViewSimple grid = (GridImagesViewSimple) WorkSpace.workLayer;
        Uri first = putImage("images/grid_buttons/btnFrame1.png", 0);
        Uri third = putImage("images/stickers/1/2.png", 2);
        grid.get_vLines().get(0).varp = 0.3f;
        grid.refreshMe(grid.get_vPoint());
        WorkSpace.layerStickers.addView(new StickerImageView(activity, 0, 2, 10, 20, 1.5f, 30));
        // Rotation -1 leaves the view's rotation unset, and the @, ; and % in the text check that
        // it comes back unchanged character for character.
        StickerImageView text = new StickerImageView(activity, "Hi@you; 50%", Color.RED, 5, 6, 2, -1, 2);
        text.setShadowColor(Color.BLUE);
        text.setShadowSize(3);
        text.setTextBackground(Color.YELLOW);
        text.setAlpha(0.5f);
        WorkSpace.layerStickers.addView(text);
        grid.setCustomBorderId(2);
        grid.setCustomBackgroundImageId(1);
        grid.setCustomBackgroundColorId(3);
        grid.setLineThickness(4);
        grid.setShadowSize(5);
        grid.setSize(200, 100);
        // Runs the pending layout so each cell has its size and cell 2 has its centre-crop fit
        // before its matrix is read.
        ShadowLooper.idleMainLooper();
        Matrix moved = new Matrix();
        moved.setScale(2, 2);
        moved.postTranslate(-5, 7);
        // The matrix is set after layout so no later fit replaces it before the save.
        grid.get_imageViews().get(0).setmMatrix(moved);
        grid.get_imageViews().get(0).setmScale(2);
        float[] fitted = values(grid.get_imageViews().get(2).getmMatrix());
        float fittedScale = grid.get_imageViews().get(2).getmScale();
        CurrentSate.saveState("a", activity);

        // From here WorkSpace holds only defaults, so every value asserted below has to come from
        // the save named a.
        MainActivity restarted = restart();
        CurrentSate.restore("a", restarted);
        ShadowLooper.idleMainLooper();

        assertEquals(4, WorkSpace._gridNumber);
        GridImagesViewSimple back = (GridImagesViewSimple) WorkSpace.workLayer;
        assertEquals(0.3f, back.get_vLines().get(0).varp, 0);
        CustomImageView cell0 = back.get_imageViews().get(0);
        assertEquals(58, cell0.getRight()); // 0.3 * 200 less half the gap
        // The line at 0.3 of 200 stands at 60, and the gap of 4 takes 2 from each side: cell 0
        // ends at 58 and cell 1 starts at 62.
        assertEquals(62, back.get_imageViews().get(1).getLeft());
        assertEquals(96, cell0.getDrawable().getIntrinsicWidth());
        // The moved matrix survives the layout after the restore instead of being replaced by a
        // fresh fit.
        assertArrayEquals(values(moved), values(cell0.getmMatrix()), 0);
        assertEquals(2, cell0.getmScale(), 0);
        assertArrayEquals(fitted, values(back.get_imageViews().get(2).getmMatrix()), 0);
        assertEquals(fittedScale, back.get_imageViews().get(2).getmScale(), 0);
        // Only cells 0 and 2 were given images; every other of the 12 slots stays null.
        assertArrayEquals(new Uri[] {first, null, third, null, null, null, null, null, null, null, null, null}, WorkSpace.imageUris);

        assertEquals(2, WorkSpace.layerStickers.getChildCount());
        // Stickers come back in the order they were added: the image sticker first, then the text.
        StickerImageView image = (StickerImageView) WorkSpace.layerStickers.getChildAt(0);
        assertNull(image.getText());
        assertEquals(2, image.getJ());
        assertEquals(20, image.getY(), 0);
        assertEquals(1.5f, image.getScaleX(), 0);
        assertEquals(30, image.getRotation(), 0);
        text = (StickerImageView) WorkSpace.layerStickers.getChildAt(1);
        assertEquals("Hi@you; 50%", text.getText());
        assertEquals(Color.RED, text.getTextColor());
        // getTextAlpha reads the view's alpha, so this checks the setAlpha(0.5f) made before the
        // save.
        assertEquals(0.5f, text.getTextAlpha(), 0);
        assertEquals(Color.BLUE, text.getShadowColor());
        assertEquals(3, text.getShadowSize(), 0);
        assertEquals(2, text.getFontNum());
        assertEquals(Color.YELLOW, text.getTextBackground());
        assertEquals(2, text.getScaleY(), 0);

        assertEquals(2, WorkSpace.borderImageNum);
        assertEquals(1, WorkSpace.bgImageNum);
        assertEquals(3, WorkSpace.bgColorNum);
        // Shadow size 5 is applied as each cell's elevation.
        assertEquals(5, cell0.getElevation(), 0);
        assertNotNull(back.getForeground());
        // The saved 200 x 100 size wins over the screen-sized square the fresh onCreate set.
        assertEquals(200, back.getWidth());
        assertEquals(100, back.getHeight());
    }

    @Test
    public void fancyCollageComesBack() throws Exception {
        activity.applyGridNumber(256 + 1); // 2 ovals
        Uri second = putImage("images/stickers/0/1.png", 1);
        Matrix moved = new Matrix();
        // A pure rotation is nothing a fit would produce, so finding it after the restore shows
        // the saved matrix was applied.
        moved.setRotate(45);
        ((GridImagesViewFancy) WorkSpace.workLayer).get_imageViews().get(1).setmMatrix(moved);
        CurrentSate.saveState("f", activity);

        CurrentSate.restore("f", restart());
        ShadowLooper.idleMainLooper();

        assertEquals(257, WorkSpace._gridNumber);
        CustomImageView cell = ((GridImagesViewFancy) WorkSpace.workLayer).get_imageViews().get(1);
        assertNotNull(cell.getDrawable());
        assertArrayEquals(values(moved), values(cell.getmMatrix()), 0);
        assertEquals(second, WorkSpace.imageUris[1]);
    }

    @Test
    public void restoringANameNeverSavedChangesNothing() {
        // Grid 7 has 2 columns and 3 rows, unlike the default grid 0, so a reset of the grid would
        // show.
        activity.applyGridNumber(7);
        Object layer = WorkSpace.workLayer;
        WorkSpace.layerStickers.addView(new StickerImageView(activity, 1, 0, 0, 0, 1, -1));

        CurrentSate.restore("never", activity);

        assertEquals("Restore files mising!", ShadowToast.getTextOfLatestToast());
        assertEquals(7, WorkSpace._gridNumber);
        // The same layer object, not an equal new one, shows the grid was not rebuilt.
        assertSame(layer, WorkSpace.workLayer);
        assertEquals(1, WorkSpace.layerStickers.getChildCount());
        assertTrue(activity.findViewById(R.id.gridContainer).isShown());
    }
}
