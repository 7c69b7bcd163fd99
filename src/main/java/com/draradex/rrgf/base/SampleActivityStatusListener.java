package com.draradex.rrgf.base;

/**
 * Listener of an AbstractActivity's life: override the steps of interest.
 */
public class SampleActivityStatusListener {

    /** Called when the activity is destroyed. */
    public void onDestroy() {
    }
}
