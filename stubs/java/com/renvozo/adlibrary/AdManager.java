/*
 * Stand-in for the ad library's com.renvozo.adlibrary.AdManager (not served): a plain stand-in
 * that shows no ads; the pop-up never opens, so no listener is called.
 */
package com.renvozo.adlibrary;

import android.app.Activity;
import android.view.View;

import com.renvozo.adlibrary.bean.AdInfo;
import com.renvozo.adlibrary.bean.AdInfoContainer;

public class AdManager {

    public interface OnImageLoadStatusListener {
        void onImageLoadSuccessed(AdInfo adInfo);

        void onImageLoadFailed(AdInfo adInfo, Exception e);
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfoContainer adInfo);
    }

    public interface OnActionClickListener {
        void onImageClick(View view, AdInfoContainer container);
    }

    public AdManager(Activity activity, AdInfoContainer container, OnImageLoadStatusListener listener) {
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
    }

    /** No ads here: nothing is shown. */
    public void showAdDialog(int animType) {
    }

    public boolean isShowing() {
        return false;
    }
}
