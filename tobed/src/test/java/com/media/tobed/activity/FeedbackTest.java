/*
 * Tests the feedback screen reached from the Me page, against StubServer on its fixed port. One
 * test walks the validation order: with no type picked, the screen asks for a type; with a type
 * but no text, it asks for text; nothing reaches the server until both are set. A successful
 * submit shows the success toast and closes the page. The other test replaces the server with a
 * port that drops connections and expects the load-error toast with an empty type list.
 */
package com.media.tobed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.TobedTestSupport;
import com.media.tobed.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import proto.stubs.StubServer;

/**
 * Feedback from the Me page: the types come from the feedback API (stand-in server), a type and a
 * text are needed, the submission reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        TobedTestSupport.freshProcess();
        // a device has an Android id (Robolectric's has none)
        Settings.Secure.putString(TobedTestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6789");
        // The server starts before any screen is created, because the feedback types load as soon
        // as FeedbackActivity opens. submissions() is cleared so each test counts only its own
        // posts.
        StubServer.start(StubServer.PORT);
        StubServer.submissions().clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void typesLoadThenAPickedTypeAndTextAreSubmitted() {
        MainActivity main = (MainActivity) TobedTestSupport.startApp(false);
        TobedTestSupport.page(main, MeFragment.class).getView().findViewById(R.id.item_feedback).performClick();
        FeedbackActivity page = TobedTestSupport.startNext();
        RecyclerView types = page.findViewById(R.id.recyclerFeedback);
        // Waits until the list holds one row per type the server offers.
        TobedTestSupport.waitFor(() -> types.getAdapter().getItemCount() == StubServer.FEEDBACK_TYPES.size());

        submit(page);
        assertEquals(page.getString(R.string.feed_select_type_first), ShadowToast.getTextOfLatestToast());
        TobedTestSupport.tapRow(types, 3);
        // Laid out again at 4000 px tall so the holders for both position 0 and position 3 exist
        // for picked(); tapRow lays out only 1200 px.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 4000);
        assertTrue(picked(types, 3));
        assertFalse(picked(types, 0));
        submit(page);
        assertEquals(page.getString(R.string.feed_input_error_first), ShadowToast.getTextOfLatestToast());
        // The two failed submits sent nothing to the server.
        assertTrue(StubServer.submissions().isEmpty());

        ((EditText) page.findViewById(R.id.etFeedback)).setText("The rain sound stops after a minute");
        submit(page);
        // A successful upload closes the page, so isFinishing marks the end of the request.
        TobedTestSupport.waitFor(page::isFinishing);

        assertEquals(page.getString(R.string.feed_back_upload_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.submissions().size());
        String sent = StubServer.submissions().get(0);
        // Row position 3 was picked and is expected to be sent as type "4", together with the
        // typed text.
        assertTrue(sent, sent.contains("\"type\":\"4\"") && sent.contains("The rain sound stops after a minute"));
    }

    @Test
    public void aFailedLoadShowsTheLoadError() throws IOException {
        // the server is down: its port takes connections and drops them at once
        StubServer.stop();
        try (ServerSocket down = TobedTestSupport.serverDown(StubServer.PORT)) {
            // Built directly, not through startApp, so the type request is the first call and
            // meets the dropping port.
            FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            TobedTestSupport.waitFor(() -> page.getString(R.string.loading_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerFeedback)).getAdapter().getItemCount());
            // A failed load leaves the page open with the error toast.
            assertFalse(page.isFinishing());
        }
    }

    private static boolean picked(RecyclerView types, int position) {
        // Needs a bound holder at the position; an absent one throws NullPointerException, so the
        // list must already be laid out tall enough.
        return types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_feedback_type).isSelected();
    }

    private static void submit(FeedbackActivity page) {
        page.findViewById(R.id.tvSubmit).performClick();
        // 100 ms of looper time lets the click's toast or request callbacks land.
        TobedTestSupport.run(100);
    }
}
