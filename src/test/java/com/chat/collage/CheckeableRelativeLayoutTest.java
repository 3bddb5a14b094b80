/*
 * Checks that a CheckeableRelativeLayout row paints its second child's background in the header
 * colour while checked and transparent while unchecked, and that toggle flips the checked state
 * both ways.
 */
package com.chat.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckeableRelativeLayoutTest {

    @Test
    public void checkedStateTintsTheSecondChild() {
        Context context = RuntimeEnvironment.getApplication();
        CheckeableRelativeLayout row = new CheckeableRelativeLayout(context, 0);
        // The plain View fills index 0, so the LinearLayout is the second child.
        row.addView(new View(context));
        LinearLayout tinted = new LinearLayout(context);
        row.addView(tinted);
        int header = context.getResources().getColor(R.color.header);
        // The header colour has to differ from transparent, or the checked and unchecked
        // backgrounds could not be told apart.
        assertTrue(header != Color.TRANSPARENT);

        row.setChecked(true);
        assertEquals(header, ((ColorDrawable) tinted.getBackground()).getColor());
        row.toggle();
        assertEquals(false, row.isChecked());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) tinted.getBackground()).getColor());
        row.toggle();
        assertEquals(true, row.isChecked());
        assertEquals(header, ((ColorDrawable) tinted.getBackground()).getColor());
    }
}
