/*
 * Hosts two child fragments in ly_container and switches between them when the toolbar toggles.
 * show() adds a child under its tag the first time it is asked for, and after that only hides and
 * shows it, so each child keeps its state across switches. currentTag records which child is
 * visible, and onUpdate and onDoubleClickedUpdate are passed to that child only. The toolbar is
 * created in onCreateView and must exist before onResume calls into it.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.view.HomePageToolbar;

/**
 * Home tab: the toolbar switches between the plant list (StationFragment, shown first) and the
 * planned plants (IntentionListFragment). Both are kept as child fragments; the hidden one stays.
 */
public class HomePageFragment extends AbstractFragment<MainActivity> {

    private static final String TAG_STATION = "station";
    private static final String TAG_INTENTION = "intention";

    private HomePageToolbar toolbar;
    /**
     * Null until the first show(); currentFragment returns null in that case.
     */
    private String currentTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_page_frag, container, false);
        toolbar = (HomePageToolbar) view.findViewById(R.id.toolbar);
        // STATION_FRAG maps to the station tag, and any other action maps to the intention tag.
        toolbar.setActionToggledListener(new HomePageToolbar.onActionToggledListener() {
            @Override
            public void onActionToggled(HomePageToolbar.Action action) {
                show(action == HomePageToolbar.Action.STATION_FRAG ? TAG_STATION : TAG_INTENTION);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show(TAG_STATION);
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.onResume();
    }

    private void show(String tag) {
        // Toggling to the tab already shown does nothing, so no empty transaction is committed.
        if (tag.equals(currentTag)) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // With only two tags, the one not requested is the one to hide; for example
        // show("intention") hides the fragment tagged "station", if it has been added.
        Fragment current = fm.findFragmentByTag(TAG_STATION.equals(tag) ? TAG_INTENTION : TAG_STATION);
        if (current != null) {
            ft.hide(current);
        }
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            // Only the first request for a tag creates its fragment; later requests find it by tag
            // and take the show branch.
            f = TAG_STATION.equals(tag) ? new StationFragment() : IntentionListFragment_.builder().build();
            ft.add(R.id.ly_container, f, tag);
        } else {
            ft.show(f);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, at the cost of the switch being lost if that state is restored.
        ft.commitAllowingStateLoss();
        currentTag = tag;
    }

    private AbstractFragment currentFragment() {
        Fragment f = currentTag == null ? null : getChildFragmentManager().findFragmentByTag(currentTag);
        // instanceof is also false for null, which covers both a missing tag and a missing
        // fragment.
        return f instanceof AbstractFragment ? (AbstractFragment) f : null;
    }

    @Override
    public void onUpdate() {
        AbstractFragment f = currentFragment();
        if (f != null) {
            f.onUpdate();
        }
    }

    @Override
    public void onDoubleClickedUpdate() {
        AbstractFragment f = currentFragment();
        if (f != null) {
            f.onDoubleClickedUpdate();
        }
    }
}
