/*
 * Builds a KeyValueView from an attribute set, as layout inflation would, and checks that its key
 * and value TextViews take the given texts. The key, given no colour, shows comm_black; the value
 * shows the comm_grey300 it was given; and the test expects gravity attribute value 2 to give
 * Gravity.CENTER on the value.
 */
package com.briberel.comm.widget;

import android.app.Application;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.briberel.comm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KeyValueViewTest {

    @Test
    public void inflatesWithItsAttributes() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_key_text, "房号")
                .addAttribute(R.attr.comm_value_text, "101")
                .addAttribute(R.attr.comm_value_color, "@color/comm_grey300")
                .addAttribute(R.attr.comm_kv_gravity, "2")
                .build();
        KeyValueView view = new KeyValueView(app, attrs);

        TextView key = view.getKeyView();
        TextView value = view.getValueTextView();
        assertEquals("房号", key.getText().toString());
        assertEquals("101", value.getText().toString());
        assertEquals(app.getResources().getColor(R.color.comm_black), key.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.comm_grey300), value.getCurrentTextColor());
        assertEquals(Gravity.CENTER, value.getGravity());

        // setValueText must update the same TextView that getValueTextView returned earlier, not a
        // replacement.
        view.setValueText("102");
        assertEquals("102", value.getText().toString());
    }
}
