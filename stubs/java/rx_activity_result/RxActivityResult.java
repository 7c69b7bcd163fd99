package rx_activity_result;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for the RxActivityResult library (rx_activity_result, not served by a registry):
 * starts an intent for a result from an activity and emits the result when it comes back. A
 * headless fragment added to the activity receives the result.
 */
public final class RxActivityResult {

    private static Application application;

    private RxActivityResult() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static <T extends FragmentActivity> Builder<T> on(T activity) {
        if (application == null) {
            throw new IllegalStateException("RxActivityResult.register(application) was not called");
        }
        return new Builder<>(activity);
    }

    public static class Builder<T extends FragmentActivity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.create(new Observable.OnSubscribe<Result<T>>() {
                @Override
                public void call(final Subscriber<? super Result<T>> subscriber) {
                    ResultFragment fragment = new ResultFragment();
                    fragment.intent = intent;
                    fragment.callback = new Callback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(new Result<>(activity, resultCode, data));
                                subscriber.onCompleted();
                            }
                        }
                    };
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment, ResultFragment.class.getName()).commitNow();
                }
            });
        }
    }

    interface Callback {
        void onResult(int resultCode, Intent data);
    }

    /** Starts the intent once added, hands the result to the callback, and removes itself. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5a5a;
        Intent intent;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (callback != null) {
                callback.onResult(resultCode, data);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
