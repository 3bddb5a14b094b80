package com.chat.collage.classes;

import android.content.Context;

/**
 * A fancy grid: the same cells as the simple grid k, drawn as ovals, with no movable lines.
 */
public class GridImagesViewFancy extends GridImagesView<FuncyImageView> {

    public GridImagesViewFancy(Context context, int k) {
        super(context, k);
    }

    @Override
    protected FuncyImageView newCell(Context context) {
        return new FuncyImageView(context);
    }
}
