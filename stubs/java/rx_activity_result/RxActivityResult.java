/*
 * Stand-in for RxActivityResult (rx_activity_result, RxJava 1; not served by Maven Central):
 * RxActivityResult.on(activity).startIntent(intent) starts the intent for a result through a
 * headless fragment of the activity and emits the Result once it comes back.
 */
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class RxActivityResult {
    private static final String TAG = "RxActivityResultStandIn";
    private static final int REQUEST_CODE = 43;
    private static Application application;

    private RxActivityResult() {
    }

    /**
     * This stub only stores the application, and nothing here reads it; in RxActivityResult,
     * register hooks activity lifecycle callbacks, which the library needs before
     * on(...).startIntent can deliver results.
     */
    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.create(new Observable.OnSubscribe<Result<T>>() {
                @Override
                public void call(final Subscriber<? super Result<T>> subscriber) {
                    FragmentManager fm = activity.getFragmentManager();
                    HolderFragment fragment = (HolderFragment) fm.findFragmentByTag(TAG);
                    if (fragment == null) {
                        fragment = new HolderFragment();
                        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }
                    fragment.start(intent, new OnResult() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            subscriber.onNext(new Result<>(activity, resultCode, data));
                            subscriber.onCompleted();
                        }
                    });
                }
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
    }

    interface OnResult {
        void onResult(int resultCode, Intent data);
    }

    /** Headless fragment that starts the intent and receives its result. */
    public static class HolderFragment extends Fragment {
        private OnResult pending;

        void start(Intent intent, OnResult onResult) {
            pending = onResult;
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            OnResult r = pending;
            pending = null;
            r.onResult(resultCode, data);
        }
    }
}
