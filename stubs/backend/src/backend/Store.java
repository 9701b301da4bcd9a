/*
 * Stand-in backend, part 3 of 3: the in-memory state and the seed loader (not part of the app).
 *
 * The seed file is JSON, read at every Backend.start: first the file named by System property
 * "kuaidi.seed" (default "stubs/backend/data/seed.json", relative to the working directory, i.e. the
 * project root under Maven), else the same path two folders above the classes folder (target/test-classes),
 * else the classpath resource "seed.json". Its sections:
 *   settings    update_log (Index/update "log"), forced_update, welcome (file name of the welcome picture),
 *               express_logos (code -> #RRGGBB: Uploads/express/ and company/<code>.png of the carriers not in companies)
 *   cities      city -> [lat, lng]; parcel mileage is the distance between a parcel's from/to cities
 *   companies   carriers: id (brand id "cid"), exname, name, short, phone, color (#RRGGBB of the generated
 *               icon), pattern (regex of their numbers, for Courier/maybe), price [first kg same province,
 *               each further kg, first kg other province, each further kg], time [days same province, other
 *               province; one more day each full 1500 km between two known cities], vote, online ("0" = no
 *               online orders; default "1")
 *   parcels     the carriers' tracking data: exname, nu, from, to, postman (courier phone or ""), status
 *               (app codes: 0/2 none, 1/3 in transit, 5 problem, 6 signed, 7 refused, 8 out for delivery,
 *               9 returned), data = steps {time, context}, newest first
 *   postmen     couriers: id, name, phone, cid (= company exname), province, city, lat, lng, authentication, landmark
 *   stations    outlets: id, cid, name, province, city, area, address, phone, special_service, service_time, lat, lng
 *   options     Postman/getOptions {good:[{id,value}], bad:[...]}
 *   users       uid, phone, password (plain; stored as its MD5), nickname (null = not set), sex, age,
 *               open_id/user_type (third-party), friends (uids), favorite_postmen (phones),
 *               favorite_stations (ids), parcels [{exname, code, subscribe, remarks}] (newest first)
 *   addresses, appointments, appraisals, articles, wallpapers: rows as the endpoints keep them
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

class Store {
    static class Company {
        String id, exname, name, shortName, phone, color, vote, online;
        Pattern pattern;
        double[] price = new double[4];
        int[] time = new int[2];
    }

    static class Trace {
        String exname, nu, from, to, postman, status;
        List<String[]> steps = new ArrayList<>(); // {time, context}, newest first
    }

    /** A courier or an outlet: something with a brand and a place. */
    static class Place {
        String id, cid, name, province, city, phone;
        double lat, lng;

        String text() {
            return name;
        }
    }

    static class Postman extends Place {
        String authentication;
        List<String> landmark = new ArrayList<>();

        String text() {
            return name + " " + String.join(" ", landmark);
        }
    }

    static class Station extends Place {
        String area, address, special, serviceTime;

        String text() {
            return name + " " + area + " " + address;
        }
    }

    /** One parcel in a user's list (or a guest's query history). */
    static class Rec {
        String exname, code, remarks = "", subscribe = "0", ico = "";
        boolean deleted;
        long time;
    }

    static class User {
        String uid, phone = "", pwd, nickname, sex = "保密", age = "", avatar = "", openId = "", userType = "";
        Set<String> regIds = new LinkedHashSet<>(), friends = new LinkedHashSet<>();
        Set<String> favPostmen = new LinkedHashSet<>(), favStations = new LinkedHashSet<>();
        Map<String, String> pushrule = new LinkedHashMap<>();
        List<Map<String, Object>> messages = new ArrayList<>(); // newest first
        Map<String, Rec> parcels = new LinkedHashMap<>();

        User() {
            for (String k : new String[]{"lanjian", "zaitu", "paisong", "qianshou"}) pushrule.put(k, "1");
        }
    }

    static class Address {
        String id, uid, name, phone, province, address, def;
    }

    static class Appoint {
        String id, uid, clientId, fromname, fromphone, fromaddress, toname, tophone, toaddress, weight, company,
                ordernumber = "", remarks = "", addtime;
    }

    static class Appraise {
        String uid, phone, type, ids, content, date;
    }

    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Trace> traces = new LinkedHashMap<>();
    final List<Postman> postmen = new ArrayList<>();
    final List<Station> stations = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Map<String, Rec>> guestHistory = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Appoint> appoints = new ArrayList<>();
    final List<Appraise> appraisals = new ArrayList<>();
    final Map<String, double[]> cities = new LinkedHashMap<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> smsCount = new HashMap<>(); // phone + "|" + day -> sent
    final Map<String, byte[]> uploads = new HashMap<>();   // path under Uploads/ -> bytes
    JsonObject settings, options;
    JsonArray articles, wallpapers;
    int nextId = 100;

    String newId() {
        return String.valueOf(++nextId);
    }

    static String key(String exname, String code) {
        return exname + "|" + code;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    Postman postman(String phone) {
        for (Postman p : postmen) if (p.phone.equals(phone)) return p;
        return null;
    }

    Station station(String id) {
        for (Station s : stations) if (s.id.equals(id)) return s;
        return null;
    }

    /** Reads the seed file (see the note at the top). */
    static Store load() {
        try {
            File f = new File(System.getProperty("kuaidi.seed", "stubs/backend/data/seed.json"));
            Reader r;
            if (!f.isFile() && !f.isAbsolute()) {
                try {
                    File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                    f = new File(classes.getParentFile().getParentFile(), f.getPath());
                } catch (Exception e) {
                    // no code source: try the classpath below
                }
            }
            if (f.isFile()) {
                r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
            } else {
                InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json");
                if (in == null) throw new IllegalStateException("seed file not found: " + f.getAbsolutePath());
                r = new InputStreamReader(in, StandardCharsets.UTF_8);
            }
            try {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            } finally {
                r.close();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    private static Iterable<JsonObject> objs(JsonObject root, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (root.has(k)) for (JsonElement e : root.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private Store(JsonObject root) {
        settings = root.getAsJsonObject("settings");
        options = root.getAsJsonObject("options");
        articles = root.getAsJsonArray("articles");
        wallpapers = root.getAsJsonArray("wallpapers");
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("cities").entrySet()) {
            JsonArray a = e.getValue().getAsJsonArray();
            cities.put(e.getKey(), new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()});
        }
        for (JsonObject o : objs(root, "companies")) {
            Company c = new Company();
            c.id = s(o, "id");
            c.exname = s(o, "exname");
            c.name = s(o, "name");
            c.shortName = s(o, "short");
            c.phone = s(o, "phone");
            c.color = s(o, "color");
            c.vote = s(o, "vote");
            c.online = o.has("online") ? s(o, "online") : "1";
            c.pattern = Pattern.compile(s(o, "pattern"));
            for (int i = 0; i < 4; i++) c.price[i] = o.getAsJsonArray("price").get(i).getAsDouble();
            for (int i = 0; i < 2; i++) c.time[i] = o.getAsJsonArray("time").get(i).getAsInt();
            companies.put(c.exname, c);
        }
        for (JsonObject o : objs(root, "parcels")) {
            Trace t = new Trace();
            t.exname = s(o, "exname");
            t.nu = s(o, "nu");
            t.from = s(o, "from");
            t.to = s(o, "to");
            t.postman = s(o, "postman");
            t.status = s(o, "status");
            for (JsonObject d : objs(o, "data")) t.steps.add(new String[]{s(d, "time"), s(d, "context")});
            traces.put(key(t.exname, t.nu), t);
        }
        for (JsonObject o : objs(root, "postmen")) {
            Postman p = new Postman();
            p.id = s(o, "id");
            p.name = s(o, "name");
            p.phone = s(o, "phone");
            p.cid = s(o, "cid");
            p.province = s(o, "province");
            p.city = s(o, "city");
            p.authentication = s(o, "authentication");
            p.lat = o.get("lat").getAsDouble();
            p.lng = o.get("lng").getAsDouble();
            p.landmark = strings(o, "landmark");
            postmen.add(p);
        }
        for (JsonObject o : objs(root, "stations")) {
            Station st = new Station();
            st.id = s(o, "id");
            st.cid = s(o, "cid");
            st.name = s(o, "name");
            st.province = s(o, "province");
            st.city = s(o, "city");
            st.area = s(o, "area");
            st.address = s(o, "address");
            st.phone = s(o, "phone");
            st.special = s(o, "special_service");
            st.serviceTime = s(o, "service_time");
            st.lat = o.get("lat").getAsDouble();
            st.lng = o.get("lng").getAsDouble();
            stations.add(st);
        }
        long now = System.currentTimeMillis();
        for (JsonObject o : objs(root, "users")) {
            User u = new User();
            u.uid = s(o, "uid");
            u.phone = s(o, "phone");
            u.pwd = s(o, "password").isEmpty() ? null : Backend.md5(s(o, "password"));
            u.nickname = o.get("nickname") == null || o.get("nickname").isJsonNull() ? null : s(o, "nickname");
            u.sex = s(o, "sex");
            u.age = s(o, "age");
            u.openId = s(o, "open_id");
            u.userType = s(o, "user_type");
            u.friends.addAll(strings(o, "friends"));
            u.favPostmen.addAll(strings(o, "favorite_postmen"));
            u.favStations.addAll(strings(o, "favorite_stations"));
            int i = 0;
            for (JsonObject p : objs(o, "parcels")) {
                Rec r = new Rec();
                r.exname = s(p, "exname");
                r.code = s(p, "code");
                r.subscribe = s(p, "subscribe");
                r.remarks = s(p, "remarks");
                r.time = now - 60000L * i++;
                u.parcels.put(key(r.exname, r.code), r);
            }
            users.put(u.uid, u);
        }
        for (JsonObject o : objs(root, "addresses")) {
            Address a = new Address();
            a.id = s(o, "id");
            a.uid = s(o, "uid");
            a.name = s(o, "name");
            a.phone = s(o, "phone");
            a.province = s(o, "province");
            a.address = s(o, "address");
            a.def = s(o, "default");
            addresses.add(a);
        }
        for (JsonObject o : objs(root, "appointments")) {
            Appoint a = new Appoint();
            a.id = s(o, "id");
            a.uid = s(o, "uid");
            a.fromname = s(o, "fromname");
            a.fromphone = s(o, "fromphone");
            a.fromaddress = s(o, "fromaddress");
            a.toname = s(o, "toname");
            a.tophone = s(o, "tophone");
            a.toaddress = s(o, "toaddress");
            a.weight = s(o, "weight");
            a.company = s(o, "company");
            a.ordernumber = s(o, "ordernumber");
            a.addtime = "";
            appoints.add(a);
        }
        for (JsonObject o : objs(root, "appraisals")) {
            Appraise a = new Appraise();
            a.uid = s(o, "uid");
            a.phone = s(o, "phone");
            a.type = s(o, "type");
            a.ids = s(o, "appraise");
            a.content = s(o, "content");
            a.date = s(o, "date");
            appraisals.add(a);
        }
    }
}
