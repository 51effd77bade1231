/*
 * Binds port 80 once for the whole class and sends requests by the apps' host names, so a run
 * needs the hosts mapping and leave to bind that port; submissions() is shared and never cleared
 * here, hence contains rather than an exact list.
 */
package proto.stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server's own rules, reached through the apps' host names (stubs/hosts). */
public class StubServerTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start(StubServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void feedbackApiAnswersTypesInEnvelopeAndStoresSubmission() throws IOException {
        HttpURLConnection get = open("http://api.feedback.example/contact/type-my");
        JsonObject types = JsonParser.parseString(text(get)).getAsJsonObject();
        assertEquals(0, types.get("code").getAsInt());
        assertEquals(StubServer.FEEDBACK_TYPES.size(), types.getAsJsonObject("data").getAsJsonArray("types").size());
        assertEquals("Sound does not play", types.getAsJsonObject("data").getAsJsonArray("types")
                .get(0).getAsJsonObject().get("desc").getAsString());

        String body = "{\"type\":\"2\",\"extra\":\"no sound\"}";
        HttpURLConnection post = open("http://api.service.example/contact/post");
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject result = JsonParser.parseString(text(post)).getAsJsonObject();
        assertEquals(0, result.get("code").getAsInt());
        assertTrue(result.getAsJsonObject("data").get("ok").getAsBoolean());
        assertTrue(StubServer.submissions().contains(body));
    }

    @Test
    public void soundHostServesWavWholeAndByRange() throws IOException {
        HttpURLConnection whole = open("http://down.files.example/sleep/rain.mp3");
        assertEquals(200, whole.getResponseCode());
        assertArrayEquals(StubServer.soundFile(), whole.getInputStream().readAllBytes());

        HttpURLConnection part = open("http://down.files.example/sleep/rain.mp3");
        part.setRequestProperty("Range", "bytes=8-");
        assertEquals(206, part.getResponseCode());
        byte[] wav = StubServer.soundFile();
        assertEquals("bytes 8-" + (wav.length - 1) + "/" + wav.length, part.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(wav, 8, wav.length), part.getInputStream().readAllBytes());
    }

    private static HttpURLConnection open(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static String text(HttpURLConnection connection) throws IOException {
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
