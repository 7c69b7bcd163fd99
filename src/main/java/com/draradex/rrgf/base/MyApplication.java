package com.draradex.rrgf.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for the code that has no Context at hand.
 */
public class MyApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
