/*
 * Builds a SharedManager tied to a Context, making a new instance on each getInstance_ call and
 * passing null to the parent constructor. init_ stores the context as mPActivity only when it is
 * an AbstractActivity; rebind swaps the context and reruns that check.
 */
package com.draradex.rrgf.mangager.shared;

import android.content.Context;
import android.util.Log;

import com.draradex.rrgf.base.AbstractActivity;

/**
 * 主界面所有分享功能的管理对象
 * 
 */
public final class SharedManager_
    extends SharedManager
{

    private Context context_;

    private SharedManager_(Context context) {
        super(null);
        context_ = context;
        init_();
    }

    public static SharedManager_ getInstance_(Context context) {
        return new SharedManager_(context);
    }

    private void init_() {
        if (context_ instanceof AbstractActivity) {
            mPActivity = ((AbstractActivity) context_);
        }
        else {
            // mPActivity is not touched here, so after a rebind it keeps its earlier value.
            Log.w("SharedManager_", "Due to Context class "+context_.getClass().getSimpleName()+", the @RootContext AbstractActivity won't be populated");
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
