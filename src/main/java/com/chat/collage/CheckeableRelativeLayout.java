/*
 * A RelativeLayout that can serve as a checkable list item and shows its state by tinting its
 * second child. Checking paints that child with the header color and unchecking makes it
 * transparent; it is set to half opacity either way. toggle flips the flag through setChecked.
 */
package com.chat.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class CheckeableRelativeLayout extends RelativeLayout implements Checkable {
    
    private boolean isChecked;
    private List<Checkable> checkableViews;
    
    public CheckeableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(attrs);
    }
    
    public CheckeableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(attrs);
    }
    
    public CheckeableRelativeLayout(Context context,int checkableId) {
        super(context);
        initialise(null);
    }
    
    @Override
    public boolean isChecked() {
        return isChecked;
    }
    
    @Override
    public void setChecked(boolean isChecked) {
        // The child at index 1 must be a LinearLayout. Any other view there, or fewer than two
        // children, makes the cast or the calls on it fail.
        this.isChecked = isChecked;
        LinearLayout ly = (LinearLayout)this.getChildAt(1);
        ly.setAlpha(0.5f);
        ly.setBackgroundColor(isChecked ? getResources().getColor(R.color.header) : getResources().getColor(android.R.color.transparent));
    }
    
    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
    
    private void initialise(AttributeSet attrs) {
        this.isChecked = false;
    }
}
