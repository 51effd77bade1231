/*
 * Starts each listed activity and checks that the first child of its content view is a TextView
 * showing the expected text.
 */
package com.media.tobed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FillerActivitiesTest {
    @Test
    public void fillerScreensShowTheirLayouts() {
        Map<Class<? extends Activity>, String> screens = Map.of(
                com.media.tobed.cb28.A0Activity.class, "cb28 A0",
                com.media.tobed.d3.B1Activity.class, "d3 B1",
                com.media.tobed.v21.C2Activity.class, "v21 C2");
        screens.forEach((screen, text) -> {
            // setup runs create, start and resume, so the layout is in place before the check.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A first child that is not a TextView fails with a ClassCastException instead of an
            // assertion message.
            assertEquals(text, ((TextView) content.getChildAt(0)).getText().toString());
        });
    }
}
