/*
 * Builds one full-page ImageView for each image request, loading its URL through the image loader
 * with the request's placeholder and caching in memory and on disk. updateImageContent replaces
 * the list. Because getItemPosition answers POSITION_NONE, that replacement rebuilds every page. A
 * click on a page reports the position the page was built for.
 */
package com.draradex.rrgf.adapter.pageradapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.rrgf.image.ImageRequestBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of pictures, one per image request (its URL, its placeholder until loaded); a tap on a
 * page tells the listener its index.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Starts as an empty list so getCount is zero before any update.
     */
    private List<? extends ImageRequestBean> datas = new ArrayList<>();
    private ViewPagerItemClickedListener listener;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void updateImageContent(List<? extends ImageRequestBean> datas) {
        // A null list is accepted, and getCount then treats it as zero pages.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<? extends ImageRequestBean> getDatas() {
        return datas;
    }

    public void setOnViewPagerItemClickedListener(ViewPagerItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        // FIT_CENTER shows the whole picture scaled inside the page, with no crop.
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageRequestBean bean = datas.get(position);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(bean.getDefaultPicResId())
                .showImageForEmptyUri(bean.getDefaultPicResId())
                .showImageOnFail(bean.getDefaultPicResId())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(bean.getUrl(), iv, options);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read at click time, so one set after the page was built
                    // still gets the tap. The index stays current, because changed data rebuilds
                    // every page.
                    listener.onItemClicked(position);
                }
            }
        });
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    /** Pages are rebuilt when the data changes (a removed picture must not stay). */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Told of a tap on a page. */
    public interface ViewPagerItemClickedListener {
        void onItemClicked(int index);
    }
}
