/*
 * Shows one picture per page of a ViewPager, with a "page/count" label, and reports taps with the
 * index of the shown page. AndroidAnnotations inflates slider_layout, injects the views and then
 * calls afterView, which installs an adapter over the urls list. update replaces that list,
 * refreshes the pager and returns it to the first page. updateIndex keeps the label in step after
 * setup, after update and after each page change. Taps on a page image and on the view with id ly
 * both reach on(), which passes the current index to the listener.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.image.ImageRequestBean;
import com.draradex.rrgf.image.LoadImageUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The plant's pictures, one per page, with "page/count" in a corner. A tap reports the index of
 * the picture shown.
 */
@EViewGroup(R.layout.slider_layout)
public class SliderLayout extends FrameLayout {

    /**
     * The injected views are null until afterView has run, so update must not be called before
     * then.
     */
    @ViewById(R.id.viewpager)
    ViewPager mViewPager;
    @ViewById
    TextView tvViewPagerIndex;

    /**
     * The adapter reads this list live, so every change to it must be followed by
     * notifyDataSetChanged, as update does; the ViewPager throws when its count changes without
     * that call.
     */
    private final List<String> urls = new ArrayList<>();
    private OnSliderClickedListener listener;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void afterView() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LoadImageUtil.loadStationViewpagerPic(urls.get(position), iv);
                // The pager keeps the touches of its pages, so each page passes its tap on.
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        on();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // With POSITION_NONE every existing page is dropped and rebuilt on
                // notifyDataSetChanged, so new urls replace the old images even at the same
                // positions.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        // Sets the label for the initial empty list, which gives "".
        updateIndex();
    }

    /** Shows these pictures, from the first; an empty list leaves no page. */
    public void update(List<? extends ImageRequestBean> beans) {
        urls.clear();
        if (beans != null) {
            for (ImageRequestBean bean : beans) {
                urls.add(bean.getUrl());
            }
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        // Jumps to the first page without animation, so the label is computed from index 0.
        mViewPager.setCurrentItem(0, false);
        updateIndex();
    }

    private void updateIndex() {
        // The pager index starts at 0, so with three urls the first page shows "1/3".
        tvViewPagerIndex.setText(urls.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    @Click(R.id.ly)
    void on() {
        if (listener != null) {
            // The index passed on starts at 0, as the pager's does.
            listener.OnSliderClicked(mViewPager.getCurrentItem());
        }
    }

    public void setOnSliderClickedListener(OnSliderClickedListener listener) {
        this.listener = listener;
    }

    public interface OnSliderClickedListener {
        void OnSliderClicked(int index);
    }
}
