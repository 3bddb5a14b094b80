package com.chat.collage.classes;

/**
 * A movable line between the cells of a simple grid.
 */
public class LineDescription {
    /** The line's position as a fraction (0..1) of the layer's width (vertical line) or height (horizontal line). */
    public float varp;

    public LineDescription(float varp) {
        this.varp = varp;
    }
}
