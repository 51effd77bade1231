/*
 * Answers every route from data fixed in memory: the types list is a constant, a submission always
 * gets the success reply, and every sound file name gets the same tone, built once when the class
 * loads.
 */
package proto.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stands in for the apps' servers, which no registry serves:
 * <ul>
 * <li>the feedback API of both apps (tobed {@code http.feedback.NetConst.BASE_URL}
 * http://api.feedback.example, htsound {@code marker.ApiConstants.BASE_URL}
 * http://api.service.example): GET /contact/type-my answers the feedback types, POST /contact/post
 * stores the submitted body; both answer in the {code, message, data} envelope
 * (tobed {@code data.IHttpResponse}) that the apps' converters unwrap (code 0 = success);</li>
 * <li>tobed's sound-file host ({@code NetConst.BASE_DOWN_URL} http://down.files.example/sleep/):
 * GET /sleep/&lt;file&gt; answers a short placeholder WAV for any file name (byte ranges served).</li>
 * </ul>
 * The code's URLs stay (http, port 80): stubs/hosts maps their host names to 127.0.0.1 and the test
 * JVMs read it through -Djdk.net.hosts.file. A test starts the server itself with
 * {@link #start(int)} and may {@link #stop()} it when done; {@code main} runs it alone.
 * <p>
 * One JVM may hold several Robolectric sandboxes, each with its own copy of this class: start()
 * in one sandbox takes the port over from another sandbox's server of the same JVM (it asks that
 * server to stop); a port held by another JVM is retried for a few seconds.
 */
public final class StubServer {

    public static final int PORT = 80;
    public static final String TYPES_PATH = "/contact/type-my";
    public static final String SUBMIT_PATH = "/contact/post";
    public static final String SOUND_PATH = "/sleep/";
    static final String STOP_PATH = "/stubs/stop";

    /** Feedback types answered by GET /contact/type-my: {id, desc}. */
    public static final List<String[]> FEEDBACK_TYPES = Collections.unmodifiableList(Arrays.asList(
            new String[]{"1", "Sound does not play"},
            new String[]{"2", "Download failed"},
            new String[]{"3", "Timer or reminder problem"},
            new String[]{"4", "Suggestion"},
            new String[]{"5", "Other"}));

    private static final long BIND_RETRY_MILLIS = 15000;
    private static final long PID = ProcessHandle.current().pid();
    private static final List<String> SUBMISSIONS = new CopyOnWriteArrayList<>();
    private static final byte[] WAV = makeWav();

    private static HttpServer server;

    private StubServer() {
    }

    /** Bodies of the POST /contact/post requests this server received, oldest first (clearable). */
    public static List<String> submissions() {
        return SUBMISSIONS;
    }

    /** The placeholder sound file served under /sleep/. */
    public static byte[] soundFile() {
        return WAV.clone();
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Starts the server on {@code port} (loopback); does nothing if this class already runs it. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        long deadline = System.currentTimeMillis() + BIND_RETRY_MILLIS;
        while (true) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                break;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                askSameJvmServerToStop(port);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Stand-in server on 127.0.0.1:" + port + " (" + TYPES_PATH + ", "
                + SUBMIT_PATH + ", " + SOUND_PATH + "<file>)");
    }

    private static void askSameJvmServerToStop(int port) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + port + STOP_PATH + "?pid=" + PID).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException notOurs) {
            // not this stand-in, or gone already: the next bind attempt tells
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.equals(TYPES_PATH) && method.equals("GET")) {
                sendJson(exchange, envelope(typesJson()));
            } else if (path.equals(SUBMIT_PATH) && method.equals("POST")) {
                // The body is kept as received and is never parsed or checked, so any text, even
                // an empty one, is stored and answered with code 0.
                SUBMISSIONS.add(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                sendJson(exchange, envelope("{\"ok\":true}"));
            } else if (path.startsWith(SOUND_PATH) && path.length() > SOUND_PATH.length()
                    && (method.equals("GET") || method.equals("HEAD"))) {
                sendSound(exchange);
            } else if (path.equals(STOP_PATH) && method.equals("POST")
                    && ("pid=" + PID).equals(exchange.getRequestURI().getQuery())) {
                exchange.sendResponseHeaders(204, -1);
                HttpServer self = exchange.getHttpContext().getServer();
                new Thread(() -> stopTakenOver(self), "stub-server-stop").start();
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    private static synchronized void stopTakenOver(HttpServer taken) {
        taken.stop(0);
        if (server == taken) {
            server = null;
        }
    }

    private static String envelope(String dataJson) {
        return "{\"code\":0,\"message\":\"ok\",\"data\":" + dataJson + "}";
    }

    private static String typesJson() {
        StringBuilder sb = new StringBuilder("{\"types\":[");
        for (int i = 0; i < FEEDBACK_TYPES.size(); i++) {
            String[] type = FEEDBACK_TYPES.get(i);
            sb.append(i == 0 ? "" : ",").append("{\"id\":\"").append(type[0])
                    .append("\",\"desc\":\"").append(type[1]).append("\",\"isChecked\":false}");
        }
        return sb.append("]}").toString();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    /** The whole file, or the one byte range asked for ("bytes=a-b" / "bytes=a-") with 206. */
    private static void sendSound(HttpExchange exchange) throws IOException {
        int from = 0;
        int to = WAV.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only one range of the form a-b or a- is honoured; a suffix range such as bytes=-100, or
        // a list of ranges, fails this match and gets the whole file with 200.
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            from = Integer.parseInt(ends[0]);
            if (!ends[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1]));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + WAV.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + WAV.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : to - from + 1);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(WAV, from, to - from + 1);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Half a second of a quiet 440 Hz tone: 8 kHz, 16-bit mono PCM. */
    private static byte[] makeWav() {
        int rate = 8000;
        int samples = rate / 2;
        int dataSize = samples * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (3000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }
}
