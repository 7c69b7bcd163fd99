package com.draradex.rrgf.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draradex.rrgf.image.ImageRequestBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner image (an ImageRequestBean's address, or a plain address) with Glide.
 */
public class BannerImageAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object url = path instanceof ImageRequestBean ? ((ImageRequestBean) path).getUrl() : path;
        Glide.with(context).load(url).into(imageView);
    }
}
