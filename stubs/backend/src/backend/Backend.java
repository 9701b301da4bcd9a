/*
 * Stand-in backend, part 1 of 3: the HTTP server (not part of the app; a working replacement for the
 * app's own server, used by the tests and runnable alone).
 *
 * Plain JDK com.sun.net.httpserver on 127.0.0.1 + gson. Each start loads the seed file (see Store) into
 * fresh in-memory state; Api holds the endpoints.
 *   Backend b = Backend.start(0);   // 0 = any free port; b.port(), b.baseUrl() = "http://127.0.0.1:PORT/"
 *   b.addTrace("yuantong", "YT1000000002", "6", "已签收");  // a carrier reports a new step (see Api)
 *   b.stop();
 * Log: every line goes to System.out with the prefix "[backend] " and to the static Backend.logSink
 * (a Consumer<String>, shared by all instances, given the line without the prefix; null = none). The
 * SMS gateway is the log: "SMS to 13900000001: code 123456".
 * Requests: GET query strings, form-urlencoded and multipart/form-data bodies. Every "Api/..." call
 * (except the HTML page Api/Public/aticleDetail) and "Carrier/push" must carry token = lower-case
 * MD5(timestamp + secret), secret = System property "kuaidi.secret" (default "kdsign2015"), else it gets
 * {"success":"0","reason":"token错误","result":""}.
 * Run alone: java backend.Backend [port]   (default port 8686, stays up)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {
    /** Receives every log line (without the "[backend] " prefix). */
    public static volatile Consumer<String> logSink;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Api api;

    /** An uploaded file part. */
    static class Part {
        String filename;
        byte[] data;
    }

    /** A parsed request: path without the leading "/", all parameters, file parts, Host header. */
    static class Req {
        String method, path, host;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, java.util.List<Part>> files = new LinkedHashMap<>();

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }
    }

    /** A non-JSON answer. */
    static class Out {
        int code;
        String type;
        byte[] body;

        Out(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Out html(String s) {
            return new Out(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private Backend(int port) throws IOException {
        api = new Api(Store.load());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        log("listening on " + baseUrl());
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** A carrier reports a new tracking step; returns how many messages it made (see Api.addTrace). */
    public int addTrace(String exname, String code, String status, String context) {
        return api.addTrace(exname, code, status, context);
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        Consumer<String> sink = logSink;
        if (sink != null) sink.accept(line);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Out out;
        String shown;
        Req r = null;
        try {
            r = parse(ex);
            Object res;
            boolean signed = r.path.startsWith("Api/") && !r.path.startsWith("Api/Public/") || r.path.startsWith("Carrier/");
            String secret = System.getProperty("kuaidi.secret", "kdsign2015");
            if (signed && !r.p("token").equals(md5(r.p("timestamp") + secret))) {
                res = Api.m("success", "0", "reason", "token错误", "result", "");
            } else {
                res = api.call(r);
            }
            if (res instanceof Out) {
                out = (Out) res;
                shown = out.code + " " + out.type + " " + out.body.length + " bytes";
            } else {
                shown = GSON.toJson(res);
                out = new Out(res == null ? 404 : 200, "application/json; charset=utf-8",
                        (res == null ? "{\"success\":\"0\",\"reason\":\"not found\"}" : shown).getBytes(StandardCharsets.UTF_8));
                if (res == null) shown = "404";
            }
        } catch (Exception e) {
            out = new Out(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            shown = "500 " + e;
            e.printStackTrace();
        }
        Map<String, String> shownParams = new LinkedHashMap<>();
        if (r != null) {
            shownParams.putAll(r.params);
            shownParams.remove("timestamp");
            shownParams.remove("token");
            for (String k : r.files.keySet()) shownParams.put(k, r.files.get(k).size() + " file(s)");
        }
        String line = ex.getRequestMethod() + " /" + (r == null ? "?" : r.path) + " " + shownParams + " -> " + shown;
        log(line.length() > 400 ? line.substring(0, 400) + "..." : line);
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
        OutputStream os = ex.getResponseBody();
        os.write(out.body);
        os.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type, r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            if (!k.isEmpty()) into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*filename=\".*")) {
                Part p = new Part();
                p.filename = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                p.data = data;
                r.files.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(p);
            } else {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static final Map<String, byte[]> PNG_CACHE = new HashMap<>();

    /** A solid-colour RGB PNG of w x h pixels, colour 0xRRGGBB. */
    static synchronized byte[] png(int w, int h, int rgb) {
        String key = w + "x" + h + ":" + rgb;
        byte[] cached = PNG_CACHE.get(key);
        if (cached != null) return cached;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
            int[] wh = {w, h};
            for (int i = 0; i < 8; i++) ihdr[i] = (byte) (wh[i / 4] >> (24 - 8 * (i % 4)));
            chunk(png, "IHDR", ihdr);
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            cached = png.toByteArray();
            PNG_CACHE.put(key, cached);
            return cached;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
