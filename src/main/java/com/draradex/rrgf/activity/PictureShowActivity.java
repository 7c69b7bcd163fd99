/*
 * startFrom packs a copy of the URL list and the tapped index into a bundle for AppUtil to launch
 * with. onCreate reads the list back and sets up a pager adapter that creates an ImageView for
 * each page as it is needed, loads it with Glide and removes it when the pager lets it go. A page
 * listener keeps the title in step, and the starting index is clamped to the list before the first
 * page and title are set.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one per page, starting at the one tapped; the title reads
 * "position/count".
 */
public class PictureShowActivity extends AbstractActivity {

    SubImageButton btnBack;
    TextView tvTitle;
    ViewPager viewPager;

    /**
     * Read from the "urls" extra in onCreate and used by both the adapter and the title.
     */
    private ArrayList<String> urls;

    public static void startFrom(Activity activity, List<String> urls, int position) {
        Bundle bundle = new Bundle();
        // A Bundle only stores string lists as an ArrayList, so any List passed in is copied into
        // one.
        bundle.putStringArrayList("urls", new ArrayList<>(urls));
        bundle.putInt("position", position);
        AppUtil.startActivity_(activity, PictureShowActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_show_activity);
        ButterKnife.bind(this);
        urls = getIntent().getStringArrayListExtra("urls");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is bound to this activity, so loads follow its lifecycle.
                Glide.with(PictureShowActivity.this).load(urls.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView returned by instantiateItem.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // Clamps an index past the end, e.g. position 5 with 3 URLs opens page 2. With an empty
        // list the result is -1 and the title reads "0/0".
        int position = Math.min(getIntent().getIntExtra("position", 0), urls.size() - 1);
        viewPager.setCurrentItem(position);
        showTitle(position);
    }

    private void showTitle(int position) {
        // The title is one-based, so page 0 of 3 reads "1/3".
        tvTitle.setText((position + 1) + "/" + urls.size());
    }

    void onBack() {
        finish();
    }
}
