/*
 * Runs MainActivity for an account the server has marked for migration (state 1), with two time
 * slots offered. It walks the dialog chain: advice, a notice, then a time list whose second row is
 * picked and submitted. Success shows on the server, whose state for the uid becomes 2, and in a
 * final dialog that names the chosen slot. Dialogs are found through Robolectric's record of shown
 * dialogs. Each is clicked through the first Button in its view tree, with the main looper idled
 * around every click.
 */
package com.draradex.rrgf.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.draradex.rrgf.migration.widget.DefaultDialog;
import com.draradex.rrgf.migration.widget.TimeListDialog;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The main screen offers an account the server marks for migration its time ranges and sends the chosen one. */
public class MigrationDialogsTest extends ServerTest {

    @Test
    public void anEligibleAccountChoosesAMigrationTime() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        a.isAccept = 1;                                  // has accepted the terms (no privacy dialog)
        server.migration.state.put(a.uid, 1);
        server.migration.offer(11, "2026-12-20 08:00-12:00");
        server.migration.offer(12, "2026-12-21 13:00-17:00");

        // as the login screen starts it (no extras)
        Robolectric.buildActivity(MainActivity.class).setup();
        // Awaited because the advice dialog appears only after the activity's asynchronous check
        // returns.
        await(() -> showing(DefaultDialog.class) != null);
        DefaultDialog advice = showing(DefaultDialog.class);
        assertEquals("Your account can move to the new platform. Apply now?", advice.getMessageWidget().getText().toString());
        click(advice);                                   // Apply
        DefaultDialog notice = showing(DefaultDialog.class);
        assertEquals("Notice", notice.getTextTitle().getText().toString());
        click(notice);                                   // Got it
        await(() -> showing(TimeListDialog.class) != null);
        TimeListDialog times = showing(TimeListDialog.class);
        ListView list = find(times.getWindow().getDecorView(), ListView.class);
        ShadowLooper.idleMainLooper();
        // Row 1 is the second offer, id 12, whose range the final message must repeat.
        list.getChildAt(1).performClick();
        click(times);                                    // Submit

        // Waits for both the server's state change to 2 and a showing DefaultDialog; showing skips
        // dialogs no longer on screen and searches from the newest.
        await(() -> Integer.valueOf(2).equals(server.migration.state.get(a.uid)) && showing(DefaultDialog.class) != null);
        assertEquals("Your migration request was submitted. Migration time: 2026-12-21 13:00-17:00",
                showing(DefaultDialog.class).getMessageWidget().getText().toString());
        ShadowLooper.idleMainLooper();
    }

    /** The last shown dialog of the type that is still showing. */
    private static <T extends Dialog> T showing(Class<T> type) {
        // Scans from the newest entry back, so if several dialogs of the type are open the latest
        // wins. It returns null when none is open, which lets await keep polling.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /**
     * Idles before the click so the dialog's views and listeners are in place, and after it so the
     * next dialog or request gets queued. The first Button found depth-first is the one clicked.
     */
    private static void click(Dialog d) {
        ShadowLooper.idleMainLooper();
        find(d.getWindow().getDecorView(), Button.class).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that checks the view itself before its children, in index order; returns
     * null if no view of the type exists.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
