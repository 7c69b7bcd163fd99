/*
 * Wraps the singleton Universal Image Loader behind presets. Each loader method builds a
 * DisplayImageOptions with placeholder drawables for loading, for an empty URI and for failure,
 * plus memory and disk caching, RGB_565 bitmaps and EXIF-aware rotation. It then calls
 * displayImage, which loads asynchronously into the given view. Station and portrait loaders first
 * pass an optional cache key through cachedOr, so a picture already stored in the disk cache under
 * that key is shown from its file instead of from the url. The key builders produce such keys, and
 * the remaining methods read, size or clear the same disk cache.
 */
package com.draradex.rrgf.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

/**
 * 加载图片工具类
 */
public class LoadImageUtil {
    /**
     * 加载图片
     *
     * @param url               图片url
     * @param imageView         所在imageView
     * @param resId             默认图片resId
     * @param imageScaleType    图片显示方式
     * @param isCacheInDiskAndM true则缓存
     */
    public static void loadImage(String url, ImageView imageView,
                                 int resId, ImageScaleType imageScaleType, boolean isCacheInDiskAndM) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // A null loading drawable leaves no placeholder during the load; resId appears only for an
        // empty url or a failure.
        builder.showImageOnLoading(null);
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);

        // One flag drives both caches; loadPicWithLocalUrl passes false so local pictures are kept
        // in neither cache.
        builder.cacheInMemory(isCacheInDiskAndM);
        builder.cacheOnDisk(isCacheInDiskAndM);

        // RGB_565 uses 2 bytes per pixel instead of 4 and drops transparency.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // Lets the loader rotate pictures by their EXIF orientation.
        builder.considerExifParams(true);

        builder.imageScaleType(imageScaleType);

        ImageLoader.getInstance().displayImage(
                url, imageView, builder.build(), null);
    }

    /**
     * 加载图片
     *
     * @param url            图片url
     * @param imageView      所在imageView
     * @param resId          默认图片resId
     * @param imageScaleType 图片显示方式
     */
    public static void loadImage(String url, ImageView imageView, int resId,
                                 ImageScaleType imageScaleType) {
        // Same as the five-argument form, with both caches on.
        loadImage(url, imageView, resId, imageScaleType, true);
    }

    /**
     * 加载图片
     *
     * @param url            图片url
     * @param resId          默认图片resId
     * @param imageView      所在imageView
     * @param imageScaleType 图片显示方式
     */
    public static void loadImage(String url, int resId,
                                 ImageView imageView, ImageScaleType imageScaleType) {

        // The argument order, int before ImageView, selects this overload. It differs from the
        // first overload by also showing resId while loading and by always caching.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.showImageOnLoading(resId);
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);//RGB_565
        builder.considerExifParams(true);

        builder.imageScaleType(imageScaleType);

        ImageLoader.getInstance().displayImage(
                url, imageView, builder.build(), null);

    }

    /**
     * 加载图片
     *
     * @param url         图片url
     * @param imageView   所在imageView
     * @param imageScaleType 图片显示方式
     */
    public static void loadImage(String url, ImageView imageView, ImageScaleType imageScaleType) {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 没有默认背景
        builder.showImageOnLoading(null);
        // A resource id of 0 sets no image, so an empty url or a failure leaves the view without
        // any fallback.
        builder.showImageForEmptyUri(0);
        builder.showImageOnFail(0);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);

        builder.imageScaleType(imageScaleType);

        ImageLoader.getInstance().displayImage(
                url, imageView, builder.build(), null);
    }

    /**
     * 加载图片
     *
     * @param url       图片url
     * @param resId     默认图片resId
     * @param imageView 所在imageView
     */
    public static void loadImage(String url, int resId, ImageView imageView) {

        // Same placeholders as the overload above, but with fixed EXACTLY scaling and rounded
        // corners.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.showImageOnLoading(resId);
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);//RGB_565
        builder.considerExifParams(true);

        // Corner radius of 5 pixels.
        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY);
        ImageLoader.getInstance().displayImage(
                url, imageView, builder.build(), null);

    }

    /**
     * 加载头像
     *
     * @param url       url
     * @param imageView 所在imageView
     */
    public static void loadPortrait(String url, ImageView imageView) {
        // A null cache key makes cachedOr return url unchanged.
        loadPortrait(null, url, imageView);

    }

    /**
     * 加载头像
     */
    public static void loadPortrait(String cacheKey, String url,
                                    ImageView imageView) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // The portrait thumbnail stands in while loading, for an empty url and on failure.
        builder.showImageOnLoading(R.drawable.ic_portrait_thumb);
        builder.showImageForEmptyUri(R.drawable.ic_portrait_thumb);
        builder.showImageOnFail(R.drawable.ic_portrait_thumb);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);//RGB_565
        builder.considerExifParams(true);

        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY);

        ImageLoader.getInstance().displayImage(
                cachedOr(cacheKey, url), imageView, builder.build(), null);
    }

    /**
     * 加载缩略图
     *
     * @param url       图片地址
     * @param imageView 容器
     */
    public static void loadStationPicThumb(String url, ImageView imageView) {
        // Passing 0 as the default resource selects the station thumbnail placeholder in the
        // four-argument form.
        loadStationPicThumb(null, url, imageView, 0);
    }

    public static void loadStationPicThumb(String cacheKey, String url,
                                           ImageView imageView) {
        loadStationPicThumb(cacheKey, url, imageView, 0);
    }

    public static void loadStationPicThumb(String url, int resId,
                                           ImageView imageView) {
        loadStationPicThumb(null, url, imageView, resId);
    }

    public static void loadStationPicThumb(String cacheKey, String url,
                                           ImageView imageView, int defaultResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // defaultResId 0 means the caller gave no placeholder, so ic_stationpic_thumb is used; any
        // other id is used as given for all three states.
        builder.showImageOnLoading(defaultResId == 0 ? R.drawable.ic_stationpic_thumb : defaultResId);
        builder.showImageForEmptyUri(defaultResId == 0 ? R.drawable.ic_stationpic_thumb : defaultResId);
        builder.showImageOnFail(defaultResId == 0 ? R.drawable.ic_stationpic_thumb : defaultResId);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);

        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY);

        DisplayImageOptions options = builder.build();

        ImageLoader.getInstance().displayImage(
                cachedOr(cacheKey, url), imageView, options, null);
    }

    /**
     * 加载大图
     *
     * @param url       图片地址
     * @param imageView 容器
     */
    public static void loadStationViewpagerPic(String url, ImageView imageView) {
        loadStationViewpagerPic(null, url, imageView);

    }

    /**
     * 加载大图
     */
    public static void loadStationViewpagerPic(String cacheKey, String url,
                                               ImageView imageView) {
        // Same rounded EXACTLY setup as the thumbnail, with the viewpager default picture as
        // placeholder.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.showImageOnLoading(R.drawable.ic_stationpic_viewpager_default);
        builder.showImageForEmptyUri(R.drawable.ic_stationpic_viewpager_default);
        builder.showImageOnFail(R.drawable.ic_stationpic_viewpager_default);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.bitmapConfig(Bitmap.Config.RGB_565);//RGB_565
        builder.considerExifParams(true);

        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY);

        DisplayImageOptions options = builder.build();

        ImageLoader.getInstance().displayImage(
                cachedOr(cacheKey, url), imageView, options, null);
    }

    /**
     * 创建电站图片的diskcache key
     *
     * @param plantId   电站id
     * @param picReqNum 电站图片requestNumber
     * @return 电站图片的key
     */
    public static String createStationPicDiskCacheKey(long plantId, int picReqNum) {
        return "file://plantid=" + plantId + "/picReqNum" + picReqNum;
    }

    /**
     * 创建电站图片的diskcache key
     *
     * @param plantId 电站id
     * @param picTime 图片时间
     * @return 电站图片的key
     */
    public static String createStationPicDiskCacheKey(long plantId, long picTime) {
        return "file://plantid=" + plantId + "/picTime" + picTime;
    }

    /**
     * 创建头像的Tag
     *
     * @param uid user uid
     * @return 头像缓存tag
     */
    public static String createPortraitTag(long uid) {
        return "file://uid=" + uid;
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache() {
        // Removes the files held by the loader's disk cache, including pictures stored under the
        // keys built here.
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * 获得磁盘缓存大小
     *
     * @return 磁盘缓存大小
     */
    public static String getDiskCacheSize() {
        // The size text comes from FileUtil, measured over the cache directory.
        File file = ImageLoader.getInstance().getDiskCache().getDirectory();
        try {
            return FileUtil.getDirectorySize(file);
        } catch (Exception e) {
            // Any exception goes to ExceptionUtil, and the method then returns an empty string
            // instead of a size.
            ExceptionUtil.handleException(e);
        }

        return "";
    }

    /**
     * 加载本地路径图片
     * 不缓存在磁盘和内存
     */
    public static void loadPicWithLocalUrl(String url, ImageView imageView, ImageScaleType imageScaleType) {
        // A null path returns at once and leaves the view untouched.
        if (url == null) {
            return;
        }

        String wrapUrl;
        if (url.startsWith("file://") || url.startsWith("content://")) {
            wrapUrl = url;
        } else {
            wrapUrl = ImageDownloader.Scheme.FILE.wrap(url);
        }
        // Caches are off, and ic_solarman_default_small appears only for an empty url or a
        // failure, since nothing shows while loading.
        loadImage(wrapUrl, imageView, R.drawable.ic_solarman_default_small, imageScaleType, false);
    }

    /**
     * 磁盘缓存中剪切后的图片
     * The clipped picture the disk cache keeps under key, or null when it keeps none.
     */
    public static Bitmap getClipedBitmapFromDiskCache(String key) {
        File file = ImageLoader.getInstance().getDiskCache().get(key);
        // A missing entry or file gives null; decodeFile also returns null for a file it cannot
        // decode, and it decodes at full size without sampling.
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /**
     * The picture kept in the disk cache under cacheKey (a clipped picture saved there before its
     * upload), else url.
     */
    private static String cachedOr(String cacheKey, String url) {
        File file = cacheKey == null ? null : ImageLoader.getInstance().getDiskCache().get(cacheKey);
        return file != null && file.exists() ? ImageDownloader.Scheme.FILE.wrap(file.getPath()) : url;
    }
}
