package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that
 * serves every call of api/BookApi, UserApi and PayApi (as /<versionCode>/<path> for both hosts,
 * dispatched on the path only), the two fixed URLs, images, web pages, the update check and
 * downloads, and the sign-in services' exchanges, with real state seeded from
 * stubs/backend/seed.json (read relative to the working directory, the project root).
 */
public final class BackendServer {

    public static final String SEED = "stubs/backend/seed.json";

    /** One HTTP answer. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer notFound() {
            return new Answer(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private final State state;
    private final Api api;
    private final Extras extras;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(State state, int port) throws IOException {
        this.state = state;
        this.api = new Api(state);
        this.extras = new Extras(state, api);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server seeded from stubs/backend/seed.json; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(State.load(SEED), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The state hook: tests read and set the server's state through it. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();   // serves until the process is stopped
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            answer = route(ex.getRequestURI().getPath(), params, host == null ? url() : "http://" + host);
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Answer(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(String path, Map<String, String> params, String base) throws IOException {
        synchronized (state) {
            Answer answer = extras.serve(path, params, base);
            if (answer != null) return answer;
            // /16/book/all -> book/all, /qw/reading.ashx -> qw/reading.ashx
            String call = path.replaceFirst("^/(\\d+/)?", "");
            Api.Reply reply = api.call(call, new Api.Req(params, api.me(params), base));
            if (reply == null) return Answer.notFound();
            return new Answer(200, "application/json; charset=utf-8", Api.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
