package com.chat.collage.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple grid: rectangular cells between movable lines. Vertical line k is boundary k + 1
 * between the edges, and likewise for the horizontal lines.
 */
public class GridImagesViewSimple extends GridImagesView<CustomImageView> {

    private final List<LineDescription> vLines = new ArrayList<LineDescription>();
    private final List<LineDescription> hLines = new ArrayList<LineDescription>();

    public GridImagesViewSimple(Context context, int n) {
        super(context, n);
        for (int k = 1; k < cols; k++)
            vLines.add(new LineDescription((float) k / cols));
        for (int k = 1; k < rows; k++)
            hLines.add(new LineDescription((float) k / rows));
    }

    @Override
    protected CustomImageView newCell(Context context) {
        return new CustomImageView(context);
    }

    @Override
    protected float columnAt(int b) {
        return b == 0 || b == cols ? super.columnAt(b) : vLines.get(b - 1).varp;
    }

    @Override
    protected float rowAt(int b) {
        return b == 0 || b == rows ? super.rowAt(b) : hLines.get(b - 1).varp;
    }

    public List<LineDescription> get_vLines() {
        return vLines;
    }

    public List<LineDescription> get_hLines() {
        return hLines;
    }

    /** One description "c0,r0,c1,r1" a cell. */
    public String[] get_vPoint() {
        return descriptions;
    }

    /** Lays the cells out again from these descriptions and the lines' current positions. */
    public void refreshMe(String[] descriptions) {
        this.descriptions = descriptions;
        requestLayout();
    }
}
