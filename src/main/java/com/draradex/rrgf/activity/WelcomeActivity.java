/*
 * Shows a one-time guide of three full-screen images in a ViewPager with a circle indicator, and
 * skips straight to MainActivity once a stored flag says the guide has been seen. onCreate reads
 * the IS_FIRST_INSTALL preference. If it is false, onCreate clears the app's activity stack,
 * finishes this screen and starts MainActivity. Otherwise afterview, run by AndroidAnnotations
 * once the views are bound, attaches ImagePagerAdapter to the pager and the indicator. The last
 * page carries a button that leaves for MainActivity and writes the flag as false, so later
 * launches take the skip path.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.MeasureUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.holder.CircleIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.welcome_activity)
public class WelcomeActivity extends AbstractActivity {
    @ViewById
    ViewPager viewpager;
    @ViewById
    CircleIndicator indicator;

    private ImagePagerAdapter adapter;

    /**
     * Page order follows this array; the last entry is the page that gets the enter button.
     */
    private int[] drawableRes = {R.drawable.ic_guide_1, R.drawable.ic_guide_2, R.drawable.ic_guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default of true makes a missing preference, as on a fresh install, count as a first
        // launch.
        boolean isFirstInstall = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_FIRST_INSTALL, true);
        //非第一次打开apk 就不显示此页面
        if (!isFirstInstall) {
            // ActivityManager here is the app's own stack manager from commonutil, not
            // android.app.ActivityManager.
            ActivityManager.getStackManager().popAllActivitys();
            AppUtil.finish_(mPActivity);
            Intent intent = new Intent(mPActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppUtil.startActivity_(mPActivity, intent);
        }
    }

    @AfterViews
    void afterview() {
        adapter = new ImagePagerAdapter(mPActivity, drawableRes);
        viewpager.setAdapter(adapter);
        indicator.setViewPager(viewpager);
    }

    /**
     * Builds pages on demand. Each drawable becomes a stretched ImageView, and the final one is
     * wrapped in a RelativeLayout with a button pinned to the bottom.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        private int[] drawableRes;
        Activity mContext;

        public ImagePagerAdapter(Activity context, int[] imagesUri) {
            mContext = context;
            drawableRes = imagesUri;
        }

        @Override
        public int getCount() {
            return drawableRes.length;
        }

        /**
         * instantiateItem returns the page view itself as the key object, so an identity check
         * matches a page to its key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page whenever notifyDataSetChanged
         * is called.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            LayoutInflater.from(mContext);
            ImageView imageView = new ImageView(mContext, null);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(drawableRes[position]);
            // With the three drawables, positions 0 and 1 return a plain ImageView, while position
            // 2 (length 3 minus 1) gets the layout with the button.
            if (position == drawableRes.length - 1) {
                RelativeLayout layout = new RelativeLayout(mContext, null);
                view = layout;
                layout.setLayoutParams(
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                layout.addView(imageView);

                SubButton btn = new SubButton(mContext, null);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Finishes the guide, opens MainActivity, and then stores false so that
                        // onCreate skips the guide on the next launch.
                        AppUtil.finish_(mContext);
                        AppUtil.startActivity_(mContext, MainActivity.class);
                        SharedPrefUtil.putBoolean(mContext, SharedPreKey.IS_FIRST_INSTALL, false);
                    }
                });

                btn.setText(MyApplication.getAppContext().getString(R.string.welcomeactivity_1));
                btn.setTextSize(20);
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
                btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_btn_blue));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        MeasureUtil.dip2px(mContext, 50));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The button is 50dp tall and spans the width, less 40dp on each side, and sits
                // 80dp above the bottom edge.
                layoutParams.setMargins(MeasureUtil.dip2px(mContext, 40), 0, MeasureUtil.dip2px(mContext, 40), MeasureUtil.dip2px(mContext, 80));
                btn.setLayoutParams(layoutParams);
                layout.addView(btn);

                container.addView(view);
            } else {
                view = imageView;
                ViewParent vp = imageView.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(imageView);
                }
                container.addView(imageView);
            }
            return view;
        }
    }
}
