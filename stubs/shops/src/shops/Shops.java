/*
 * Stand-in for the six shopping sites the order import reads (not part of the app; the real sites
 * can't be reached from tests). A JDK HttpServer (HTTP, and HTTPS) that serves, for each shop, its mobile
 * login form (good credentials set the session cookies the app's WebView looks for) and the order
 * pages at the paths the readers in com.dorrezo.kuaidi.utils (TaobaoOrder, JDOrder, SuningOrder,
 * YihaodianOrder, DangdangOrder, MeilishuoOrder) request, in the form they parse, and the goods' pictures
 * they name (any *.jpg: one plain placeholder) on the shop's own host. Pages are chosen
 * by path alone (a path may carry the shop's host name in front), so all shops share one port. The
 * readers' https://shop-host/ URLs reach it through the JVM settings the pom gives the tests
 * (jdk.net.hosts.file maps the shop names to 127.0.0.1; javax.net.ssl.keyStore/trustStore hold its
 * certificate, made by keytool at build time): Host.login starts it on ports 80 and 443 there.
 * Orders come from the seed file named by System property "shops.data" (default
 * stubs/shops/data/orders.tsv, relative to the project root), one order per line.
 */
package shops;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public class Shops {
    static final String DATA = System.getProperty("shops.data", "stubs/shops/data/orders.tsv");
    /** shop, display name, login path, return-URL parameter, session cookie. */
    static final String[][] SHOPS = {
            {"taobao", "淘宝", "/login.htm", "redirectURL", "cookie2"},
            {"jd", "京东", "/user/login.action", "returnurl", "sid"},
            {"suning", "苏宁易购", "/ids/login", "service", "custno"},
            {"yhd", "1号店", "/m/login_input.do", "returnUrl", "yihaodian_uid"},
            {"dangdang", "当当", "/login.php", "", "MDD_uid"},
            {"meilishuo", "美丽说", "/user/login", "redirect_url", "__mogujie"}};
    /** Pages shown after a login when the form carried no return URL (or the return URL leads there). */
    static final String[] HOMES = {"/", "/mlapp/olist.html", "/myJd/home.action", "/myH5/h5Index/index.do", "/myCenter"};

    private static List<HttpServer> servers = new ArrayList<HttpServer>();
    /** Seed orders: [shop, account, password, orderId, goods, image, carrier, waybill]. */
    private static List<String[]> orders = new ArrayList<String[]>();
    /** session cookie value -> "shop account" */
    private static Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    /** Plain HTTP on port, and HTTPS on tlsPort (0: none) with the JVM's default key store. */
    public static synchronized void start(int port, int tlsPort) throws IOException {
        orders.clear();
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && line.trim().length() > 0) orders.add(line.split("\t", -1));
        }
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        if (tlsPort > 0) {
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
            try {
                tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            servers.add(tls);
        }
        for (HttpServer s : servers) {
            s.createContext("/", Shops::handle);
            s.start();
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        sessions.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (path.endsWith(".jpg")) {
                BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 100 * 100; i++) img.setRGB(i % 100, i / 100, 0xD8D8D8);
                ByteArrayOutputStream jpg = new ByteArrayOutputStream();
                ImageIO.write(img, "jpg", jpg);
                send(ex, 200, "image/jpeg", jpg.toByteArray());
                return;
            }
            for (String[] shop : SHOPS) {
                if (is(path, shop[2])) {
                    login(ex, shop, q);
                    return;
                }
            }
            String shop = is(path, "/h5/mtop.order.queryboughtlist/3.0/") || is(path, "/h5/mtop.logistic.getlogisticbyorderid/1.0/") ? "taobao"
                    : path.contains("/newAllOrders/") ? "jd" : path.contains("/webapp/wcs/stores/servlet/") ? "suning"
                    : path.contains("/myH5/h5Logistics/") ? "yhd" : path.contains("/myddorder/") ? "dangdang"
                    : path.contains("/aj/order/") ? "meilishuo" : null;
            if (shop == null) {
                String host = ex.getRequestHeaders().getFirst("Host") + path;
                if (path.endsWith("/myH5/h5Index/index.do") && (host.startsWith("m.yhd.com") || path.startsWith("/m.yhd.com/"))) {
                    // 1号店's account home lives on my.m.yhd.com; the login returns to m.yhd.com first.
                    ex.getResponseHeaders().add("Location", "http://my.m.yhd.com/myH5/h5Index/index.do");
                    send(ex, 302, "text/plain", "");
                    return;
                }
                for (String home : HOMES) {
                    if (is(path, home)) {
                        send(ex, 200, "text/html", "<html><body><h3>我的订单</h3></body></html>");
                        return;
                    }
                }
                send(ex, 404, "text/plain", "not found");
                return;
            }
            Map<String, String> cookies = cookies(ex);
            String account = account(shop, cookies);
            if (account == null) {
                // Not logged in: the shop sends the browser to its login page.
                ex.getResponseHeaders().add("Location", shop(shop)[2]);
                send(ex, 302, "text/plain", "");
                return;
            }
            List<String[]> mine = new ArrayList<String[]>();
            for (String[] o : orders) if (o[0].equals(shop) && o[1].equals(account)) mine.add(o);
            send(ex, 200, shop.equals("taobao") ? "application/javascript"
                    : shop.equals("suning") || shop.equals("meilishuo") ? "application/json" : "text/html",
                    page(shop, path, q, cookies, mine));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** GET shows the form; POST checks the account and sets the shop's session cookies. */
    private static void login(HttpExchange ex, String[] shop, Map<String, String> q) throws IOException {
        String error = "";
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> f = params(new String(readAll(ex), StandardCharsets.UTF_8));
            for (String[] o : orders) {
                if (o[0].equals(shop[0]) && o[1].equals(f.get("loginname")) && o[2].equals(f.get("password"))) {
                    String sid = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(sid, shop[0] + " " + o[1]);
                    // The cookies hold for the shop's whole domain (1号店 checks them on my.m.yhd.com).
                    String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
                    String at = "; Path=/" + (host.matches(".*[a-z]\\.[a-z]+$") ? "; Domain=" + host.replaceAll("^.*?(\\.[^.]+\\.[^.]+)$", "$1") : "");
                    ex.getResponseHeaders().add("Set-Cookie", shop[4] + "=" + sid + at);
                    if (shop[0].equals("taobao")) {
                        ex.getResponseHeaders().add("Set-Cookie", "_m_h5_tk=" + md5(sid + "tk") + "_" + System.currentTimeMillis() + at);
                    } else if (shop[0].equals("jd")) {
                        ex.getResponseHeaders().add("Set-Cookie", "pt_pin=" + o[1] + at);
                    }
                    String back = shop[3].isEmpty() ? null : f.get(shop[3]);
                    ex.getResponseHeaders().add("Location", back == null || back.isEmpty() ? "/" : back);
                    send(ex, 302, "text/plain", "");
                    return;
                }
            }
            error = "<p class=\"error\">账号或密码错误</p>";
        }
        String back = shop[3].isEmpty() || q.get(shop[3]) == null ? ""
                : "<input type=\"hidden\" name=\"" + shop[3] + "\" value=\"" + esc(q.get(shop[3])) + "\">";
        send(ex, 200, "text/html", "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + shop[1]
                + "登录</title></head><body><h3>" + shop[1] + "会员登录</h3>" + error + "<form method=\"post\" action=\"" + shop[2]
                + "\">" + back + "<input name=\"loginname\" placeholder=\"用户名\"><input name=\"password\" type=\"password\" placeholder=\"密码\">"
                + "<button type=\"submit\">登录</button></form></body></html>");
    }

    /** The page a reader asks for, built from the account's orders (o: see orders). */
    private static String page(String shop, String path, Map<String, String> q, Map<String, String> cookies, List<String[]> mine) {
        StringBuilder b = new StringBuilder();
        if (shop.equals("taobao")) {
            // mtop JSONP; the sign is MD5(token&t&appKey&data), token = _m_h5_tk up to its '_'.
            String token = cookies.containsKey("_m_h5_tk") ? cookies.get("_m_h5_tk").split("_")[0] : "";
            if (!md5(token + "&" + q.get("t") + "&" + q.get("appKey") + "&" + q.get("data")).equals(q.get("sign"))) {
                return "mtopjsonp1({\"ret\":[\"FAIL_SYS_ILLEGAL_ACCESS::非法请求\"],\"data\":{}})";
            }
            if (path.contains("queryboughtlist")) {
                for (String[] o : mine) b.append(b.length() == 0 ? "" : ",").append("{").append(js(o[3])).append(":[{\"cellType\":\"storeInfo\"}]}");
                return "mtopjsonp1({\"ret\":[\"SUCCESS::调用成功\"],\"data\":{\"data\":{\"group\":[" + b + "]}}})";
            }
            String[] o = find(mine, q.get("data").replaceAll("\\D", ""));
            String item = "\"packageItemList\":[{\"itemPic\":" + js(o[5]) + ",\"title\":" + js(o[4]) + "}]";
            String bag = o[7].isEmpty() ? "{" + item + "}" : "{\"mailNo\":" + js(o[7]) + ",\"partnerName\":" + js(o[6]) + "," + item + "}";
            return "mtopjsonp1({\"ret\":[\"SUCCESS::调用成功\"],\"data\":{\"orderList\":[{\"orderId\":" + js(o[3]) + ",\"bagList\":[" + bag + "]}]}})";
        } else if (shop.equals("jd")) {
            if (path.endsWith("queryOrderTrack.action")) {
                String[] o = find(mine, q.get("orderId"));
                return "<html><body><div class=\"track\"><span class=\"track-carrier\">" + esc(o[6]) + "</span><span class=\"track-waybill\">"
                        + esc(o[7]) + "</span></div></body></html>";
            }
            for (String[] o : mine) {
                b.append("<div class=\"order-item\" data-orderid=\"").append(o[3]).append("\" data-third=\"").append(o[6].equals("京东快递") ? "0" : "1")
                        .append("\"><div class=\"ware-img\"><img src=\"").append(esc(o[5])).append("\"></div><p class=\"ware-name\">")
                        .append(esc(o[4])).append("</p></div>");
            }
            return "<html><body>" + b + "</body></html>";
        } else if (shop.equals("suning")) {
            if (path.endsWith("SNIPhoneCShopOrdersLogisticsInfoViewpp")) {
                String[] o = find(mine, q.get("orderId"));
                if (o[7].isEmpty()) return "{\"distributionServiceDetailInfoList\":[]}";
                return "{\"distributionServiceDetailInfoList\":[{\"expressNo\":" + js(o[7]) + ",\"expressCompany\":" + js(o[6])
                        + ",\"prodList\":[{\"prodId\":" + js("1" + o[3]) + ",\"prodName\":" + js(o[4]) + "}]}]}";
            }
            for (String[] o : mine) {
                if (o[7].isEmpty()) continue;
                b.append(b.length() == 0 ? "" : ",").append("{\"orderid\":").append(js(o[3])).append(",\"supplierlist\":[{\"suppliercode\":\"0070000001\",")
                        .append("\"productlist\":[{\"productcode\":").append(js("000000000" + o[3])).append(",\"productid\":").append(js("1" + o[3]))
                        .append(",\"productname\":").append(js(o[4])).append("}]}]}");
            }
            return "{\"orderlist\":[" + b + "]}";
        } else if (shop.equals("yhd")) {
            // The reader matches the serialised HTML with fixed spacing ("<li> <span>"); <pre> keeps it.
            if (path.endsWith("h5OrderLogisticsDetail.do")) {
                String[] o = find(mine, q.get("orderId"));
                return "<html><body><div class=\"goods\"><img width=\"40\" height=\"40\" src=\"" + esc(o[5].replaceFirst("^https?:", ""))
                        + "\"></div><pre><ul><li> <span>配送公司</span> <span>" + esc(o[6]) + "</span></li><li> <span>快递单号</span> <span>"
                        + esc(o[7]) + "</span></li></ul></pre></body></html>";
            }
            if (path.endsWith("h5OrderProductList.do")) {
                return "<html><body><pre><table><tr><td> <p class=\"item_name\">" + esc(find(mine, q.get("orderId"))[4])
                        + "</p> </td></tr></table></pre></body></html>";
            }
            for (String[] o : mine) {
                if (!o[7].isEmpty()) b.append("<div class=\"order\"><p>订单号：").append(o[3]).append("</p><p>共1件商品</p></div>");
            }
            return "<html><body>" + b + "</body></html>";
        } else if (shop.equals("dangdang")) {
            if (path.endsWith("logistics.php")) {
                String[] o = find(mine, q.get("orderid"));
                return "<html><body><p>承运商：<span class=\"express-company\">" + esc(o[6]) + "</span></p><p>运单号：<span class=\"express-no\">"
                        + esc(o[7]) + "</span></p></body></html>";
            }
            for (String[] o : mine) {
                b.append("<li class=\"order\" data-orderid=\"").append(o[3]).append("\"><img src=\"").append(esc(o[5]))
                        .append("\"><p class=\"pname\">").append(esc(o[4])).append("</p></li>");
            }
            return "<html><body><ul>" + b + "</ul></body></html>";
        }
        if (path.endsWith("/aj/order/logistics")) {
            String[] o = find(mine, q.get("orderId"));
            return "{\"data\":{\"expressName\":" + js(o[6]) + ",\"expressNo\":" + js(o[7]) + "}}";
        }
        for (String[] o : mine) {
            b.append(b.length() == 0 ? "" : ",").append("{\"orderId\":").append(js(o[3])).append(",\"goods\":[{\"title\":").append(js(o[4]))
                    .append(",\"img\":").append(js(o[5])).append("}]}");
        }
        return "{\"data\":{\"list\":[" + b + "]}}";
    }

    private static String[] find(List<String[]> mine, String orderId) {
        for (String[] o : mine) if (o[3].equals(orderId)) return o;
        throw new IllegalArgumentException("no order " + orderId);
    }

    private static String[] shop(String key) {
        for (String[] s : SHOPS) if (s[0].equals(key)) return s;
        return null;
    }

    private static String account(String shop, Map<String, String> cookies) {
        String v = sessions.get(String.valueOf(cookies.get(shop(shop)[4])));
        return v != null && v.startsWith(shop + " ") ? v.substring(shop.length() + 1) : null;
    }

    /** The path is the route, or the route behind a host name ("/api.m.taobao.com/h5/..."). */
    private static boolean is(String path, String route) {
        return path.equals(route) || path.endsWith(route) && path.substring(0, path.length() - route.length()).contains(".");
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> m = new HashMap<String, String>();
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String c : h.split(";")) {
                String[] kv = c.split("=", 2);
                if (kv.length == 2) m.put(kv[0].trim(), kv[1].trim());
            }
        }
        return m;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            try {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return m;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
