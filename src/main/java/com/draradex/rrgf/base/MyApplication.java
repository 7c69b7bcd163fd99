package com.draradex.rrgf.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.draradex.rrgf.activity.ConfigInputParamActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Map;

import rx_activity_result.RxActivityResult;

/**
 * The app's Application: keeps the application context for the code that has no Context at hand,
 * and sets up the libraries the screens use (activity results, routes, image loading).
 */
@ReportsCrashes()
public class MyApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // ConfigActivity reports each outcome of a logger set-up through ACRA's error reporter.
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        RxActivityResult.register(this);
        registerRoutes();
        ARouter.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * The route tables that arouter-compiler and its build plugin make are not in this build, and
     * ARouter finds none by itself here: the library's own services and the screens that the code
     * opens by path ("/" + class name, in the group it names) are registered before init.
     */
    private static void registerRoutes() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("main", new IRouteGroup() {
                @Override
                public void loadInto(Map<String, RouteMeta> atlas) {
                    for (Class<?> screen : new Class<?>[]{ConfigInputParamActivity.class, StationMainActivity.class}) {
                        String path = "/" + screen.getName().replace('.', '/');
                        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, "main", null, -1, Integer.MIN_VALUE));
                    }
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
