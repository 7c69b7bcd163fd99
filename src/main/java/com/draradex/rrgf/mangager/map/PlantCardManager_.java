/*
 * Builds a PlantCardManager tied to a Context, and each getInstance_ call makes a new instance.
 * init_ takes the context as the owning StationMainActivity when it is one, then registers for
 * view-change notices so that onAfterView runs once views are ready. rebind swaps the context and
 * repeats the same setup.
 */
package com.draradex.rrgf.mangager.map;

import android.content.Context;
import android.util.Log;

import com.draradex.rrgf.activity.StationMainActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 地图上的电站缩略展示控制manager
 * 
 */
public final class PlantCardManager_
    extends PlantCardManager
    implements OnViewChangedListener
{

    private Context context_;

    private PlantCardManager_(Context context) {
        context_ = context;
        init_();
    }

    public static PlantCardManager_ getInstance_(Context context) {
        return new PlantCardManager_(context);
    }

    private void init_() {
        // With any other context type, mPActivity is not assigned and only a warning is logged, so
        // code that reads it must cope with that.
        if (context_ instanceof StationMainActivity) {
            mPActivity = ((StationMainActivity) context_);
        }
        else {
            Log.w("PlantCardManager_", "Due to Context class "+context_.getClass().getSimpleName()+", the @RootContext StationMainActivity won't be populated");
        }
        // This runs on every init_, so each rebind registers this instance again.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Forwards every view-change notice received to onAfterView.
        onAfterView();
    }

}
