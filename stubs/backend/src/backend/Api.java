/*
 * Stand-in backend, part 2 of 3: the endpoints (not part of the app). Answers are built from the state
 * in Store, in the shapes the app's screens read (see shared/gaps/api.md and /work/extra-api.md).
 * Rules worth knowing:
 *  - Parcels: a uid's list (or, for a guest, the client_id's query history) gets a row on Courier/find,
 *    remarkAndSubscribe and the order imports. Deleting moves it to the recycle bin (type "10");
 *    deltrue=1 or a guest delete removes it. Status and trace come from the carriers' data (seed
 *    "parcels"); Carrier/push (exname, code, status, context) or Backend.addTrace adds a step, and every
 *    user subscribed to that parcel gets a message, unless the user's push rule for the kind
 *    (lanjian = first step, paisong = status 8, qianshou = status 6, zaitu = others) is "0".
 *  - Couriers/outlets: with lat/lng, those within 50 km sorted by distance; else those in "area"
 *    ("province-city", suffixes 省/市 ignored). Optional "keywords" and brand "cid" (company id from
 *    Station/brandselect or exname; "all"/"" = every brand). Pages of 10, p from 1.
 *  - Online/getcompany and getaging: days on the road = the company's same/other-province time plus one
 *    per full 1500 km between two known cities (seed "cities"); arrival = today + days, by 18:00.
 *  - Rankings are sent in podium order: [2nd, 1st, 3rd] (the app shows entry 1 as first place).
 *  - Index/update: version from System property "kuaidi.latest.version" ("name" or "name/code", default
 *    "2.1.4/1512091633"), forced_update from "kuaidi.latest.forced" (default seed settings).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.ToDoubleFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Backend.Out;
import backend.Backend.Req;
import backend.Store.Address;
import backend.Store.Appoint;
import backend.Store.Appraise;
import backend.Store.Company;
import backend.Store.Place;
import backend.Store.Postman;
import backend.Store.Rec;
import backend.Store.Station;
import backend.Store.Trace;
import backend.Store.User;

class Api {
    static final double NEAR_KM = 50;
    private static final String[] RULES = {"lanjian", "zaitu", "paisong", "qianshou"};
    private final Store st;
    private final Random random = new Random();
    private long clock = System.currentTimeMillis();

    Api(Store st) {
        this.st = st;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok() {
        return m("success", "1");
    }

    private static Map<String, Object> fail(String reason) {
        return m("success", "0", "reason", reason);
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private static String abs(Req r, String path) {
        return "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/" + path;
    }

    private String icon(Req r, Company c) {
        return c == null ? "" : abs(r, "Uploads/company/" + c.exname + ".png");
    }

    private static String cname(Company c) {
        return c == null ? "" : c.name;
    }

    private User user(Req r) {
        return st.users.get(r.p("uid"));
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static Double dbl(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> page(List<?> rows, String p) {
        int n = Math.max(1, num(p, 1)), size = rows.size();
        List<Object> data = new ArrayList<>(rows.subList(Math.min((n - 1) * 10, size), Math.min(n * 10, size)));
        return m("total_page", String.valueOf((size + 9) / 10), "this_page", String.valueOf(n), "data", data);
    }

    // ---------------------------------------------------------------- parcels

    private Trace trace(String exname, String code) {
        Trace t = st.traces.get(Store.key(exname, code));
        return t != null ? t : st.traces.get(Store.key(exname, code.toUpperCase()));
    }

    private static String status(Trace t) {
        return t == null ? "0" : t.status;
    }

    private static List<Object> steps(Trace t) {
        List<Object> l = new ArrayList<>();
        if (t != null) for (String[] s : t.steps) l.add(m("time", s[0], "context", s[1]));
        return l;
    }

    private static String haoshi(Trace t) {
        if (t == null || t.steps.isEmpty()) return "";
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long min = (f.parse(t.steps.get(0)[0].substring(0, 16)).getTime()
                    - f.parse(t.steps.get(t.steps.size() - 1)[0].substring(0, 16)).getTime()) / 60000;
            return min >= 1440 ? min / 1440 + "天" + min % 1440 / 60 + "小时" : min / 60 + "小时" + min % 60 + "分钟";
        } catch (Exception e) {
            return "";
        }
    }

    private Map<String, Rec> recs(Req r) {
        User u = user(r);
        if (u != null) return u.parcels;
        return st.guestHistory.computeIfAbsent(r.p("client_id"), k -> new LinkedHashMap<>());
    }

    private Rec rec(Map<String, Rec> recs, String exname, String code) {
        Rec rec = recs.get(Store.key(exname, code));
        if (rec == null) {
            rec = new Rec();
            rec.exname = exname;
            rec.code = code;
            rec.time = ++clock;
            recs.put(Store.key(exname, code), rec);
        }
        return rec;
    }

    private static List<Rec> sorted(Collection<Rec> recs) {
        List<Rec> l = new ArrayList<>(recs);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    private Map<String, Object> expressRow(Req r, Rec rec) {
        Company c = st.companies.get(rec.exname);
        Trace t = trace(rec.exname, rec.code);
        return m("ordernumber", rec.code, "remarks", rec.remarks, "subscribe", rec.subscribe, "express_name", cname(c),
                "express_smartico", icon(r, c), "status", status(t), "exname", rec.exname, "ico", rec.ico, "content", steps(t));
    }

    private List<Company> guesses(String code) {
        Set<Company> l = new LinkedHashSet<>();
        String up = code.toUpperCase();
        for (Trace t : st.traces.values()) if (t.nu.equals(up)) l.add(st.companies.get(t.exname));
        for (Company c : st.companies.values()) if (!up.isEmpty() && c.pattern.matcher(up).matches()) l.add(c);
        return new ArrayList<>(l);
    }

    private Company companyByName(String text, String code) {
        for (Company c : st.companies.values()) {
            if (!text.isEmpty() && (text.contains(c.shortName) || text.contains(c.name) || c.name.contains(text))) return c;
        }
        List<Company> g = guesses(code);
        return g.isEmpty() ? null : g.get(0);
    }

    /** A carrier reports a new step; subscribers get a message. Returns the number of messages, -1 = unknown carrier. */
    synchronized int addTrace(String exname, String code, String status, String context) {
        Company c = st.companies.get(exname);
        if (c == null || code.isEmpty()) return -1;
        Trace t = trace(exname, code);
        if (t == null) {
            t = new Trace();
            t.exname = exname;
            t.nu = code;
            t.from = t.to = t.postman = "";
            t.status = "0";
            st.traces.put(Store.key(exname, code), t);
        }
        boolean first = t.steps.isEmpty();
        t.status = status.isEmpty() ? ("0".equals(t.status) ? "1" : t.status) : status;
        t.steps.add(0, new String[]{now("yyyy-MM-dd HH:mm:ss"), context});
        String kind = first ? "lanjian" : "8".equals(t.status) ? "paisong" : "6".equals(t.status) ? "qianshou" : "zaitu";
        int n = 0;
        for (User u : st.users.values()) {
            Rec rec = u.parcels.get(Store.key(exname, t.nu));
            if (rec == null || rec.deleted || "0".equals(rec.subscribe) || "0".equals(u.pushrule.get(kind))) continue;
            String text = "您订阅的" + c.name + " " + t.nu + " 有新动态：" + context;
            u.messages.add(0, m("addtime", now("yyyy-MM-dd HH:mm"), "message", text, "ordernumber", t.nu, "exname", exname, "type", "1"));
            Backend.log("push to uid " + u.uid + " " + u.regIds + ": " + text);
            n++;
        }
        Backend.log("carrier " + exname + " " + t.nu + " [" + t.status + "] " + context + " -> " + n + " message(s)");
        return n;
    }

    // ---------------------------------------------------------------- places

    private static String norm(String s) {
        s = s.trim();
        for (String suffix : new String[]{"特别行政区", "自治区", "省", "市"}) {
            if (s.endsWith(suffix) && s.length() > suffix.length()) return s.substring(0, s.length() - suffix.length());
        }
        return s;
    }

    private static boolean inArea(Place p, String area) {
        String[] a = area.split("-");
        if (a.length > 0 && !a[0].trim().isEmpty() && !norm(a[0]).equals(norm(p.province))) return false;
        return a.length < 2 || a[1].trim().isEmpty() || a[1].trim().equals("市辖区") || norm(a[1]).equals(norm(p.city));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Places matching the request, as {place, distance km or null}, nearest first when lat/lng were sent. */
    private List<Object[]> places(Req r, List<? extends Place> items, boolean byBrand) {
        Double lat = dbl(r.p("lat")), lng = dbl(r.p("lng"));
        boolean geo = lat != null && lng != null && (lat != 0 || lng != 0);
        String kw = r.p("keywords"), cid = r.p("cid");
        List<Object[]> out = new ArrayList<>();
        for (Place p : items) {
            Company c = st.companies.get(p.cid);
            if (byBrand && !cid.isEmpty() && !cid.equals("all") && !(c != null && (c.id.equals(cid) || c.exname.equals(cid)))) continue;
            if (!kw.isEmpty() && !(p.text() + " " + cname(c)).contains(kw)) continue;
            Double d = geo ? km(lat, lng, p.lat, p.lng) : null;
            if (geo ? d > NEAR_KM : !inArea(p, r.p("area"))) continue;
            out.add(new Object[]{p, d});
        }
        if (geo) out.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        return out;
    }

    private Map<String, Object> postmanRow(Req r, Postman p) {
        Company c = st.companies.get(p.cid);
        List<Object> land = new ArrayList<>();
        for (String l : p.landmark) land.add(m("name", l));
        return m("id", p.id, "name", p.name, "phone", p.phone, "express_name", cname(c), "express_smartico", icon(r, c),
                "authentication", p.authentication, "landmark", land);
    }

    private Map<String, Object> stationRow(Req r, Station s, Double d) {
        Company c = st.companies.get(s.cid);
        String round = d == null ? "" : d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d);
        return m("id", s.id, "name", s.name, "express_name", s.name.isEmpty() ? cname(c) : s.name, "phone", s.phone,
                "special_service", s.special, "area", s.area, "express_smartico", icon(r, c), "address", s.address, "round", round);
    }

    private JsonObject option(String id) {
        for (String type : new String[]{"good", "bad"}) {
            for (JsonElement e : st.options.getAsJsonArray(type)) {
                if (Store.s(e.getAsJsonObject(), "id").equals(id)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("type", type.equals("good") ? "1" : "0");
                    return o;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- users, rankings

    private String avatar(Req r, User u) {
        return u.avatar.isEmpty() || u.avatar.startsWith("http") ? u.avatar : abs(r, u.avatar);
    }

    private boolean codeOk(String phone, String code) {
        String sent = st.smsCodes.get(phone);
        return sent != null && sent.equals(code);
    }

    private double mileage(User u) {
        double sum = 0;
        for (Rec rec : u.parcels.values()) {
            Trace t = trace(rec.exname, rec.code);
            if (rec.deleted || t == null) continue;
            double[] a = st.cities.get(t.from), b = st.cities.get(t.to);
            if (a != null && b != null) sum += km(a[0], a[1], b[0], b[1]);
        }
        return sum;
    }

    private static int parcels(User u) {
        int n = 0;
        for (Rec rec : u.parcels.values()) if (!rec.deleted) n++;
        return n;
    }

    /** Top users by the figure, as rows in podium order; padded to three when all is true. */
    private List<Object> podium(Req r, Collection<User> us, ToDoubleFunction<User> figure, int max, boolean pad) {
        List<User> l = new ArrayList<>(us);
        l.sort((a, b) -> Double.compare(figure.applyAsDouble(b), figure.applyAsDouble(a)));
        List<Object> rows = new ArrayList<>();
        for (User u : l.subList(0, Math.min(max, l.size()))) {
            rows.add(m("name", u.nickname == null ? "" : u.nickname, "icon", avatar(r, u), "uid", u.uid));
        }
        while (pad && rows.size() < 3) rows.add(m("name", "", "icon", "", "uid", ""));
        if (rows.size() >= 2 && max == 3) rows.add(0, rows.remove(1));
        return rows;
    }

    private List<User> friends(User u) {
        List<User> l = new ArrayList<>();
        if (u != null) for (String id : u.friends) if (st.users.containsKey(id)) l.add(st.users.get(id));
        return l;
    }

    private byte[] apk(String name, String code) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ZipOutputStream z = new ZipOutputStream(bo);
            z.putNextEntry(new ZipEntry("version.txt"));
            z.write(("versionName=" + name + "\nversionCode=" + code + "\n").getBytes(StandardCharsets.UTF_8));
            z.close();
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Out htmlPage(String title, String body) {
        return Out.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>");
    }

    private JsonObject article(String id) {
        for (JsonElement e : st.articles) if (Store.s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Map<String, Object> articleRow(JsonObject a) {
        return m("id", Store.s(a, "id"), "title", Store.s(a, "title"), "subtitle", Store.s(a, "subtitle"),
                "thumb", "article/" + Store.s(a, "id") + ".png", "source", Store.s(a, "source"), "date", Store.s(a, "date"));
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Object call(Req r) {
        String path = r.path;
        if (path.startsWith("Uploads/")) return upload(r, path.substring(8));
        if (path.startsWith("share/")) return share(r, path.substring(6));
        if (path.startsWith("download/") && path.endsWith(".apk")) {
            String[] nv = System.getProperty("kuaidi.latest.version", "2.1.4/1512091633").split("/");
            if (!path.equals("download/kuaidi_" + nv[0] + ".apk")) return null;
            return new Out(200, "application/vnd.android.package-archive", apk(nv[0], nv.length > 1 ? nv[1] : ""));
        }
        Object res = user1(r, path);
        if (res == null) res = parcels1(r, path);
        if (res == null) res = places1(r, path);
        if (res == null) res = other1(r, path);
        return res;
    }

    private Object upload(Req r, String p) {
        byte[] b = st.uploads.get(p);
        if (b != null) return new Out(200, p.endsWith(".png") ? "image/png" : "image/jpeg", b);
        String folder = p.contains("/") ? p.substring(0, p.indexOf('/')) : "";
        if (!Arrays.asList("company", "express", "article", "wallpaper", "banner", "welcome").contains(folder)) return null;
        int rgb = p.hashCode() & 0xffffff;
        if (folder.equals("company") || folder.equals("express")) {
            String code = p.substring(folder.length() + 1).replace(".png", "");
            Company c = st.companies.get(code);
            JsonObject logos = st.settings.getAsJsonObject("express_logos");
            String color = c != null ? c.color : logos != null && logos.has(code) ? Store.s(logos, code) : null;
            if (color == null) return null;
            rgb = Integer.parseInt(color.substring(1), 16);
        }
        int w = Math.min(1920, Math.max(1, num(r.p("width"), 96))), h = Math.min(1920, Math.max(1, num(r.p("height"), 96)));
        return new Out(200, "image/png", Backend.png(w, h, rgb));
    }

    private Object share(Req r, String p) {
        String[] a = p.replace(".html", "").split("/");
        if (a.length == 3 && a[0].equals("all")) {
            Company c = st.companies.get(a[1]);
            Trace t = trace(a[1], a[2]);
            if (c == null) return null;
            StringBuilder sb = new StringBuilder("<ul>");
            for (String[] s : t == null ? new ArrayList<String[]>() : t.steps) sb.append("<li>").append(esc(s[0])).append(" ").append(esc(s[1])).append("</li>");
            return htmlPage(c.name + " " + a[2], t == null ? "<p>暂无物流信息</p>" : sb.append("</ul>").toString());
        }
        if (a.length == 2 && a[0].equals("postmandetail")) {
            for (Postman pm : st.postmen) {
                if (pm.id.equals(a[1])) return htmlPage(pm.name + " - " + cname(st.companies.get(pm.cid)),
                        "<p>电话：" + esc(pm.phone) + "</p><p>服务范围：" + esc(String.join("、", pm.landmark)) + "</p>");
            }
            return null;
        }
        if (a.length == 1 && a[0].startsWith("mindex-info-")) {
            Station s = st.station(a[0].substring(12));
            if (s == null) return null;
            return htmlPage(s.name.isEmpty() ? cname(st.companies.get(s.cid)) : s.name,
                    "<p>地址：" + esc(s.address) + "</p><p>电话：" + esc(s.phone) + "</p><p>营业时间：" + esc(s.serviceTime) + "</p>");
        }
        return null;
    }

    private Object user1(Req r, String path) {
        User u = user(r);
        switch (path) {
            case "Api/User/sendSms": {
                String phone = r.p("phone"), day = phone + "|" + now("yyyy-MM-dd");
                int sent = st.smsCount.getOrDefault(day, 0);
                if (!phone.matches("1\\d{10}") || sent >= 5) return m("success", "0", "result", m("success", "0"));
                String code = String.format("%06d", random.nextInt(1000000));
                st.smsCodes.put(phone, code);
                st.smsCount.put(day, sent + 1);
                Backend.log("SMS to " + phone + ": code " + code);
                return m("success", "1", "result", m("success", "1"));
            }
            case "Api/User/register": {
                String phone = r.p("phone");
                if (!codeOk(phone, r.p("code"))) return fail("验证码错误");
                if (st.userByPhone(phone) != null) return fail("该手机号已注册");
                if (r.p("password").isEmpty()) return fail("密码不能为空");
                User n = new User();
                n.uid = st.newId();
                n.phone = phone;
                n.pwd = r.p("password");
                st.users.put(n.uid, n);
                st.smsCodes.remove(phone);
                return m("success", "1", "result", m("uid", n.uid));
            }
            case "Api/User/login": {
                User n = st.userByPhone(r.p("phone"));
                if (n == null || n.pwd == null || !n.pwd.equalsIgnoreCase(r.p("password"))) return fail("账号或密码错误");
                return m("success", "1", "result", m("uid", n.uid));
            }
            case "Api/User/resetpwd": {
                User n = st.userByPhone(r.p("phone"));
                if (n == null) return fail("该手机号未注册");
                if (!codeOk(n.phone, r.p("code")) || r.p("password").isEmpty()) return fail("验证码错误");
                n.pwd = r.p("password");
                st.smsCodes.remove(n.phone);
                return ok();
            }
            case "Api/User/changePassword":
                if (u == null) return fail("请先登录");
                if (u.pwd == null || !u.pwd.equalsIgnoreCase(r.p("password"))) return fail("原密码错误");
                u.pwd = r.p("new_password");
                return ok();
            case "Api/Thirdlogin/login": {
                String openId = r.p("open_id"), type = r.p("user_type");
                if (openId.isEmpty()) return m("success", "0", "result", "");
                User n = null;
                for (User x : st.users.values()) if (x.openId.equals(openId) && x.userType.equals(type)) n = x;
                if (n == null) {
                    n = new User();
                    n.uid = st.newId();
                    n.openId = openId;
                    n.userType = type;
                    n.nickname = r.p("user_name").isEmpty() ? null : r.p("user_name");
                    n.avatar = r.p("avatar_url");
                    st.users.put(n.uid, n);
                }
                return m("success", "1", "result", m("uid", n.uid, "is_new", n.phone.isEmpty() ? "new" : "old"));
            }
            case "Api/User/pushLink":
            case "Api/User/newinfo": {
                if (u == null) return m("success", "0", "reason", "用户不存在", "result", "");
                String reg = r.p("registration_id");
                if (!reg.isEmpty()) {
                    for (User x : st.users.values()) x.regIds.remove(reg);
                    u.regIds.add(reg);
                }
                if (path.endsWith("pushLink")) return ok();
                Object nick = u.nickname == null && u.phone.length() < 3 ? "" : u.nickname;
                return m("success", "1", "result", m("phone", u.phone, "nickname", nick, "sex", u.sex, "age", u.age, "avatar", avatar(r, u)));
            }
            case "Api/User/logout":
                if (u == null) return fail("用户不存在");
                u.regIds.remove(r.p("registration_id"));
                return ok();
            case "Api/User/updateInfo": {
                String key = r.p("key"), value = r.p("value");
                if (key.equals("phone")) {
                    if (u == null) return fail("用户不存在");
                    if (!value.matches("1\\d{10}")) return fail("手机号格式错误");
                    if (!codeOk(value, r.p("code"))) return fail("验证码错误");
                    st.smsCodes.remove(value);
                    User owner = st.userByPhone(value);
                    if (owner != null && owner != u) {
                        // The phone already has an account: the third-party login joins it.
                        owner.openId = u.openId;
                        owner.userType = u.userType;
                        if (owner.nickname == null) owner.nickname = u.nickname;
                        if (owner.avatar.isEmpty()) owner.avatar = u.avatar;
                        owner.regIds.addAll(u.regIds);
                        st.users.remove(u.uid);
                        u = owner;
                    }
                    u.phone = value;
                    return m("success", "1", "reason", "绑定成功", "result", m("uid", u.uid));
                }
                if (u == null) return fail("用户不存在");
                if (key.equals("nickname") && !value.isEmpty()) u.nickname = value;
                else if (key.equals("sex") && Arrays.asList("保密", "男", "女").contains(value)) u.sex = value;
                else if (key.equals("age") && value.matches("\\d{1,3}")) u.age = value;
                else return fail("修改失败");
                return ok();
            }
            case "Api/User/uploadAvatar": {
                List<Backend.Part> f = r.files.get("avatar");
                if (u == null || f == null || f.get(0).data.length == 0) return fail("上传失败");
                String p = "avatar/" + u.uid + "_" + st.newId() + ".png";
                st.uploads.put(p, f.get(0).data);
                u.avatar = "Uploads/" + p;
                return m("success", "1", "result", m("avatar", u.avatar));
            }
            case "Api/User/pushrulelist":
                if (u == null) return m("success", "0", "result", "");
                return m("success", "1", "result", m("pushrule", u.pushrule));
            case "Api/User/pushruleChange":
                if (u == null || !Arrays.asList(RULES).contains(r.p("key")) || !r.p("value").matches("[01]")) return fail("设置失败");
                u.pushrule.put(r.p("key"), r.p("value"));
                return ok();
            case "Api/User/message":
                if (u == null) return m("success", "0", "result", "");
                return m("success", "1", "result", page(u.messages, r.p("p")));
            case "Api/User/clearMessage":
                if (u == null) return fail("请先登录");
                u.messages.clear();
                return ok();
            case "Api/User/myComment": {
                if (u == null) return m("success", "0", "result", "");
                List<Object> rows = new ArrayList<>();
                for (Appraise a : st.appraisals) {
                    if (!a.uid.equals(u.uid)) continue;
                    Postman pm = st.postman(a.phone);
                    List<Object> imp = new ArrayList<>();
                    for (String id : a.ids.split(",")) if (option(id) != null) imp.add(Store.s(option(id), "value"));
                    rows.add(0, m("type", a.type, "date", a.date, "content", a.content, "kdy_info",
                            m("name", pm == null ? "" : pm.name, "express_name", pm == null ? "" : cname(st.companies.get(pm.cid))), "impression", imp));
                }
                return m("success", "1", "result", rows);
            }
            case "Api/User/clearComment":
                if (u == null) return fail("请先登录");
                st.appraisals.removeIf(a -> a.uid.equals(r.p("uid")));
                return m("success", "1", "reason", "已清空");
            case "Api/User/feedback": {
                List<Backend.Part> files = r.files.getOrDefault("file[]", new ArrayList<>());
                if (r.p("content").isEmpty() && files.isEmpty()) return fail("请填写反馈内容");
                int id = st.feedbacks.size() + 1;
                List<String> pics = new ArrayList<>();
                for (Backend.Part f : files) {
                    String p = "feedback/" + id + "_" + (f.filename.isEmpty() ? pics.size() + 1 + ".png" : f.filename);
                    st.uploads.put(p, f.data);
                    pics.add(p);
                }
                st.feedbacks.add(m("content", r.p("content"), "contact", r.p("contact"), "client_id", r.p("client_id"), "pics", pics));
                Backend.log("feedback #" + id + " from " + r.p("contact") + ": " + r.p("content") + " " + pics);
                return ok();
            }
            case "Api/Thirdlogin/importfriends": {
                if (u == null) return fail("导入失败");
                Set<String> phones = new LinkedHashSet<>(Arrays.asList(r.p("phone").replaceAll("[\\s-]", "").split(",")));
                int n = 0;
                for (User x : st.users.values()) {
                    if (x != u && phones.contains(x.phone) && u.friends.add(x.uid)) n++;
                }
                return m("success", "1", "count", String.valueOf(n));
            }
            case "Api/Baoguolicheng/getCount": {
                if (u == null) return m("success", "0", "result", "");
                double mine = mileage(u);
                int others = 0, beaten = 0;
                for (User x : st.users.values()) {
                    if (x == u) continue;
                    others++;
                    if (mileage(x) < mine) beaten++;
                }
                return m("success", "1", "result", m("licheng", String.valueOf(Math.round(mine)), "package_count",
                        String.valueOf(parcels(u)), "transcend", String.valueOf(others == 0 ? 0 : 100 * beaten / others)));
            }
            case "Api/Bangdan/lichenglist":
                return m("success", "1", "result", m("image", abs(r, "Uploads/banner/licheng.png"),
                        "haoyou", podium(r, friends(u), this::mileage, 3, false), "licheng", podium(r, st.users.values(), this::mileage, 3, true)));
            case "Api/Bangdan/packagelist":
                return m("success", "1", "result", m("image", abs(r, "Uploads/banner/baoguo.png"),
                        "haoyou", podium(r, friends(u), Api::parcels, 3, false), "baoguo", podium(r, st.users.values(), Api::parcels, 3, true)));
            case "Api/Bangdan/friendlist":
                if (u == null) return m("success", "0", "result", m("friendlist", new ArrayList<>()));
                return m("success", "1", "result", m("friendlist", podium(r, friends(u), this::mileage, Integer.MAX_VALUE, false)));
            case "Api/Bangdan/companylist": {
                Map<String, Integer> count = new LinkedHashMap<>();
                for (Company c : st.companies.values()) count.put(c.exname, 0);
                for (User x : st.users.values()) for (Rec rec : x.parcels.values()) if (!rec.deleted) count.merge(rec.exname, 1, Integer::sum);
                List<Company> l = new ArrayList<>(st.companies.values());
                l.sort((a, b) -> count.get(b.exname) - count.get(a.exname));
                List<Object> rows = new ArrayList<>();
                for (Company c : l.subList(0, Math.min(3, l.size()))) rows.add(m("name", c.shortName, "icon", icon(r, c)));
                while (rows.size() < 3) rows.add(m("name", "", "icon", ""));
                rows.add(0, rows.remove(1));
                return m("success", "1", "result", m("image", abs(r, "Uploads/banner/company.png"), "companys", rows));
            }
            default:
                return null;
        }
    }

    private Object parcels1(Req r, String path) {
        User u = user(r);
        switch (path) {
            case "Api/Courier/maybe": {
                List<Object> rows = new ArrayList<>();
                for (Company c : guesses(r.p("code").replace(" ", ""))) rows.add(m("exname", c.exname, "express_name", c.name));
                return m("success", rows.isEmpty() ? "0" : "1", "result", rows.isEmpty() ? "" : rows);
            }
            case "Api/Courier/history": {
                List<Object> rows = new ArrayList<>();
                for (Rec rec : sorted(recs(r).values())) {
                    if (!rec.deleted) rows.add(m("exname", rec.exname, "ordernumber", rec.code, "express_name", cname(st.companies.get(rec.exname))));
                }
                return m("success", "1", "result", rows);
            }
            case "Api/Courier/find": {
                Company c = st.companies.get(r.p("exname"));
                String code = r.p("code").replace(" ", "");
                if (c == null || code.isEmpty()) return m("success", "0", "result", "");
                Trace t = trace(c.exname, code);
                String nu = t == null ? code : t.nu, status = status(t);
                Rec rec = rec(recs(r), c.exname, nu);
                rec.deleted = false;
                rec.time = ++clock;
                Postman pm = t == null ? null : st.postman(t.postman);
                return m("success", "1", "result", m("status", status, "ico", icon(r, c), "subscribe", rec.subscribe, "nu", nu,
                        "company", c.name, "position", m("begin_city", t == null ? "" : t.from, "end_city", t == null ? "" : t.to),
                        "haoshi", haoshi(t), "can_comment", u != null && pm != null && status.equals("6") ? "1" : "0",
                        "postman", m("postman", pm == null ? "" : pm.name, "postmanphone", t == null ? "" : t.postman),
                        "remarks", rec.remarks, "data", t == null || t.steps.isEmpty() ? "" : steps(t)));
            }
            case "Api/Courier/remarkAndSubscribe": {
                if (u == null) return fail("请先登录");
                Company c = st.companies.get(r.p("exname"));
                if (c == null || r.p("code").isEmpty()) return fail("快递单号有误");
                Trace t = trace(c.exname, r.p("code"));
                Rec rec = rec(u.parcels, c.exname, t == null ? r.p("code") : t.nu);
                String value = r.params.getOrDefault("value", "");
                if (r.p("type").equals("subscribe")) {
                    if (value.equals("1") && Arrays.asList("6", "7", "9").contains(status(t))) return fail("亲,只有未签收的快递才能订阅");
                    rec.subscribe = value.equals("1") ? "1" : "0";
                } else if (r.p("type").equals("remarks")) {
                    rec.remarks = value;
                } else {
                    return fail("参数错误");
                }
                return ok();
            }
            case "Api/Courier/delHistory":
            case "Api/Courier/huifu": {
                boolean restore = path.endsWith("huifu");
                if (u == null && (restore || !r.p("uid").isEmpty())) return fail("请先登录");
                Map<String, Rec> recs = recs(r);
                String[] codes = r.p("code").split(","), exs = r.p("exname").split(",");
                int n = 0;
                for (int i = 0; i < codes.length; i++) {
                    String k = Store.key(exs[Math.min(i, exs.length - 1)].trim(), codes[i].trim());
                    Rec rec = recs.get(k);
                    if (rec == null) continue;
                    if (restore) rec.deleted = false;
                    else if (u == null || r.p("deltrue").equals("1")) recs.remove(k);
                    else rec.deleted = true;
                    n++;
                }
                return n > 0 ? ok() : fail(restore ? "恢复失败" : "删除失败");
            }
            case "Api/User/myCourier": {
                if (u == null) return m("success", "0", "result", "");
                String type = r.p("type");
                List<Object> rows = new ArrayList<>();
                for (Rec rec : sorted(u.parcels.values())) {
                    String s = status(trace(rec.exname, rec.code));
                    boolean in = type.equals("10") ? rec.deleted : !rec.deleted && (type.isEmpty()
                            || type.equals("subscribe") && !rec.subscribe.equals("0")
                            || type.equals("6") && s.equals("6") || type.equals("3") && !s.equals("6"));
                    if (in) rows.add(expressRow(r, rec));
                }
                return m("success", "1", "result", page(rows, r.p("p")));
            }
            case "Api/Courier/orderImportNew":
            case "Api/Courier/orderImport": {
                Map<String, Rec> got = new LinkedHashMap<>();
                try {
                    JsonObject j = JsonParser.parseString(r.p("jsonstr")).getAsJsonObject();
                    u = st.users.get(Store.s(j, "uid"));
                    if (u != null && j.has("list")) {
                        for (JsonElement e : j.getAsJsonArray("list")) {
                            JsonObject o = e.getAsJsonObject();
                            String code = Store.s(o, "code").replaceAll("\\s", "");
                            Company c = code.isEmpty() ? null : companyByName(Store.s(o, "company"), code);
                            if (c == null) continue;
                            Trace t = trace(c.exname, code);
                            Rec rec = rec(u.parcels, c.exname, t == null ? code : t.nu);
                            rec.deleted = false;
                            rec.time = ++clock;
                            // Suning's and Yihaodian's readers send the picture's address without its scheme
                            String photo = Store.s(o, "photo");
                            if (!photo.isEmpty()) rec.ico = photo.matches("(?i)https?://.*") ? photo : "http://" + photo.replaceFirst("^//", "");
                            if (rec.remarks.isEmpty()) rec.remarks = Store.s(o, "name");
                            got.put(Store.key(rec.exname, rec.code), rec);
                        }
                    }
                } catch (RuntimeException e) {
                    Backend.log("bad jsonstr: " + e);
                }
                Backend.log("imported " + got.size() + " order(s) for uid " + (u == null ? "?" : u.uid));
                if (path.endsWith("New")) {
                    return m("success", got.isEmpty() ? "0" : "1", "result", "", "reason", u == null ? "请先登录"
                            : got.isEmpty() ? "没有找到可导入的快递单" : "导入成功", "count", String.valueOf(got.size()));
                }
                if (got.isEmpty()) return m("success", "0", "result", "");
                List<Object> rows = new ArrayList<>();
                for (Rec rec : got.values()) rows.add(expressRow(r, rec));
                return m("success", "1", "result", m("total_page", "1", "this_page", "1", "data", rows));
            }
            case "Api/Courier/comfeedback":
                if (r.p("number").isEmpty()) return fail("请填写快递单号");
                st.feedbacks.add(m("number", r.p("number"), "company", r.p("company"), "client_id", r.p("client_id")));
                Backend.log("number report: " + r.p("number") + " " + r.p("company"));
                return m("success", "1", "reason", "感谢反馈");
            case "Carrier/push": {
                int n = addTrace(r.p("exname"), r.p("code"), r.p("status"), r.p("context"));
                return n < 0 ? fail("快递公司不存在") : m("success", "1", "count", String.valueOf(n));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> appointRow(Req r, User u, Appoint a) {
        Company c = st.companies.get(a.company);
        Trace t = a.ordernumber.isEmpty() ? null : trace(a.company, a.ordernumber);
        Rec rec = a.ordernumber.isEmpty() ? null : u.parcels.get(Store.key(a.company, t == null ? a.ordernumber : t.nu));
        return m("id", a.id, "ordernumber", a.ordernumber, "remarks", a.remarks, "subscribe", rec == null ? "0" : rec.subscribe,
                "status", status(t), "exname", a.company, "express_name", cname(c), "express_smartico", icon(r, c),
                "phone", c == null ? "" : c.phone, "from_name", a.fromname, "from_city", city(a.fromaddress), "to_name", a.toname,
                "to_city", city(a.toaddress), "content", t == null || t.steps.isEmpty() ? "null" : steps(t));
    }

    private static String city(String area) {
        String[] a = area.trim().split(" ")[0].split("-");
        return a.length > 1 ? a[1] : a[0];
    }

    /** Days on the road (see the note at the top). */
    private int days(Company c, String from, String to) {
        double[] a = st.cities.get(norm(city(from))), b = st.cities.get(norm(city(to)));
        int extra = a == null || b == null ? 0 : (int) (km(a[0], a[1], b[0], b[1]) / 1500);
        return c.time[province(from).equals(province(to)) ? 0 : 1] + extra;
    }

    private static String province(String area) {
        return norm(area.trim().split("[- ]")[0]);
    }

    private Appoint appoint(Req r, User u) {
        for (Appoint a : st.appoints) if (u != null && a.id.equals(r.p("id")) && a.uid.equals(u.uid)) return a;
        return null;
    }

    private Address address(String id) {
        for (Address a : st.addresses) if (a.id.equals(id)) return a;
        return null;
    }

    private Map<String, Object> addressRow(Address a) {
        return m("id", a.id, "name", a.name, "phone", a.phone, "province", a.province, "address", a.address, "default", a.def);
    }

    private Object places1(Req r, String path) {
        User u = user(r);
        switch (path) {
            case "Api/Appoint/orderlist": {
                if (u == null) return m("success", "0", "result", "");
                String type = r.p("type");
                List<Object> rows = new ArrayList<>();
                for (int i = st.appoints.size() - 1; i >= 0; i--) {
                    Appoint a = st.appoints.get(i);
                    if (!a.uid.equals(u.uid)) continue;
                    Map<String, Object> row = appointRow(r, u, a);
                    boolean has = !a.ordernumber.isEmpty(), signed = row.get("status").equals("6");
                    if (type.equals("subscribe") ? !row.get("subscribe").equals("0") : type.equals("wait") ? !has
                            : type.equals("transport") ? has && !signed : !type.equals("delivery") || has && signed) rows.add(row);
                }
                return m("success", "1", "result", page(rows, r.p("p")));
            }
            case "Api/Appoint/enterordernumber": {
                Appoint a = appoint(r, u);
                if (a == null || r.p("ordernumber").isEmpty()) return m("success", "0", "result", "");
                Trace t = trace(a.company, r.p("ordernumber"));
                a.ordernumber = t == null ? r.p("ordernumber") : t.nu;
                return m("success", "1", "result", "");
            }
            case "Api/Appoint/remarks": {
                Appoint a = appoint(r, u);
                if (a == null) return fail("备注失败");
                a.remarks = r.params.getOrDefault("value", "");
                return ok();
            }
            case "Api/Appoint/delete": {
                Appoint a = appoint(r, u);
                if (a == null) return fail("删除失败");
                st.appoints.remove(a);
                return ok();
            }
            case "Api/Online/getcompany": {
                Double w = dbl(r.p("weight"));
                String from = province(r.p("fromaddress")), to = province(r.p("toaddress"));
                if (w == null || w <= 0 || from.isEmpty() || to.isEmpty()) return m("success", "0", "result", new ArrayList<>());
                boolean local = from.equals(to);
                int kg = (int) Math.ceil(w);
                List<Object> rows = new ArrayList<>();
                for (Company c : st.companies.values()) {
                    double price = c.price[local ? 0 : 2] + c.price[local ? 1 : 3] * (kg - 1);
                    rows.add(m("exname", c.exname, "price", price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price),
                            "express_name", c.name, "express_smartico", icon(r, c), "vote", c.vote,
                            "timeuse", String.valueOf(days(c, r.p("fromaddress"), r.p("toaddress"))), "is_online", c.online));
                }
                return m("success", "1", "result", rows);
            }
            case "Api/Online/getaging": {
                String from = r.p("fromaddress"), to = r.p("toaddress");
                if (province(from).isEmpty() || province(to).isEmpty()) return m("success", "0", "result", new ArrayList<>());
                List<Object> rows = new ArrayList<>();
                for (Company c : st.companies.values()) {
                    int d = days(c, from, to);
                    rows.add(m("exname", c.exname, "express_name", c.name, "express_smartico", icon(r, c), "timeuse", String.valueOf(d),
                            "arrivetime", new SimpleDateFormat("MM月dd日18:00前").format(new Date(System.currentTimeMillis() + d * 86400000L))));
                }
                return m("success", "1", "result", rows);
            }
            case "Api/Online/ordernew": {
                Company c = st.companies.get(r.p("company"));
                Double w = dbl(r.p("weight"));
                for (String k : new String[]{"fromname", "fromphone", "fromaddress", "toname", "tophone", "toaddress"}) {
                    if (r.p(k).isEmpty()) return fail("下单信息不完整");
                }
                if (c == null || w == null || w <= 0) return fail("下单信息不完整");
                if (c.online.equals("0")) return fail("该快递公司暂不支持在线下单");
                String today = now("yyyy-MM-dd");
                int n = 0;
                for (Appoint a : st.appoints) if (a.fromphone.equals(r.p("fromphone")) && a.addtime.startsWith(today)) n++;
                if (n >= 5) return fail("今日下单已超过5次");
                Appoint a = new Appoint();
                a.id = st.newId();
                a.uid = u == null ? "" : u.uid;
                a.clientId = r.p("client_id");
                a.fromname = r.p("fromname");
                a.fromphone = r.p("fromphone");
                a.fromaddress = r.p("fromaddress");
                a.toname = r.p("toname");
                a.tophone = r.p("tophone");
                a.toaddress = r.p("toaddress");
                a.weight = r.p("weight");
                a.company = c.exname;
                a.addtime = now("yyyy-MM-dd HH:mm:ss");
                st.appoints.add(a);
                Backend.log("order #" + a.id + " " + c.name + ": " + a.fromaddress + " -> " + a.toaddress + ", " + a.weight + "kg");
                return m("success", "1", "id", a.id);
            }
            case "Api/Online/listaddressnew":
            case "Api/Online/getdefalut": {
                if (u == null) return m("success", "0", "result", new ArrayList<>());
                List<Object> rows = new ArrayList<>();
                boolean def = path.endsWith("getdefalut");
                for (Address a : st.addresses) if (a.uid.equals(u.uid) && (!def || a.def.equals("1"))) rows.add(addressRow(a));
                return m("success", "1", "result", def ? m("list", rows) : rows);
            }
            case "Api/Online/addaddress":
            case "Api/Online/editaddress": {
                boolean add = path.endsWith("addaddress");
                Address a = add ? new Address() : address(r.p("id"));
                if (u == null || a == null || !add && !a.uid.equals(u.uid)) return fail("地址不存在");
                for (String k : new String[]{"name", "phone", "province", "address"}) if (r.p(k).isEmpty()) return fail("请填写完整地址");
                if (add) {
                    a.id = st.newId();
                    a.uid = u.uid;
                    st.addresses.add(a);
                }
                a.name = r.p("name");
                a.phone = r.p("phone");
                a.province = r.p("province");
                a.address = r.p("address");
                a.def = r.p("default").equals("1") ? "1" : "0";
                if (a.def.equals("1")) for (Address x : st.addresses) if (x != a && x.uid.equals(u.uid)) x.def = "0";
                return add ? m("success", "1", "id", a.id) : ok();
            }
            case "Api/Online/deleteaddres": {
                Address a = address(r.p("id"));
                if (a == null) return fail("删除失败");
                st.addresses.remove(a);
                return ok();
            }
            case "Api/Postman/getPostmanList":
            case "Api/Station/getStationList": {
                boolean postmen = path.contains("Postman");
                List<Object> rows = new ArrayList<>();
                for (Object[] o : places(r, postmen ? st.postmen : st.stations, true)) {
                    rows.add(postmen ? postmanRow(r, (Postman) o[0]) : stationRow(r, (Station) o[0], (Double) o[1]));
                }
                return m("success", "1", "result", page(rows, r.p("p")));
            }
            case "Api/Station/brandselect": {
                Set<Company> seen = new LinkedHashSet<>();
                for (Object[] o : places(r, r.p("type").equals("station") ? st.stations : st.postmen, false)) {
                    seen.add(st.companies.get(((Place) o[0]).cid));
                }
                List<Object> rows = new ArrayList<>();
                for (Company c : seen) if (c != null) rows.add(m("cid", c.id, "express_name", c.name, "express_smartico", icon(r, c)));
                return m("success", "1", "result", m("data", rows));
            }
            case "Api/Postman/detail": {
                Postman p = st.postman(r.p("phone"));
                if (p == null) return m("success", "0", "result", "");
                Map<String, Integer> count = new LinkedHashMap<>();
                for (Appraise a : st.appraisals) {
                    if (a.phone.equals(p.phone)) for (String id : a.ids.split(",")) if (option(id) != null) count.merge(id, 1, Integer::sum);
                }
                List<Object> imp = new ArrayList<>();
                for (Map.Entry<String, Integer> e : count.entrySet()) {
                    JsonObject o = option(e.getKey());
                    imp.add(m("value", Store.s(o, "value"), "num", String.valueOf(e.getValue()), "type", Store.s(o, "type")));
                }
                Map<String, Object> row = postmanRow(r, p);
                row.remove("landmark");
                row.remove("authentication");
                row.put("can_comment", u == null ? "0" : "1");
                row.put("favourite", u != null && u.favPostmen.contains(p.phone) ? "1" : "0");
                row.put("service_land", postmanRow(r, p).get("landmark"));
                row.put("impression", imp);
                return m("success", "1", "result", row);
            }
            case "Api/Postman/favorite":
            case "Api/Station/favorite": {
                boolean pm = path.contains("Postman");
                String id = r.p(pm ? "kdy_phone" : "dot_id");
                if (u == null) return fail("请先登录");
                if (pm ? st.postman(id) == null : st.station(id) == null) return fail("收藏失败");
                Set<String> favs = pm ? u.favPostmen : u.favStations;
                if (r.p("favourite").equals("1")) favs.add(id);
                else favs.remove(id);
                return ok();
            }
            case "Api/Postman/getOptions":
                return m("success", "1", "result", st.options);
            case "Api/Postman/appraise": {
                if (u == null) return fail("请先登录");
                if (st.postman(r.p("kdy_phone")) == null) return fail("快递员不存在");
                String type = r.p("type"), ids = r.p("appraise");
                if (!type.matches("[01]") || ids.isEmpty() && r.p("content").isEmpty()) return fail("请选择评价");
                for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                    JsonObject o = option(id.trim());
                    if (o == null || !Store.s(o, "type").equals(type)) return fail("评价选项有误");
                }
                Appraise a = new Appraise();
                a.uid = u.uid;
                a.phone = r.p("kdy_phone");
                a.type = type;
                a.ids = ids.replace(" ", "");
                a.content = r.p("content");
                a.date = now("yyyy-MM-dd");
                st.appraisals.add(a);
                return ok();
            }
            case "Api/Station/detail": {
                Station s = st.station(r.p("id"));
                if (s == null) return m("success", "0", "result", "");
                Company c = st.companies.get(s.cid);
                return m("success", "1", "result", m("id", s.id, "name", s.name, "express_name", cname(c), "express_smartico", icon(r, c),
                        "address", s.address, "area", s.area, "special_service", s.special, "service_time", s.serviceTime, "phone", s.phone,
                        "favourite", u != null && u.favStations.contains(s.id) ? "1" : "0", "lat", String.valueOf(s.lat), "lng", String.valueOf(s.lng)));
            }
            case "Api/User/myFavorite": {
                if (u == null) return m("success", "0", "result", "");
                List<Object> pms = new ArrayList<>(), dots = new ArrayList<>();
                for (String phone : u.favPostmen) if (st.postman(phone) != null) pms.add(postmanRow(r, st.postman(phone)));
                for (String id : u.favStations) {
                    Station s = st.station(id);
                    if (s == null) continue;
                    Company c = st.companies.get(s.cid);
                    dots.add(m("id", s.id, "name", s.name, "area", s.area, "express_name", cname(c), "express_smartico", icon(r, c),
                            "phone", s.phone, "address", s.address, "special_service", s.special));
                }
                return m("success", "1", "result", m("postman", pms, "dots", dots));
            }
            default:
                return null;
        }
    }

    private Object other1(Req r, String path) {
        switch (path) {
            case "Api/Article/getAticleListNew":
            case "Api/Article/getAticleList": {
                boolean all = path.endsWith("New");
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : st.articles) {
                    if (all || Store.s(e.getAsJsonObject(), "cate_id").equals(r.p("cate_id"))) rows.add(articleRow(e.getAsJsonObject()));
                }
                return m("success", "1", "result", all ? page(rows, r.p("p")) : rows);
            }
            case "Api/Article/aticleDetail": {
                JsonObject a = article(r.p("id"));
                if (a == null) return m("success", "0", "result", "");
                Map<String, Object> row = articleRow(a);
                row.put("content", Store.s(a, "content"));
                return m("success", "1", "result", row);
            }
            case "Api/Public/aticleDetail": {
                JsonObject a = article(r.p("id"));
                if (a == null) return htmlPage("文章不存在", "");
                return htmlPage(Store.s(a, "title"), "<p>" + esc(Store.s(a, "source") + " " + Store.s(a, "date")) + "</p>"
                        + "<img src=\"/Uploads/article/" + esc(Store.s(a, "id")) + ".png\"/>" + Store.s(a, "content"));
            }
            case "Api/Wallpaper/getWallpaperList": {
                List<Object> cats = new ArrayList<>();
                for (JsonElement e : st.wallpapers) {
                    JsonObject cat = e.getAsJsonObject();
                    List<Object> list = new ArrayList<>();
                    for (JsonElement w : cat.getAsJsonArray("list")) {
                        String id = Store.s(w.getAsJsonObject(), "id");
                        list.add(m("id", id, "name", Store.s(w.getAsJsonObject(), "name"), "thumb", "wallpaper/" + id + "s.png",
                                "path1", "wallpaper/" + id + ".png", "cate_id", Store.s(cat, "id")));
                    }
                    cats.add(m("id", Store.s(cat, "id"), "name", Store.s(cat, "name"), "list", list));
                }
                return m("success", "1", "result", cats);
            }
            case "Api/Index/update": {
                String[] nv = System.getProperty("kuaidi.latest.version", "2.1.4/1512091633").split("/");
                return m("success", "1", "result", m("version", nv[0], "log", Store.s(st.settings, "update_log"),
                        "forced_update", System.getProperty("kuaidi.latest.forced", Store.s(st.settings, "forced_update")),
                        "apk_url", abs(r, "download/kuaidi_" + nv[0] + ".apk")));
            }
            case "Api/Index/welcome": {
                String name = System.getProperty("kuaidi.welcome", Store.s(st.settings, "welcome"));
                return m("success", "1", "result", m("url", abs(r, "Uploads/welcome/" + name), "name", name));
            }
            default:
                return null;
        }
    }
}
