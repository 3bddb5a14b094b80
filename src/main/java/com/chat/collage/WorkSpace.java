package com.chat.collage;

import android.net.Uri;
import android.widget.RelativeLayout;

import com.chat.collage.classes.GridImagesView;

/**
 * The current collage, shared by every part of the app: the grid number (256 and up for the
 * fancy grids), the image in each of the at most 12 cells, the layers and the style. CurrentSate
 * saves and restores these values.
 */
public class WorkSpace {
    public static RelativeLayout layerStickers;
    public static int _gridNumber;
    public static Uri[] imageUris = new Uri[12];
    public static GridImagesView<?> workLayer;
    public static int borderImageNum, bgImageNum, bgColorNum;
    public static float lineThinkness, shadowSize;
    public static int width, height, maxWorkWidhtHeight;
}
