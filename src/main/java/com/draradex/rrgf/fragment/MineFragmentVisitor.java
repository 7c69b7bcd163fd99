/*
 * Guest version of the profile tab: it inflates the visitor layout and opens the visitor settings,
 * registration and login screens. Both Login and onSelfClicked open the same login screen.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.RegisterActivity;
import com.draradex.rrgf.activity.SetVisitorActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.util.AppUtil;

public class MineFragmentVisitor extends AbstractFragment<MainActivity> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_frag_visitor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onSet() {
        AppUtil.startActivity_(mPActivity, SetVisitorActivity.class);
    }

    void register() {
        // Registration opens with the slide-in-from-bottom animation and a 0 second animation
        // argument, while the other entries use the plain start call.
        AppUtil.startActivity_(mPActivity, RegisterActivity.class, R.anim.activity_open_in_from_bottom, 0);
    }

    void Login() {
        AppUtil.startActivity_(mPActivity, LoginActivity.class);
    }

    /**
     * Tapping the profile area as a guest leads to login, the same as Login.
     */
    void onSelfClicked() {
        AppUtil.startActivity_(mPActivity, LoginActivity.class);
    }

}
