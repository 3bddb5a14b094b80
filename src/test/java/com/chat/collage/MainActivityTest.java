/*
 * Launches MainActivity under Robolectric and checks its start state, the rebuild of the grid
 * layer for fancy grid numbers, and the interstitial ad that MyApplication holds.
 */
package com.chat.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.chat.collage.classes.GridImagesViewFancy;
import com.chat.collage.classes.GridImagesViewSimple;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshWorkSpace() {
        // WorkSpace is static and carries over between tests; width 0 makes onCreate size the grid
        // layer to the screen again.
        WorkSpace._gridNumber = 0;
        WorkSpace.width = 0;
    }

    /** The README's start command: the host creates MyApplication and launches MainActivity. */
    @Test
    public void startShowsTheGridLayerAndThePicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ViewGroup mainPage = activity.findViewById(R.id.mainPage);
        // applyGridNumber inserts the grid layer at index 0, so the sticker layer stays above it
        // at index 1.
        assertSame(WorkSpace.workLayer, mainPage.getChildAt(0));
        assertSame(WorkSpace.layerStickers, mainPage.getChildAt(1));
        assertTrue(WorkSpace.workLayer instanceof GridImagesViewSimple);
        // Grid 0 is 1 column by 1 row, a single cell.
        assertEquals(1, WorkSpace.workLayer.get_imageViews().size());
        assertEquals(WorkSpace.maxWorkWidhtHeight, WorkSpace.workLayer.getWidth());
        assertTrue(WorkSpace.workLayer.isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.gridContainer).getView().isShown());

        // Only the picker is hidden; the grid layer stays on screen.
        activity.gotoMainPage();
        assertFalse(activity.findViewById(R.id.gridContainer).isShown());
        assertTrue(WorkSpace.workLayer.isShown());
    }

    @Test
    public void applyGridNumberBuildsFancyGridsFrom256() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View old = WorkSpace.workLayer;

        activity.applyGridNumber(256 + 10); // 10 % 3 + 1 = 2 columns, 10 / 3 % 4 + 1 = 4 rows
        assertTrue(WorkSpace.workLayer instanceof GridImagesViewFancy);
        assertEquals(8, WorkSpace.workLayer.get_imageViews().size());
        // The old layer was removed from the page, not just covered by the new one.
        assertEquals(-1, ((ViewGroup) activity.findViewById(R.id.mainPage)).indexOfChild(old));
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ad is read from MyApplication's static field interstitialAd by reflection; setup
        // alone has to have loaded it.
        InterstitialAd ad = ReflectionHelpers.getStaticField(MyApplication.class, "interstitialAd");
        assertTrue(ad.isLoaded());

        MyApplication.showInterstital();
        // Showing the ad uses it up, so it reports not loaded afterwards.
        assertFalse(ad.isLoaded());
    }
}
