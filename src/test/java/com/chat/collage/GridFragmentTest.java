/*
 * Starts MainActivity with a chosen grid number and checks the grid picker fragment. Its two
 * pagers, one for simple grids and one for fancy grids from 256 on, open on the page holding the
 * current grid with that grid's button highlighted, and tapping a button applies its grid and
 * moves the highlight.
 */
package com.chat.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.chat.collage.classes.GridImagesViewFancy;
import com.chat.collage.classes.GridImagesViewSimple;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GridFragmentTest {

    private static GridFragment start(int grid) {
        // onCreate applies WorkSpace._gridNumber, so the grid is set before the activity is built.
        WorkSpace._gridNumber = grid;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (GridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gridContainer);
    }

    /**
     * Each pager has 11 pages of six buttons tagged with their grid numbers; the selected button
     * has a background and the one tagged after it has none.
     */
    private static void assertPage(ViewPager pager, int page, int firstTag, int selected, GridFragment fragment) {
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(page, pager.getCurrentItem());
        for (int tag = firstTag; tag < firstTag + 6; tag++)
            assertNotNull(((ImageButton) pager.findViewWithTag(tag)).getDrawable());
        ImageButton current = (ImageButton) pager.findViewWithTag(selected);
        assertSame(current, fragment.currentGridImageButton);
        assertNotNull(current.getBackground());
        assertNull(pager.findViewWithTag(selected + 1).getBackground());
    }

    @Test
    public void pickerOpensThePageOfTheCurrentGrid() {
        // Grid 14 is on page 14 / 6 = 2, whose buttons are tagged 12 to 17.
        GridFragment fragment = start(14);
        assertPage(fragment.viewPagerGridNormal, 2, 12, 14, fragment);
        CirclePageIndicator indicator = fragment.getView().findViewById(R.id.pagerIndicatorGridNormal);
        // The indicator's page is read from its field mCurrentPage by reflection; it has to follow
        // the pager to page 2.
        assertEquals(2, (int) ReflectionHelpers.getField(indicator, "mCurrentPage"));
        assertEquals(0, fragment.viewPagerGridFancy.getCurrentItem());

        fragment = start(275);
        // Fancy grid 275 is fancy number 19, on page 19 / 6 = 3, whose first button is tagged 256
        // + 18.
        assertPage(fragment.viewPagerGridFancy, 3, 256 + 18, 275, fragment);
        indicator = fragment.getView().findViewById(R.id.pagerIndicatorGridFancy);
        assertEquals(3, (int) ReflectionHelpers.getField(indicator, "mCurrentPage"));
        assertEquals(0, fragment.viewPagerGridNormal.getCurrentItem());
    }

    @Test
    public void tappingAButtonAppliesItsGrid() {
        GridFragment fragment = start(14);
        ImageButton old = fragment.currentGridImageButton;
        Object oldLayer = WorkSpace.workLayer;

        // Grid 13 has 13 % 3 + 1 = 2 columns and 13 / 3 % 4 + 1 = 1 row, hence the 2 cells
        // asserted below.
        ImageButton tapped = (ImageButton) fragment.viewPagerGridNormal.findViewWithTag(13);
        tapped.performClick();
        assertEquals(13, WorkSpace._gridNumber);
        assertNotSame(oldLayer, WorkSpace.workLayer);
        assertTrue(WorkSpace.workLayer instanceof GridImagesViewSimple);
        assertEquals(2, WorkSpace.workLayer.get_imageViews().size());
        assertSame(tapped, fragment.currentGridImageButton);
        assertNotNull(tapped.getBackground());
        assertNull(old.getBackground());

        fragment.viewPagerGridFancy.findViewWithTag(257).performClick();
        assertEquals(257, WorkSpace._gridNumber);
        assertTrue(WorkSpace.workLayer instanceof GridImagesViewFancy);
        // Choosing a fancy grid also clears the highlight on the simple pager's button.
        assertNull(tapped.getBackground());
    }
}
