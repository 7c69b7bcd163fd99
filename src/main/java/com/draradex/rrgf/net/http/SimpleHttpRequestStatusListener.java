/*
 * Shows a progress dialog when a request starts and dismisses it when the request finishes or is
 * cancelled; with a null FragmentManager every callback does nothing.
 */
package com.draradex.rrgf.net.http;

import android.support.v4.app.FragmentManager;

import com.draradex.rrgf.dialog.ProgressFragDialog;

public class SimpleHttpRequestStatusListener extends
		AbsHttpRequestStatusListener {

	/**
	 * Created with the listener, so onStart and the dismiss callbacks act on the same dialog.
	 */
	private ProgressFragDialog dialog = new ProgressFragDialog();
	private FragmentManager fragManager;

	public SimpleHttpRequestStatusListener(FragmentManager fragManager) {
		if (fragManager != null)
			this.fragManager = fragManager;
	}

	@Override
	public void onStart() {
		if (fragManager != null)
			dialog.singletonShow(fragManager, "FragmentDialog");
	}

	@Override
	public void onCanceled() {
		if (fragManager != null)
			dialog.singletonDismiss();
	}

	@Override
	public void onFinished() {
		if (fragManager != null)
			dialog.singletonDismiss();
	}
}
