/*
 * Tests the feedback screen end to end against StubServer, started on its fixed port for each test
 * with its recorded submissions emptied. Types must load into the list, submitting must be refused
 * first without a type and then without text, and a full submission must reach the server once
 * with the picked type and text. A separate test runs the app's OkHttpClient against a raw
 * ServerSocket to check that a held request does not delay another and that a read timeout brings
 * no second attempt; the last test stops the server to see the load error.
 */
package com.zenraro.htsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.marker.ApiClient;
import com.zenraro.htsound.ui.activity.FeedbackActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.stubs.StubServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The drawer's feedback item, the types from the feedback API (stand-in server), the checks
 * before submitting and the submission the server receives.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        // Submissions are emptied after the start, since the server's list can still hold an
        // earlier test's.
        StubServer.start(StubServer.PORT);
        StubServer.submissions().clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Opens home, taps the drawer item and opens the screen that tap started; fails if anything
     * else started.
     */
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
        // Measured and laid out by hand so the rows get view holders that can be clicked.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);

        screen.findViewById(R.id.tvSubmit).performClick();
        // With no type picked, the first check's toast appears.
        assertEquals(screen.getString(R.string.feed_select_type_first), AppHost.lastToast());

        // Picking the row at position 1 without any text trips the second check, and nothing is
        // sent.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_report).performClick();
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals(screen.getString(R.string.feed_input_error_first), AppHost.lastToast());
        assertTrue(StubServer.submissions().isEmpty());

        ((EditText) screen.findViewById(R.id.etFeedback)).setText("The rain sound stops after a minute");
        screen.findViewById(R.id.tvSubmit).performClick();
        AppHost.waitFor(screen::isFinishing, 5000);

        assertEquals(1, StubServer.submissions().size());
        String sent = StubServer.submissions().get(0);
        // The body must carry element 0 of the type entry at index 1 as type and the typed text as
        // extra.
        assertTrue(sent, sent.contains("\"type\":\"" + StubServer.FEEDBACK_TYPES.get(1)[0] + "\""));
        assertTrue(sent, sent.contains("\"extra\":\"The rain sound stops after a minute\""));
        assertEquals(screen.getString(R.string.feed_back_upload_suc), AppHost.lastToast());
    }

    /**
     * The app's API client against a server of the test's own: /slow answers once released, /hang
     * never; each request's head is kept.
     */
    @Test
    public void aTimedOutRequestIsSentOnceAndARequestDoesNotWaitForASlowOne() throws Exception {
        // heads is filled from the server's threads, hence the synchronized list; release holds
        // back the answer to /slow.
        List<String> heads = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port on loopback; closing the socket when the try
        // ends makes accept throw, which ends the accept thread.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        // One thread per connection, so a held /slow answer never blocks accepting
                        // the next request.
                        new Thread(() -> answer(socket, heads, release)).start();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            OkHttpClient client = ApiClient.getInstance().getOkHttpClient();
            String base = "http://127.0.0.1:" + server.getLocalPort();
            ExecutorService calls = Executors.newCachedThreadPool();
            try {
                calls.submit(() -> {
                    client.newCall(new Request.Builder().url(base + "/slow").build()).execute().close();
                    return null;
                });
                // Waits until the server has read /slow's head, so /fast surely starts while /slow
                // is still held.
                AppHost.waitFor(() -> heads.size() == 1, 5000);
                Future<Integer> fast = calls.submit(() -> client.newCall(new Request.Builder().url(base + "/fast").build()).execute().code());
                // /fast must be answered within 3 s while /slow is still unanswered, so the client
                // does not make it wait behind the held request.
                assertEquals(200, (int) fast.get(3, TimeUnit.SECONDS));
            } finally {
                // Released in finally so the /slow thread and its call end even when the assertion
                // fails.
                release.countDown();
                calls.shutdown();
            }

            // A copy of the client with a 500 ms read timeout; /hang never answers, so the call
            // must fail with an IOException.
            OkHttpClient impatient = client.newBuilder().readTimeout(500, TimeUnit.MILLISECONDS).build();
            assertThrows(IOException.class, () -> impatient.newCall(new Request.Builder().url(base + "/hang").build()).execute());
            // Exactly one /hang head means the timed-out call was not sent again; that head must
            // also carry a sign header, which only the client itself can have added.
            List<String> hung = heads.stream().filter(h -> h.startsWith("GET /hang")).collect(Collectors.toList());
            assertEquals(1, hung.size());
            assertTrue(hung.get(0), hung.get(0).contains("\nsign: "));
        }
    }

    private static void answer(Socket socket, List<String> heads, CountDownLatch release) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder head = new StringBuilder();
            // Reads header lines up to the blank line that ends them, or to the end of the stream.
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                head.append(line).append('\n');
            }
            heads.add(head.toString());
            // /hang reads once more and returns without answering; the read blocks until the
            // client closes its end.
            if (head.indexOf("GET /hang") == 0) {
                in.read();
                return;
            }
            if (head.indexOf("GET /slow") == 0) {
                // /slow waits for the release, at most 10 s, then answers like any other path.
                release.await(10, TimeUnit.SECONDS);
            }
            // A bodiless 200 with Connection: close, so every request arrives on a connection of
            // its own.
            s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        } catch (IOException | InterruptedException ignored) {
            // the client went away
        }
    }

    @Test
    public void aFailedLoadShowsTheLoadError() {
        // Stopped before the screen opens, so the type load must fail and the list stay empty.
        StubServer.stop();
        FeedbackActivity screen = openFromDrawer();
        AppHost.waitFor(() -> screen.getString(R.string.feed_load_error).equals(AppHost.lastToast()), 5000);
        RecyclerView types = screen.findViewById(R.id.recyclerFeedback);
        assertEquals(0, types.getAdapter().getItemCount());
    }
}
