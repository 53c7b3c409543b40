// Stand-in for the app's backend (not to be had): a small HTTP server serving every path of ApiService, UserService and DownloadService.
package com.zalvozo.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API server stand-in. Every answer is {"code":200,"msg":"ok","data":...} computed from the
 * in-memory {@link Store}; refusals carry another code and a message (401 when a signed-in path is
 * called without a session). Files it hands out (photos at each size, avatars) are served under
 * /files/ with their content type.
 *
 * Seeded accounts (email / password / username / id):
 *   alice@example.com / secret1 / alice / 1
 *   bob@example.com   / secret2 / bob   / 2
 *   carol@example.com / secret3 / carol / 3
 * Sessions: /login and /connect return the user with a "token"; send it as
 * "Authorization: Bearer <token>" or as the "token" query parameter.
 */
public class ApiStubServer {

    /** A refused request: answered with this code, message and optional data. */
    static class Refusal extends RuntimeException {
        final int code;
        final Object data;

        Refusal(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A raw answer (file bytes) instead of the JSON envelope. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: path ids, query and form fields, multipart files and the session's user. */
    static class Req {
        final List<String> ids = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String path;
        String session;
        long userId;

        Req(String path) {
            this.path = path;
        }

        long id(int i) {
            return Long.parseLong(ids.get(i));
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        long num(String name) {
            try {
                return Long.parseLong(str(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return (int) Math.max(1, num("page"));
        }

        /** The signed-in user's id; refuses with 401 when there is no session. */
        long me() {
            if (userId == 0) {
                throw new Refusal(401, "Please sign in first", null);
            }
            return userId;
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Starts a seeded server on the loopback address; port 0 takes a free port. */
    public static ApiStubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ApiStubServer s = new ApiStubServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.store.base = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        s.store.seed();
        new PhotoRoutes(s.store).register(s);
        new UserRoutes(s.store).register(s);
        s.server.createContext("/", s::serve);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The state, for tests to read. */
    public Store store() {
        return store;
    }

    /** Signs in as a seeded or signed-up user and returns the session token, or null. */
    public String login(String email, String password) {
        synchronized (store) {
            return store.login(email, password);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + s.getBaseUrl());
    }

    /** Adds a route; "{id}" in the path matches a number. */
    void route(String path, Handler handler) {
        patterns.add(Pattern.compile(path.replace("{id}", "(-?\\d+)")));
        handlers.add(handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req req = parse(ex);
            answer = dispatch(req);
            if (!(answer instanceof Raw)) {
                answer = envelope(200, "ok", answer);
            }
        } catch (Refusal r) {
            answer = envelope(r.code, r.getMessage(), r.data);
        } catch (RuntimeException e) {
            answer = envelope(1000, "Bad request: " + e, null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Object dispatch(Req req) {
        for (int i = 0; i < patterns.size(); i++) {
            Matcher m = patterns.get(i).matcher(req.path);
            if (m.matches()) {
                for (int g = 1; g <= m.groupCount(); g++) {
                    req.ids.add(m.group(g));
                }
                synchronized (store) {
                    Long uid = req.session == null ? null : store.sessions.get(req.session);
                    req.userId = uid == null ? 0 : uid;
                    return handlers.get(i).handle(req);
                }
            }
        }
        return new Raw(404, "application/json; charset=utf-8",
                GSON.toJson(envelope(404, "Not found: " + req.path, null)).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.session = req.params.get("token");
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            req.session = auth.substring(7).trim();
        }
        return req;
    }

    /** Reads "a=1&b=x" pairs; a bare key ("outbox") maps to "". */
    static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, others to params. */
    static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    req.files.put(name.group(1), content);
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
