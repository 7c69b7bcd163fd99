/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1; not served by Maven
 * Central). Asks Android for the permissions through a headless fragment of the activity and
 * emits the answers: request(...) one Boolean (all granted), requestEach(...) one Permission per
 * name, in the order asked.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * When every name is already granted, each is emitted as granted and no dialog opens. Otherwise
 * only the missing names are asked, and a name with no result in the system's answer falls back to
 * isGranted.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return onMainThread(Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (!isGranted(p)) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    for (String p : permissions) {
                        subscriber.onNext(new Permission(p, true, false));
                    }
                    subscriber.onCompleted();
                    return;
                }
                holder().ask(missing.toArray(new String[0]), new Answer() {
                    @Override
                    public void onAnswer(String[] asked, int[] results) {
                        for (String p : permissions) {
                            boolean granted = isGranted(p);
                            for (int i = 0; i < asked.length && i < results.length; i++) {
                                if (asked[i].equals(p)) {
                                    granted = results[i] == PackageManager.PERMISSION_GRANTED;
                                }
                            }
                            boolean rationale = !granted && Build.VERSION.SDK_INT >= 23
                                    && activity.shouldShowRequestPermissionRationale(p);
                            subscriber.onNext(new Permission(p, granted, rationale));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        }));
    }

    /** Asks on the main thread: at once when subscribed there, else posted to it. */
    private static <T> Observable<T> onMainThread(final Observable<T> ask) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return Looper.myLooper() == Looper.getMainLooper() ? ask
                        : ask.subscribeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    private HolderFragment holder() {
        FragmentManager fm = activity.getFragmentManager();
        HolderFragment fragment = (HolderFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new HolderFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(String[] asked, int[] results);
    }

    /** Headless fragment that carries the system's permission dialog and its answer. */
    public static class HolderFragment extends Fragment {
        /**
         * Only one answer is held: an ask made before the last one is answered replaces it, and
         * only the latest subscriber hears back, whereas the library keeps a subject per
         * permission.
         */
        private Answer pending;

        public HolderFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, Answer answer) {
            pending = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            Answer answer = pending;
            pending = null;
            answer.onAnswer(permissions, grantResults);
        }
    }
}
