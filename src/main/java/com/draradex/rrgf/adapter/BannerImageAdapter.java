/*
 * Shows one banner picture in an ImageView, with memory and disk caching. An image request
 * supplies both the URL and one placeholder resource, used while loading, for an empty URL and on
 * failure. Any other object is turned into a URL through toString.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.draradex.rrgf.image.ImageRequestBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads the banner's pictures: each item is an image request (its URL, its placeholder until
 * loaded) or a plain URL.
 */
public class BannerImageAdapter extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url;
        // Both kinds of item are cached in memory and on disk; only image requests add
        // placeholders.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (path instanceof ImageRequestBean) {
            ImageRequestBean bean = (ImageRequestBean) path;
            url = bean.getUrl();
            options.showImageOnLoading(bean.getDefaultPicResId())
                    .showImageForEmptyUri(bean.getDefaultPicResId())
                    .showImageOnFail(bean.getDefaultPicResId());
        } else {
            // A null item passes a null URL to the loader, with no placeholder set.
            url = path == null ? null : path.toString();
        }
        // Crops the picture to fill the banner's whole frame.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(url, imageView, options.build());
    }
}
