/*
 * Starts MainActivity under Robolectric and checks which fragments its tabs hold. It then follows
 * pushed messages: a broadcast shaped like the push service's message intent arrives, the app
 * posts notifications and stores the messages, and the messages tab shows an unread badge and a
 * row per category. The main looper is idled after each tab switch and each broadcast, so
 * receivers and fragment transactions run before the assertions. The second test puts a user in
 * the local user table and clears the first-install flag. It then starts MainActivity from the
 * intent that WelcomeActivity_ launches.
 */
package com.draradex.rrgf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.fragment.HomePageFragment;
import com.draradex.rrgf.fragment.MineFragmentVisitor;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.widget.BadgeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The main screen's tabs. */
public class MainActivityTest extends ServerTest {

    @Test
    public void aVisitorSeesTheHomeTabAndTheVisitorsMineTab() {
        // Built with no extras and no login, so tab 0 is the home page, and tab 2 holds the
        // visitor's mine fragment once selected and idled.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.fragmentTabHost.findFragmentByIndex(0) instanceof HomePageFragment);
        a.fragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.fragmentTabHost.findFragmentByIndex(2) instanceof MineFragmentVisitor);
    }

    /** The push service's message intent, as the host sends it. */
    private static void push(String json) {
        // The broadcast carries the app's package as its category and the JSON in the message
        // extra; idling afterwards lets the receiver handle it before the caller asserts.
        MyApplication.getAppContext().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory("com.draradex.rrgf").putExtra("cn.jpush.android.MESSAGE", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedMessagesAreNotifiedAndShowTheirUnreadCountOnTheMessagesTab() {
        Accounts.Account acc = server.accounts.create();
        // The saved user has a fresh server token, and with first install turned off,
        // WelcomeActivity_ starts the next screen, whose intent then builds MainActivity.
        UserDao.getInStance().createOrUpdate(new UserBean("ann@example.org", "pw", acc.uid, acc.newToken(), null,
                "ann@example.org", null, null, null, "Ann"));
        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.IS_FIRST_INSTALL, false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        a.fragmentTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();

        // A type 2 message is titled Device alarm and listed under Warnings; a type 10 message is
        // titled Notice and listed under Notices; each posts one notification.
        push("{\"type\":2,\"messageId\":7,\"plantId\":70,\"plantName\":\"Roof\",\"dataloggerSn\":\"L1\","
                + "\"deviceSn\":\"D1\",\"createTime\":\"2026-12-15 09:10:00\"}");
        push("{\"type\":10,\"plantId\":80,\"plantName\":\"Barn\",\"deviceSn\":\"D2\",\"createTime\":\"2026-12-15 11:00:00\"}");

        List<Notification> posted = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The first notification's PendingIntent wraps an intent whose tabIndexToShow is 1, the
        // messages tab.
        assertEquals(1, shadowOf(posted.get(0).contentIntent).getSavedIntent().getIntExtra("tabIndexToShow", 0));
        StringBuilder notes = new StringBuilder();
        for (Notification n : posted) {
            notes.append(n.extras.getString(Notification.EXTRA_TITLE)).append(": ").append(n.extras.getString(Notification.EXTRA_TEXT)).append(';');
        }
        assertEquals("Device alarm: Plant Roof: L1 (data logger) D1 (device) has an alarm.;"
                + "Notice: Plant Barn: device D2 was added.;", notes.toString());
        // Child 1 of the tab host is the tab widget; child 1 of its second tab is the BadgeView,
        // which reads 2 after the two pushes.
        ViewGroup msgTab = (ViewGroup) ((ViewGroup) a.fragmentTabHost.getChildAt(1)).getChildAt(1);
        BadgeView badge = (BadgeView) msgTab.getChildAt(1);
        assertTrue(badge.isShown());
        assertEquals("2", badge.getText().toString());
        // Rows without tvTypeName are skipped. Each category row gives its name, its red unread
        // count and its latest text, with notices listed before warnings.
        ListView lv = ((PullToRefreshListView) a.fragmentTabHost.findFragmentByIndex(1).getView().findViewById(R.id.lv)).getRefreshableView();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).findViewById(R.id.tvTypeName) != null) {
                rows.append(((TextView) lv.getChildAt(i).findViewById(R.id.tvTypeName)).getText()).append(' ')
                        .append(((TextView) lv.getChildAt(i).findViewById(R.id.tvRed)).getText()).append(' ')
                        .append(((TextView) lv.getChildAt(i).findViewById(R.id.tvMsg)).getText()).append(';');
            }
        }
        assertEquals("Notices 1 Plant Barn: device D2 was added.;"
                + "Warnings 1 Plant Roof: L1 (data logger) D1 (device) has an alarm.;", rows.toString());

        // Feedback (type 1) has no title: it is stored and counted, but posts no notification.
        push("{\"type\":1,\"createTime\":\"2026-12-15 12:00:00\"}");
        // The notification count stays at two while the badge rises to three, one for each stored
        // message.
        assertEquals(2, shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals("3", badge.getText().toString());
    }
}
