package com.zenraro.htsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.ui.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.stubs.StubServer;

/**
 * H15: the drawer's feedback item, the types from the feedback API (stand-in server), the checks
 * before submitting and the submission the server receives.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        StubServer.start(StubServer.PORT);
        StubServer.submissions().clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private FeedbackActivity openFromDrawer() {
        Activity home = AppHost.startHome().get();
        home.findViewById(R.id.item2).performClick();
        return AppHost.openStarted(FeedbackActivity.class).get();
    }

    @Test
    public void typesLoadAndAPickedTypeWithTextIsSubmitted() {
        FeedbackActivity screen = openFromDrawer();
        RecyclerView types = screen.findViewById(R.id.recyclerFeedback);
        AppHost.waitFor(() -> types.getAdapter().getItemCount() == StubServer.FEEDBACK_TYPES.size(), 5000);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);

        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals(screen.getString(R.string.feed_select_type_first), AppHost.lastToast());

        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_report).performClick();
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals(screen.getString(R.string.feed_input_error_first), AppHost.lastToast());
        assertTrue(StubServer.submissions().isEmpty());

        ((EditText) screen.findViewById(R.id.etFeedback)).setText("The rain sound stops after a minute");
        screen.findViewById(R.id.tvSubmit).performClick();
        AppHost.waitFor(screen::isFinishing, 5000);

        assertEquals(1, StubServer.submissions().size());
        String sent = StubServer.submissions().get(0);
        assertTrue(sent, sent.contains("\"type\":\"" + StubServer.FEEDBACK_TYPES.get(1)[0] + "\""));
        assertTrue(sent, sent.contains("\"extra\":\"The rain sound stops after a minute\""));
        assertEquals(screen.getString(R.string.feed_back_upload_suc), AppHost.lastToast());
    }

    @Test
    public void aFailedLoadShowsTheLoadError() {
        StubServer.stop();
        FeedbackActivity screen = openFromDrawer();
        AppHost.waitFor(() -> screen.getString(R.string.feed_load_error).equals(AppHost.lastToast()), 5000);
        RecyclerView types = screen.findViewById(R.id.recyclerFeedback);
        assertEquals(0, types.getAdapter().getItemCount());
    }
}
