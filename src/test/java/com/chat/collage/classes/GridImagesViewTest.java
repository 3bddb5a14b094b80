/*
 * Robolectric tests that lay out a GridImagesViewSimple and a CustomImageView at fixed pixel
 * sizes, then check the cells' bounds and the image matrix. The static WorkSpace.lineThinkness is
 * reset before each test.
 */
package com.chat.collage.classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.chat.collage.WorkSpace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridImagesViewTest {

    @Before
    public void noGap() {
        // The gap is a static shared by every view, so it is zeroed here to keep one test's gap
        // out of the next.
        WorkSpace.lineThinkness = 0;
    }

    private static void layOut(View view, int w, int h) {
        // EXACTLY specs give the view the requested size, so the expected bounds follow only from
        // w and h.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    private static int[] bounds(View cell) {
        return new int[] {cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom()};
    }

    @Test
    public void cellsFollowTheirDescriptionsAndTheLines() {
        GridImagesViewSimple grid = new GridImagesViewSimple(RuntimeEnvironment.getApplication(), 11); // 3 x 4
        assertEquals(12, grid.get_imageViews().size());
        assertEquals("2,1,3,2", grid.get_vPoint()[5]);
        layOut(grid, 300, 400);
        // 3 columns of 100 px and 4 rows of 100 px put "2,1,3,2" at 200..300 across and 100..200
        // down.
        assertArrayEquals(new int[] {200, 100, 300, 200}, bounds(grid.get_imageViews().get(5)));

        // Line positions are fractions of the size: 0.5 of 300 gives 150, and 0.9 of 400 gives
        // 360.
        grid.get_vLines().get(0).varp = 0.5f;
        grid.get_hLines().get(2).varp = 0.9f;
        String[] merged = grid.get_vPoint().clone();
        merged[0] = "0,0,2,1"; // spans the first two columns
        grid.refreshMe(merged);
        grid.setLineThickness(10);
        layOut(grid, 300, 400);
        // A thickness of 10 insets each edge by 5, the outer border included, so the merged cell
        // ends at 200 - 5 = 195.
        assertArrayEquals(new int[] {5, 5, 195, 95}, bounds(grid.get_imageViews().get(0)));
        // Cell 10 lies between the moved lines: 150 + 5 = 155 across and 360 + 5 = 365 down.
        assertArrayEquals(new int[] {155, 365, 195, 395}, bounds(grid.get_imageViews().get(10)));
    }

    @Test
    public void cellFitsItsImageUnlessRestoring() {
        CustomImageView cell = new CustomImageView(RuntimeEnvironment.getApplication());
        layOut(cell, 100, 50);
        cell.setImageBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // With a 100x50 view and a 20x20 bitmap, the scale is the larger of 100/20 = 5 and 50/20 =
        // 2.5.
        assertEquals(5, cell.getmScale(), 0); // centre crop: the wider side fills
        Matrix fitted = new Matrix();
        fitted.setScale(5, 5);
        // The 100x100 scaled image is centred in the 50 px height, so it shifts by (50 - 100) / 2
        // = -25.
        fitted.postTranslate(0, -25);
        assertEquals(fitted, cell.getmMatrix());

        layOut(cell, 40, 80);
        // For 40x80 the scale is the larger of 2 and 4.
        assertEquals(4, cell.getmScale(), 0);

        Matrix saved = new Matrix();
        saved.setTranslate(3, 4);
        cell.setmMatrix(saved);
        // While restoring, layout keeps the saved matrix instead of refitting it.
        cell.setRestoring(true);
        layOut(cell, 60, 60);
        assertEquals(saved, cell.getmMatrix());
        assertEquals(saved, cell.getImageMatrix());
    }
}
