/*
 * Builds each of three activities through a full start and checks that the first child of its
 * content view is a TextView showing the text mapped to it. Map.of gives no fixed order, so each
 * screen is checked on its own, and any activity whose first content child is not a TextView fails
 * with a ClassCastException.
 */
package com.zenraro.htsound;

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
                com.zenraro.htsound.demo.A0Activity.class, "h7 A0",
                com.zenraro.htsound.d3.B1Activity.class, "d3 B1",
                com.zenraro.htsound.diagnostics.C2Activity.class, "i8 C2");
        screens.forEach((screen, text) -> {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(text, ((TextView) content.getChildAt(0)).getText().toString());
        });
    }
}
