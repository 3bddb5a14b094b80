/*
 * Shows the collage grid choices as two horizontally paged sets of image buttons, six per page: an
 * 11-page normal set built from 63 btnFrame assets and an 11-page fancy set built from 64
 * fancyBtnFrame assets. Each button's tag holds its grid number, which is the asset number for
 * normal grids and the asset number plus 256 for fancy ones, and a tap passes that number to
 * MainActivity.applyGridNumber. The shared WorkSpace._gridNumber decides which pager opens on
 * which page in onCreateView, and which button each adapter highlights as it builds a page. The
 * currentGridImageButton field tracks one highlighted button across both pagers, so a tap can
 * clear the old highlight before marking the new one.
 */
package com.chat.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Implements the page-change listener so the fragment can register itself on both pagers.
 */
public class GridFragment extends Fragment implements
        ViewPager.OnPageChangeListener {

    /**
     * Host activity saved in onAttach; the click listener casts it to MainActivity, so taps assume
     * the fragment is attached to that activity.
     */
    private Activity activity;
    ViewPager viewPagerGridNormal;
    ViewPager viewPagerGridFancy;
    LinearLayout gridLayoutRoot;
    private AdView adView = null;
    /**
     * Button marked as the current grid. It is set by whichever adapter last built a page
     * containing the selected number, or by a tap, so it can come from either pager.
     */
    ImageButton currentGridImageButton = null;

    /**
     * Pages over the 63 normal grids; button tags equal the asset number, 0 to 62, so they never
     * reach the 256-and-up range used by the fancy set.
     */
    private class GridNormalPagerAdapter extends PagerAdapter {

        // Context to access resources
        Context mContext = null;

        @Override
        public int getCount() {
            // Pages needed for 63 grids at six per page, rounded up: 63 / 6 is 10 with remainder
            // 3, so an eleventh page holds the last three grids.
            int shapeAmount = 63;
            int ret_value = shapeAmount / 6;
            if (shapeAmount % 6 != 0)
                ret_value = shapeAmount / 6 + 1;
            return ret_value;
        }

        // Method that defines whether an object being displayed by the pager
        // is associated with the View generated from a certain page
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // right test.
            return view == object;
        }

        // Method for instantiation of pages inside the ViewPager
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate the page layout holding six grid buttons
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because container.addView below attaches it; a
            // PagerAdapter's instantiateItem is expected to add the page itself.
            View view = inflater
                    .inflate(R.layout.grid_one_page, null, false);

            // Six button slots per page, whose grid numbers count up from the page's first index
            // in this order.
            ImageButton imageButton0 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid0);
            ImageButton imageButton1 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid1);
            ImageButton imageButton2 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid2);
            ImageButton imageButton3 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid3);
            ImageButton imageButton4 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid4);
            ImageButton imageButton5 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid5);

            // Grid number of the page's first button; page 0 starts at 0 and page 10 starts at 60.
            int index = position * 6;
            // One try covers every asset read. If an asset fails to open, the buttons after it on
            // this page keep no image, tag or listener, and the highlight step is skipped, yet the
            // page is still added below.
            try {
                // Each button is filled only while its number is below 63. On the last page (index
                // 60), buttons 0 to 2 get grids 60 to 62 and buttons 3 to 5 keep no tag, which is
                // why the highlight checks test for a null tag before unboxing.
                if (index < 63) {
                    imageButton0
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            (("images/grid_buttons/btnFrame"
                                                    + index + ".png")))));
                    // The tag is the grid number that onClickListener later passes to
                    // applyGridNumber.
                    imageButton0.setTag(index);
                    imageButton0.setOnClickListener(onClickListener);
                }
                if ((index + 1) < 63) {

                    imageButton1
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/btnFrame"
                                                    + (index + 1) + ".png")));
                    imageButton1.setTag(index + 1);
                    imageButton1.setOnClickListener(onClickListener);
                }
                if ((index + 2) < 63) {

                    imageButton2
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/btnFrame"
                                                    + (index + 2) + ".png")));
                    imageButton2.setTag(index + 2);
                    imageButton2.setOnClickListener(onClickListener);
                }
                if ((index + 3) < 63) {

                    imageButton3
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/btnFrame"
                                                    + (index + 3) + ".png")));
                    imageButton3.setTag(index + 3);
                    imageButton3.setOnClickListener(onClickListener);
                }
                if ((index + 4) < 63) {

                    imageButton4
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/btnFrame"
                                                    + (index + 4) + ".png")));
                    imageButton4.setTag(index + 4);
                    imageButton4.setOnClickListener(onClickListener);
                }
                if ((index + 5) < 63) {

                    imageButton5
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/btnFrame"
                                                    + (index + 5) + ".png")));
                    imageButton5.setTag(index + 5);
                    imageButton5.setOnClickListener(onClickListener);
                }
                // A grid number of 0 counts as no selection and skips highlighting. Otherwise the
                // first button whose tag equals it gets the blue background and becomes
                // currentGridImageButton; because normal tags stay below 63, a fancy selection of
                // 256 or more never matches on these pages.
                if (WorkSpace._gridNumber != 0) {
                    if (imageButton0.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton0
                            .getTag()) {
                        imageButton0
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton0;
                    } else if (imageButton1.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton1
                            .getTag()) {
                        imageButton1
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton1;
                    } else if (imageButton2.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton2
                            .getTag()) {
                        imageButton2
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton2;
                    } else if (imageButton3.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton3
                            .getTag()) {
                        imageButton3
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton3;
                    } else if (imageButton4.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton4
                            .getTag()) {
                        imageButton4
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton4;
                    } else if (imageButton5.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton5
                            .getTag()) {
                        imageButton5
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton5;
                    }
                }
            } catch (Exception e) {
            }

            // Add the page to the pager
            container.addView(view);

            // Returned as the key object that isViewFromObject and destroyItem later receive.
            return view;
        }

        // Method for removing pages from the ViewPager, according to their
        // position
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view from instantiateItem, so removing it from the container
            // drops the page.
            container.removeView((View) object);
        }

        // Constructor
        public GridNormalPagerAdapter(Context context) {
            mContext = context;
        }
    }

    /**
     * Pages over the 64 fancy grids with the same six-button layout. Tags are the fancyBtnFrame
     * asset number plus 256, giving 256 to 319, which keeps them apart from normal tags so
     * onCreateView can tell which pager a stored grid number belongs to.
     */
    private class GridFancyPagerAdapter extends PagerAdapter {

        // Context to access resources
        Context mContext = null;

        @Override
        public int getCount() {
            // 64 / 6 is 10 with remainder 4, giving 11 pages; the last page (index 60) fills
            // buttons 0 to 3 with grids 60 to 63 and leaves two buttons untagged.
            int shapeAmount = 64;
            int ret_value = shapeAmount / 6;
            if (shapeAmount % 6 != 0)
                ret_value = shapeAmount / 6 + 1;
            return ret_value;
        }

        // Method that defines whether an object being displayed by the pager
        // is associated with the View generated from a certain page
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Method for instantiation of pages inside the ViewPager
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate the page layout holding six grid buttons
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater
                    .inflate(R.layout.grid_one_page, null, false);

            ImageButton imageButton0 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid0);
            ImageButton imageButton1 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid1);
            ImageButton imageButton2 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid2);
            ImageButton imageButton3 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid3);
            ImageButton imageButton4 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid4);
            ImageButton imageButton5 = (ImageButton) view
                    .findViewById(R.id.imageButtonGrid5);

            // Same page-to-index mapping as the normal pager: page 3 starts at 18.
            int index = position * 6;
            try {
                if (index < 64) {
                    imageButton0
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            (("images/grid_buttons/fancyBtnFrame"
                                                    + index + ".png")))));
                    // The offset of 256 keeps fancy tags out of the normal range: on page 2,
                    // button 3 loads fancyBtnFrame15 and is tagged 271.
                    imageButton0.setTag(index + 256);
                    imageButton0.setOnClickListener(onClickListener);
                }
                if ((index + 1) < 64) {

                    imageButton1
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/fancyBtnFrame"
                                                    + (index + 1) + ".png")));
                    imageButton1.setTag(index + 1 + 256);
                    imageButton1.setOnClickListener(onClickListener);
                }
                if ((index + 2) < 64) {

                    imageButton2
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/fancyBtnFrame"
                                                    + (index + 2) + ".png")));
                    imageButton2.setTag(index + 2 + 256);
                    imageButton2.setOnClickListener(onClickListener);
                }
                if ((index + 3) < 64) {

                    imageButton3
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/fancyBtnFrame"
                                                    + (index + 3) + ".png")));
                    imageButton3.setTag(index + 3 + 256);
                    imageButton3.setOnClickListener(onClickListener);
                }
                if ((index + 4) < 64) {

                    imageButton4
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/fancyBtnFrame"
                                                    + (index + 4) + ".png")));
                    imageButton4.setTag(index + 4 + 256);
                    imageButton4.setOnClickListener(onClickListener);
                }
                if ((index + 5) < 64) {

                    imageButton5
                            .setImageBitmap(BitmapFactory.decodeStream(mContext
                                    .getAssets().open(
                                            "images/grid_buttons/fancyBtnFrame"
                                                    + (index + 5) + ".png")));
                    imageButton5.setTag(index + 5 + 256);
                    imageButton5.setOnClickListener(onClickListener);
                }
                // Same highlight rule as the normal pager, but only selections from 256 to 319 can
                // match a tag here.
                if (WorkSpace._gridNumber != 0) {
                    if (imageButton0.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton0
                            .getTag()) {
                        imageButton0
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton0;
                    } else if (imageButton1.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton1
                            .getTag()) {
                        imageButton1
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton1;
                    } else if (imageButton2.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton2
                            .getTag()) {
                        imageButton2
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton2;
                    } else if (imageButton3.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton3
                            .getTag()) {
                        imageButton3
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton3;
                    } else if (imageButton4.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton4
                            .getTag()) {
                        imageButton4
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton4;
                    } else if (imageButton5.getTag() != null
                            && WorkSpace._gridNumber == (Integer) imageButton5
                            .getTag()) {
                        imageButton5
                                .setBackgroundResource(R.drawable.blue_button_bg);
                        currentGridImageButton = imageButton5;
                    }
                }
            } catch (Exception e) {
            }
            // Add the page to the pager
            container.addView(view);

            return view;
        }

        // Method for removing pages from the ViewPager, according to their
        // position
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Constructor
        public GridFancyPagerAdapter(Context context) {
            mContext = context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the click listener, which needs the activity to apply a tapped grid.
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_grid, container, false);

        viewPagerGridNormal = (ViewPager) view
                .findViewById(R.id.viewPagerGridNormal);
        // The fancy pager is created in code rather than found in the layout, and is placed into
        // relativeLayoutGridFancy further down.
        viewPagerGridFancy = new ViewPager(getActivity());

        // Every label in the layout takes the shared typeface held in MainActivity's static field.
        TextView label = (TextView) view.findViewById(R.id.textView);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView2);
        label.setTypeface(MainActivity.typeface);

        label = (TextView) view.findViewById(R.id.textView3);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView4);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView16);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView17);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView18);
        label.setTypeface(MainActivity.typeface);

        label = (TextView) view.findViewById(R.id.textView11);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView21);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView22);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView23);
        label.setTypeface(MainActivity.typeface);
        label = (TextView) view.findViewById(R.id.textView24);
        label.setTypeface(MainActivity.typeface);

        RelativeLayout layoutGridFancy = (RelativeLayout) view
                .findViewById(R.id.relativeLayoutGridFancy);
        layoutGridFancy.addView(viewPagerGridFancy);

        // Each adapter gets the activity as its context, which it uses for the layout inflater and
        // the asset manager.
        PagerAdapter adapter = new GridNormalPagerAdapter(getActivity());
        viewPagerGridNormal.setAdapter(adapter);

        adapter = new GridFancyPagerAdapter(getActivity());
        viewPagerGridFancy.setAdapter(adapter);

        // The fragment listens to both pagers, but its page-change callbacks below are empty.
        viewPagerGridNormal.setOnPageChangeListener(this);
        viewPagerGridFancy.setOnPageChangeListener(this);
        // Each indicator follows its own pager. The current page's dot uses the title color and
        // the other dots use the page-indicator color, with no outline stroke.
        CirclePageIndicator indicatorNormal = (CirclePageIndicator) view
                .findViewById(R.id.pagerIndicatorGridNormal);
        indicatorNormal.setViewPager(viewPagerGridNormal);
        indicatorNormal.setFillColor(getResources().getColor(
                R.color.color_title));
        indicatorNormal.setStrokeWidth(0);
        indicatorNormal.setPageColor(getResources().getColor(
                R.color.color_page_indicator_color));

        CirclePageIndicator indicatorFancy = (CirclePageIndicator) view
                .findViewById(R.id.pagerIndicatorGridFancy);
        indicatorFancy.setViewPager(viewPagerGridFancy);
        indicatorFancy.setFillColor(getResources().getColor(
                R.color.color_title));
        indicatorFancy.setStrokeWidth(0);
        indicatorFancy.setPageColor(getResources().getColor(
                R.color.color_page_indicator_color));

        // Opens the pager that holds the stored selection, on that selection's page. For example,
        // grid 14 opens normal page 14 / 6 = 2 (grids 12 to 17), and grid 270 opens fancy page
        // (270 - 256) / 6 = 2. A value of 0 or less leaves both pagers on their first page.
        if (WorkSpace._gridNumber > 0 && WorkSpace._gridNumber < 256) {
            viewPagerGridNormal.setCurrentItem(WorkSpace._gridNumber / 6);
        } else if (WorkSpace._gridNumber >= 256) {
            viewPagerGridFancy
                    .setCurrentItem((WorkSpace._gridNumber - 256) / 6);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This callback and the two below do nothing when the page changes.
     */
    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int index, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    /**
     * Shared by every button that both adapters fill. It is created with the fragment, so it
     * already exists when onCreateView sets the adapters.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Applies the tapped button's grid and moves the highlight to that button
            ((MainActivity) activity).applyGridNumber((Integer) v.getTag());
            // Null until a page build or a tap has set it; background resource 0 removes the old
            // button's blue background.
            if (currentGridImageButton != null)
                currentGridImageButton.setBackgroundResource(0);
            v.setBackgroundResource(R.drawable.blue_button_bg);
            // The cast holds because this listener is only attached to grid ImageButtons.
            currentGridImageButton = (ImageButton) v;
        }
    };
}
