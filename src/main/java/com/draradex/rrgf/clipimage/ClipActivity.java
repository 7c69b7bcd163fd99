package com.draradex.rrgf.clipimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;

/**
 * Clips a picture (the intent's data Uri, or extra "filePath") to the middle part with the
 * proportions of extras "width" x "height" (square when absent), scaled to that size. Done puts
 * the clip into the image loader's disk cache under the key its caller reads back: the portrait
 * tag of the user (ClipRequestBean type 1) or the plant picture key of the place (type 0), and
 * answers RESULT_OK.
 */
public class ClipActivity extends AbstractActivity {

    private Bitmap source;
    private ClipRequestBean clipRequest;
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_activity);
        clipRequest = (ClipRequestBean) getIntent().getSerializableExtra("clipRequest");
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                InputStream in = getContentResolver().openInputStream(uri);
                source = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                source = BitmapFactory.decodeFile(getIntent().getStringExtra("filePath"));
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(source);
    }

    /** Done: saves the clip and goes back. */
    @Override
    public void onRightClick() {
        if (source == null || clipRequest == null) {
            finish();
            return;
        }
        int w = width > 0 ? width : Math.min(source.getWidth(), source.getHeight());
        int h = height > 0 ? height : w;
        // the largest middle part with the proportions w:h
        int cw = source.getWidth();
        int ch = cw * h / w;
        if (ch > source.getHeight()) {
            ch = source.getHeight();
            cw = ch * w / h;
        }
        Bitmap clip = Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2, cw, ch);
        clip = Bitmap.createScaledBitmap(clip, w, h, true);
        String key = diskCacheKey(clipRequest);
        try {
            ImageLoader.getInstance().getDiskCache().save(key, clip);
            setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        finish();
    }

    /** The disk cache key the caller reads the clip back under. */
    protected String diskCacheKey(ClipRequestBean clipRequest) {
        return clipRequest.getType() == 1
                ? LoadImageUtil.createPortraitTag(clipRequest.getId())
                : LoadImageUtil.createStationPicDiskCacheKey(clipRequest.getId(), clipRequest.getIndex());
    }
}
