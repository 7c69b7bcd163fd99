/*
 * Checks SubEditText's two callbacks: the watcher hears every change with its length and text,
 * while in this sequence the user listener hears only the direct edit of the Editable, not
 * setTextToggleWatcher or setText.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubEditTextTest {

    @Test
    public void watcherHearsLengthAndUserListenerOnlyTyping() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubEditText et = new SubEditText(activity);
        final StringBuilder heard = new StringBuilder();
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                heard.append(length).append(':').append(text).append(' ');
            }
        });
        et.setSubEditTextChangedByUser(new SubEditText.SubEditTextChangedByUser() {
            @Override
            public void onTextChanged(String text) {
                heard.append("user:").append(text).append(' ');
            }
        });

        // Three changes in order: "abc" gives "3:abc", clearing gives "0:" with no user call, and
        // appending "x" gives both "1:x" and "user:x".
        et.setTextToggleWatcher("abc");
        et.setText("");
        et.getText().append("x");

        assertEquals("3:abc 0: 1:x user:x ", heard.toString());
        // The cursor ends after the appended character, at index 1.
        assertEquals(1, et.getSelectionStart());
    }
}
