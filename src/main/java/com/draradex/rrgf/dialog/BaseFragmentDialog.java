package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragment dialogs: one instance is shown at most once at a time
 * (singletonShow / singletonDismiss), and subclasses reach their window through {@code dialog}.
 */
public class BaseFragmentDialog extends DialogFragment {

    protected Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Shows this dialog unless it is already shown. */
    public void singletonShow(FragmentManager fragmentManager, String tag) {
        if (!isAdded() && getFragmentManager() == null && fragmentManager.findFragmentByTag(tag) != this) {
            show(fragmentManager, tag);
        }
    }

    /** Whether the back key (and a touch outside) closes this dialog. */
    public void setCanCancelByBackKey(boolean canCancel) {
        setCancelable(canCancel);
    }

    /** Closes this dialog if it is shown, or still waiting to be shown (show() commits later). */
    public void singletonDismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
