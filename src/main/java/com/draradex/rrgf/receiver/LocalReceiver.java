package com.draradex.rrgf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiver of the app's local broadcasts: a new inner message ("com.draradex.rrgf.innermsg") is
 * handed to the listeners added.
 */
public class LocalReceiver extends BroadcastReceiver {

    public static final String ACTION_INNER_MSG = "com.draradex.rrgf.innermsg";

    public interface OnMessageReceivedListener {
        void onInnerMsgReceived(Intent intent);
    }

    /** A listener that does nothing; override what is needed. */
    public static class SimpleLocalReceiver implements OnMessageReceivedListener {
        @Override
        public void onInnerMsgReceived(Intent intent) {
        }
    }

    private final List<OnMessageReceivedListener> listeners = new ArrayList<>();

    public void addOnMessageReceivedListener(OnMessageReceivedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_INNER_MSG.equals(intent.getAction())) {
            for (OnMessageReceivedListener l : listeners) {
                l.onInnerMsgReceived(intent);
            }
        }
    }
}
