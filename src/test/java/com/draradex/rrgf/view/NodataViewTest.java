/*
 * Checks that the no-data placeholder shows the text it is given in its R.id.tv TextView, with a
 * drawable also set.
 */
package com.draradex.rrgf.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NodataViewTest {

    @Test
    public void showsTheCallersReason() {
        // An activity built and set up by Robolectric gives a themed context for inflating the
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NodataView view = NodataView.build(activity, NodataView.class);
        view.setText("No warnings");
        view.setDrawable(R.drawable.card_help);
        // The text is read back from the tv child rather than from the view itself.
        assertEquals("No warnings", ((TextView) view.findViewById(R.id.tv)).getText().toString());
    }
}
