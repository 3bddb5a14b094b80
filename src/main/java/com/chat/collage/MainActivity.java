package com.chat.collage;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.chat.collage.classes.GridImagesViewFancy;
import com.chat.collage.classes.GridImagesViewSimple;

/**
 * The launcher: the main page with the collage (the grid layer under the sticker layer) above
 * the grid picker.
 */
public class MainActivity extends FragmentActivity {

    public static Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        typeface = Typeface.SANS_SERIF;
        WorkSpace.layerStickers = (RelativeLayout) findViewById(R.id.layerStickers);
        getSupportFragmentManager().beginTransaction().add(R.id.gridContainer, new GridFragment()).commit();

        // The collage is a square as wide as the screen's smaller side, unless a size is set.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WorkSpace.maxWorkWidhtHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (WorkSpace.width == 0) {
            WorkSpace.width = WorkSpace.maxWorkWidhtHeight;
            WorkSpace.height = WorkSpace.maxWorkWidhtHeight;
        }
        applyGridNumber(WorkSpace._gridNumber);
    }

    /**
     * Replaces the grid layer with an empty one for grid n: fancy grid n - 256 from 256 on,
     * else simple grid n.
     */
    public void applyGridNumber(int n) {
        WorkSpace._gridNumber = n;
        RelativeLayout mainPage = (RelativeLayout) findViewById(R.id.mainPage);
        mainPage.removeView(WorkSpace.workLayer);
        if (n >= 256)
            WorkSpace.workLayer = new GridImagesViewFancy(this, n - 256);
        else
            WorkSpace.workLayer = new GridImagesViewSimple(this, n);
        WorkSpace.workLayer.setId(R.id.workLayer);
        mainPage.addView(WorkSpace.workLayer, 0);
        WorkSpace.workLayer.setSize(WorkSpace.width, WorkSpace.height);
        WorkSpace.imageUris = new Uri[12];
    }

    /** Shows the main page alone, without the grid picker. */
    public void gotoMainPage() {
        findViewById(R.id.gridContainer).setVisibility(View.GONE);
    }
}
