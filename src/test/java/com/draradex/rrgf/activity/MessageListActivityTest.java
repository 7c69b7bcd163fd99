/*
 * Checks that the messages tab's warnings row opens MessageListActivity. The list must show only
 * the logged-in user's type 2 messages, newest first under one header per day. A tap on a row's
 * detail must open WarningDetailActivity for that message. Messages are written straight into
 * MsgDao under chosen uids. The default time zone is set for the test and restored afterwards,
 * since the expected dates and times are the stored strings unchanged.
 */
package com.draradex.rrgf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;

/** The messages tab's warnings row opens the list of the user's stored warnings. */
public class MessageListActivityTest extends ServerTest {

    /**
     * plantId is set to ten times the message id, so message 3 gets plant 30, which the detail
     * intent check below relies on.
     */
    private static void store(long uid, int type, long id, String plant, String gmtTime) {
        BaseMsgBean m = new BaseMsgBean();
        m.setUid(uid);
        m.setType(type);
        m.setMessageId(id);
        m.setPlantId(id * 10);
        m.setPlantName(plant);
        m.setCreateTime(gmtTime);
        MsgDao.getInStance().add(m);
    }

    /**
     * Captured when the test instance is built, so restoreZone puts back the default that held
     * before the test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theWarningsRowListsTheUsersWarningsNewestFirstUnderDateHeadersAndATapOpensOne() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+0"));
        Accounts.Account acc = CollectorDetailActivityTest.login(server);
        store(acc.uid, 2, 1, "Barn", "2026-12-14 08:30:00");
        store(acc.uid, 2, 6, "Dune", "2026-12-14 07:05:00");
        store(acc.uid, 2, 2, "Roof", "2026-12-15 09:10:00");
        store(acc.uid, 2, 3, "Hill", "2026-12-15 09:10:40");
        store(acc.uid, 10, 4, "Roof", "2026-12-15 11:00:00");     // a notice
        store(acc.uid + 1, 2, 5, "Other", "2026-12-15 12:00:00"); // someone else's warning

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fragmentTabHost.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        ListView tab = ((PullToRefreshListView) main.fragmentTabHost.findFragmentByIndex(1).getView().findViewById(R.id.lv)).getRefreshableView();
        // The warnings row sits one past the list's header views; the same value is passed as both
        // position and id.
        int warningsRow = tab.getHeaderViewsCount() + 1;
        tab.performItemClick(tab.getChildAt(warningsRow), warningsRow, warningsRow);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        final ListView lv = list.mLv.getRefreshableView();
        // Waiting for more than one child means at least a header and a message row have been
        // bound.
        await(() -> lv.getChildCount() > 1);
        StringBuilder rows = new StringBuilder();
        // A child with tvDate but no tvStationName is a day header, written in brackets; the
        // others are messages. The notice and the other uid's warning must not appear.
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView date = (TextView) lv.getChildAt(i).findViewById(R.id.tvDate);
            TextView plant = (TextView) lv.getChildAt(i).findViewById(R.id.tvStationName);
            if (date != null) {
                rows.append(plant == null ? "[" + date.getText() + "]" : " " + plant.getText() + " " + date.getText()).append(';');
            }
        }
        assertEquals("[2026-12-15]; Hill 2026-12-15 09:10:40; Roof 2026-12-15 09:10:00;"
                + "[2026-12-14]; Barn 2026-12-14 08:30:00; Dune 2026-12-14 07:05:00;", rows.toString());

        ShadowLooper.idleMainLooper();
        // Child 2 is the first message row, Hill with id 3, so the detail intent carries eventId 3
        // and plantId 3 × 10 = 30.
        lv.getChildAt(2).findViewById(R.id.tvDetail).performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WarningDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getLongExtra("eventId", 0));
        assertEquals(30, detail.getLongExtra("plantId", 0));
    }
}
