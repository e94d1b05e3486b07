// Stand-in for the app's backend server: daily store records and the /api/data figures computed from them.
package com.zs.jianzhi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generates each store's daily records (revenue, rooms sold, comments, replies, new members per
 * level, guests per channel) from the per-store "daily" parameters of seed.json with a weekly and
 * seasonal formula, from 1 January three years ago to yesterday, and answers the home, history,
 * comparison and ranking calls from them.
 */
class Data {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern RELATIVE = Pattern.compile("@([+-]?\\d+)( \\d\\d:\\d\\d)?");

    /** One store's day. */
    static class Day {
        double revenue;
        int sold, rooms, comments, replies, bad;
        int[] members, guests;
    }

    /** Sums of a range of days. */
    static class Sum {
        double revenue;
        int days, sold, rooms, comments, replies, bad;
        int[] members, guests;
    }

    private final JsonObject db;
    private final Map<Integer, TreeMap<LocalDate, Day>> days = new HashMap<>();
    private final LocalDate today = LocalDate.now();

    Data(JsonObject db) {
        this.db = db;
        LocalDate first = LocalDate.of(today.getYear() - 3, 1, 1);
        for (JsonElement e : db.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (!store.has("daily")) continue;
            TreeMap<LocalDate, Day> map = new TreeMap<>();
            for (LocalDate d = first; d.isBefore(today); d = d.plusDays(1)) map.put(d, day(store.get("id").getAsInt(), store.getAsJsonObject("daily"), d));
            days.put(store.get("id").getAsInt(), map);
        }
    }

    /** Turns every "@N" / "@N HH:mm" text in the seed into the date N days from today. */
    static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                String d = LocalDate.now().plusDays(Integer.parseInt(m.group(1))).format(DAY);
                return new JsonPrimitive(m.group(2) == null ? d : d + m.group(2));
            }
        }
        return e;
    }

    /** The formula: base figures scaled by weekday, season, yearly growth and noise fixed by store and week and by store and date. */
    private Day day(int storeId, JsonObject p, LocalDate d) {
        Random r = new Random((storeId * 1000003L + d.toEpochDay()) * 0x9E3779B97F4A7C15L);
        int dow = d.getDayOfWeek().getValue();
        double week = dow == 5 || dow == 6 ? 1.15 : dow == 7 ? 0.97 : dow == 1 ? 0.9 : 1.0;
        double season = 1 + 0.12 * Math.sin(2 * Math.PI * (d.getDayOfYear() - 110) / 365.25);
        double growth = Math.pow(1 + p.get("growth").getAsDouble(), (d.toEpochDay() - today.toEpochDay()) / 365.25);
        Day day = new Day();
        day.rooms = p.get("rooms").getAsInt();
        double weekly = 0.92 + 0.16 * new Random((storeId * 7919L + Math.floorDiv(d.toEpochDay() + 3, 7)) * 0x9E3779B97F4A7C15L).nextDouble();
        double occ = Math.min(0.99, p.get("occ").getAsDouble() / 100 * week * weekly * season * (0.93 + 0.14 * r.nextDouble()));
        day.sold = (int) Math.round(day.rooms * occ);
        double adr = p.get("adr").getAsDouble() * growth * (week > 1 ? 1.08 : 1) * (0.96 + 0.08 * r.nextDouble());
        day.revenue = Math.round(day.sold * adr * 100) / 100.0;
        day.comments = (int) Math.round(p.get("comments").getAsDouble() * occ * 100 / p.get("occ").getAsDouble() * (0.6 + 0.8 * r.nextDouble()));
        day.replies = (int) Math.round(day.comments * Math.min(1, p.get("replyRate").getAsDouble() * (0.9 + 0.2 * r.nextDouble())));
        day.bad = Math.min(day.comments, (int) Math.round(day.comments * p.get("badRate").getAsDouble() * (0.2 + 1.6 * r.nextDouble())));
        JsonArray members = p.getAsJsonArray("members"), shares = p.getAsJsonArray("channels");
        day.members = new int[members.size()];
        for (int i = 0; i < day.members.length; i++) day.members[i] = (int) Math.round(members.get(i).getAsDouble() * week * (0.4 + 1.2 * r.nextDouble()));
        day.guests = new int[shares.size()];
        for (int i = 0; i < day.guests.length; i++) day.guests[i] = (int) Math.round(day.sold * 1.4 * shares.get(i).getAsDouble() * (0.85 + 0.3 * r.nextDouble()));
        return day;
    }

    private TreeMap<LocalDate, Day> store(String id) throws StubServer.ApiError {
        StubServer.find(db.getAsJsonArray("stores"), "id", id == null ? "" : id, "门店");
        return days.get(Integer.valueOf(id));
    }

    /** Sums the days from..to (inclusive) that have records, or null when none has. */
    private static Sum sum(TreeMap<LocalDate, Day> map, LocalDate from, LocalDate to) {
        Sum s = null;
        for (Day d : map.subMap(from, true, to, true).values()) {
            if (s == null) {
                s = new Sum();
                s.members = new int[d.members.length];
                s.guests = new int[d.guests.length];
            }
            s.days++;
            s.revenue += d.revenue;
            s.sold += d.sold;
            s.rooms += d.rooms;
            s.comments += d.comments;
            s.replies += d.replies;
            s.bad += d.bad;
            for (int i = 0; i < d.members.length; i++) s.members[i] += d.members[i];
            for (int i = 0; i < d.guests.length; i++) s.guests[i] += d.guests[i];
        }
        return s;
    }

    /** Revenue figures by type: 0 revenue, 1 RevPAR, 2 ADR, 3 OCC (%). */
    private static double revenue(Sum s, int type) {
        switch (type) {
            case 1: return s.revenue / s.rooms;
            case 2: return s.sold == 0 ? 0 : s.revenue / s.sold;
            case 3: return 100.0 * s.sold / s.rooms;
            default: return s.revenue;
        }
    }

    /** Service figures by type: 0 comments, 1 reply rate (%), 2 bad comments, 3 bad rate (%). */
    private static double service(Sum s, int type) {
        switch (type) {
            case 1: return s.comments == 0 ? 0 : 100.0 * s.replies / s.comments;
            case 2: return s.bad;
            case 3: return s.comments == 0 ? 0 : 100.0 * s.bad / s.comments;
            default: return s.comments;
        }
    }

    private static int total(int[] a) {
        int t = 0;
        for (int v : a) t += v;
        return t;
    }

    static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A round number a little above v, for chart axes. */
    private static String ceil(double v) {
        if (v <= 0) return "10";
        double step = Math.pow(10, Math.floor(Math.log10(v * 1.1)));
        return num(Math.ceil(v * 1.1 / step) * step);
    }

    /** {"value","yoY","chain","yoYup","chainup"}: the figure, last year's and the previous period's; 1 up, 0 down, 2 equal. */
    private static JsonObject compare(double value, Double yoy, Double chain) {
        JsonObject o = new JsonObject();
        o.addProperty("value", num(value));
        o.addProperty("yoY", yoy == null ? "暂无数据" : num(yoy));
        o.addProperty("chain", chain == null ? "暂无数据" : num(chain));
        o.addProperty("yoYup", direction(value, yoy));
        o.addProperty("chainup", direction(value, chain));
        return o;
    }

    private static int direction(double value, Double other) {
        if (other == null || num(value).equals(num(other))) return 2;
        return value > other ? 1 : 0;
    }

    void register(StubServer s) {
        s.on("GET", "/api/data/app/homepage/operation/GetData", true, c -> home(c, "operation"));
        s.on("GET", "/api/data/app/homepage/service/getdata", true, c -> home(c, "service"));
        s.on("GET", "/api/data/app/homepage/member/GetData", true, c -> home(c, "member"));
        s.on("GET", "/api/data/app/homepage/source/GetData", true, c -> home(c, "source"));
        s.on("GET", "/api/data/app/operation/HistoryData", true, c -> history(c, "operation"));
        s.on("GET", "/api/data/app/service/HistoryData", true, c -> history(c, "service"));
        s.on("GET", "/api/data/app/member/HistoryData", true, c -> history(c, "member"));
        s.on("GET", "/api/data/app/source/HistoryData", true, c -> history(c, "source"));
        s.on("GET", "/api/data/app/operation/ContrastData", true, c -> compared(c, "operation"));
        s.on("GET", "/api/data/app/service/ContrastData", true, c -> compared(c, "service"));
        s.on("GET", "/api/data/app/member/ContrastData", true, c -> compared(c, "member"));
        s.on("GET", "/api/data/app/source/Contrastdata", true, c -> compared(c, "source"));
        s.on("GET", "/api/data/app/OptimizaHotel/week/{id}", true, this::weekRank);
        s.on("GET", "/api/data/app/OptimizaHotel/{id}", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("ranking", rank(c.p[0], 0, today.minusDays(7)));
            return o;
        });
    }

    /** Home page: yesterday (service: the last seven days) against a year before and the period before, plus a seven-day chart. */
    private JsonObject home(StubServer.Call c, String kind) throws StubServer.ApiError {
        TreeMap<LocalDate, Day> map = store(c.q.get("hotelId"));
        LocalDate last = today.minusDays(1);
        if (map == null || !map.containsKey(last)) return null;
        int span = kind.equals("service") ? 7 : 1;
        LocalDate from = last.minusDays(span - 1);
        Sum now = sum(map, from, last), yoy = sum(map, from.minusYears(1), last.minusYears(1)), chain = sum(map, from.minusDays(span), last.minusDays(span));
        JsonObject report = new JsonObject(), statistics = new JsonObject();
        report.addProperty("date", span == 1 ? last.format(DAY) : from.format(DAY) + "~" + last.format(DAY));
        JsonArray list = new JsonArray();
        double left = 0, right = 0;
        for (LocalDate d = last.minusDays(6); !d.isAfter(last); d = d.plusDays(1)) {
            Sum s = sum(map, d, d), y = sum(map, d.minusYears(1), d.minusYears(1)), p = sum(map, d.minusDays(1), d.minusDays(1));
            JsonObject point = new JsonObject();
            point.addProperty("year", String.valueOf(d.getYear()));
            point.addProperty(kind.equals("operation") || kind.equals("service") ? "date" : "monthDay", d.format(DateTimeFormatter.ofPattern("MM/dd")));
            if (kind.equals("operation")) {
                String[] keys = {"revenue", "revPar", "adr", "occ"};
                for (int t = 0; t < 4; t++) point.addProperty(keys[t], num(revenue(s, t)));
                right = Math.max(right, s.revenue);
                left = Math.max(left, Math.max(revenue(s, 1), Math.max(revenue(s, 2), revenue(s, 3))));
            } else if (kind.equals("service")) {
                String[] keys = {"totalCommentCount", "totalRepliesRate", "badCommentCount", "badComnentRate"};
                for (int t = 0; t < 4; t++) point.addProperty(keys[t], num(service(s, t)));
                right = Math.max(right, s.comments);
            } else {
                int[] cur = kind.equals("member") ? s.members : s.guests;
                point.addProperty("current", num(total(cur)));
                point.addProperty("yoy", y == null ? "0" : num(total(kind.equals("member") ? y.members : y.guests)));
                point.addProperty("chain", p == null ? "0" : num(total(kind.equals("member") ? p.members : p.guests)));
                left = Math.max(left, Math.max(total(cur), Math.max(point.get("yoy").getAsDouble(), point.get("chain").getAsDouble())));
            }
            list.add(point);
        }
        if (kind.equals("operation")) {
            String[] keys = {"revenue", "revPar", "adr", "occ"};
            for (int t = 0; t < 4; t++) report.add(keys[t], compare(revenue(now, t), yoy == null ? null : revenue(yoy, t), chain == null ? null : revenue(chain, t)));
        } else if (kind.equals("service")) {
            String[] keys = {"totalCommentCount", "totalRepliesRate", "badCommentCount", "badComnentRate"};
            for (int t = 0; t < 4; t++) report.add(keys[t], compare(service(now, t), yoy == null ? null : service(yoy, t), chain == null ? null : service(chain, t)));
        } else {
            boolean member = kind.equals("member");
            report.add(member ? "dayMember" : "clientFlow", compare(total(member ? now.members : now.guests),
                    yoy == null ? null : (double) total(member ? yoy.members : yoy.guests), chain == null ? null : (double) total(member ? chain.members : chain.guests)));
        }
        // the app's charts draw the lines (revenue ratios, service rates in %) on the left axis, the bars on the right
        statistics.addProperty("leftMax", kind.equals("service") ? "100" : ceil(left));
        if (kind.equals("operation") || kind.equals("service")) statistics.addProperty("rightMax", ceil(right));
        statistics.add("list", list);
        JsonObject o = new JsonObject();
        o.add("report", report);
        o.add("statistics", statistics);
        return o;
    }

    /** The asked period: month, else quarter, else year (the current one when none is given), else all records. */
    private LocalDate[] period(StubServer.Call c, TreeMap<LocalDate, Day> map, boolean all) {
        LocalDate from, to;
        int year = c.qInt("year", today.getYear()), quarter = c.qInt("quarter", 0), month = c.qInt("month", 0);
        if (all && !c.q.containsKey("year")) {
            from = map.firstKey();
            to = map.lastKey();
        } else if (month >= 1 && month <= 12) {
            from = LocalDate.of(year, month, 1);
            to = from.plusMonths(1).minusDays(1);
        } else if (quarter >= 1 && quarter <= 4) {
            from = LocalDate.of(year, quarter * 3 - 2, 1);
            to = from.plusMonths(3).minusDays(1);
        } else {
            from = LocalDate.of(year, 1, 1);
            to = LocalDate.of(year, 12, 31);
        }
        return new LocalDate[]{from, to.isAfter(map.lastKey()) ? map.lastKey() : to};
    }

    /** One row per day of the period, newest first, paged by index (size 10 unless asked). */
    private JsonObject history(StubServer.Call c, String kind) throws StubServer.ApiError {
        TreeMap<LocalDate, Day> map = store(c.q.get("hotelId"));
        List<JsonObject> rows = new ArrayList<>();
        if (map != null) {
            LocalDate[] p = period(c, map, true);
            for (LocalDate d = p[1]; !d.isBefore(p[0]); d = d.minusDays(1)) {
                Sum s = sum(map, d, d);
                if (s == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("date", d.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
                if (kind.equals("operation")) {
                    String[] keys = {"revenue", "RevPAR", "adr", "occ"};
                    for (int t = 0; t < 4; t++) row.addProperty(keys[t], num(revenue(s, t)));
                } else if (kind.equals("service")) {
                    String[] keys = {"totalCommentCount", "totalRepliesRate", "badCommentCount", "badComnentRate"};
                    for (int t = 0; t < 4; t++) row.addProperty(keys[t], num(service(s, t)));
                } else {
                    row.add("show", show(kind, kind.equals("member") ? s.members : s.guests, "text"));
                }
                rows.add(row);
            }
        }
        return StubServer.page(rows, c, 10);
    }

    private JsonArray show(String kind, int[] values, String key) {
        JsonArray names = db.getAsJsonArray(kind.equals("member") ? "memberTypes" : "channels");
        JsonArray show = new JsonArray();
        for (int i = 0; i < values.length; i++) {
            JsonObject o = new JsonObject();
            if (key.equals("text")) o.addProperty("text", names.get(i).getAsString());
            else o.addProperty("id", i);
            o.addProperty("value", String.valueOf(values[i]));
            show.add(o);
        }
        return show;
    }

    /**
     * Chart of the period: a point per day for a month, per month for a quarter or year; each with
     * the previous day or month (chain) and the same time a year before (yoY).
     */
    private JsonObject compared(StubServer.Call c, String kind) throws StubServer.ApiError {
        TreeMap<LocalDate, Day> map = store(c.q.get("hotelId"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        double max = 0, min = Double.MAX_VALUE;
        int type = c.qInt("type", 0);
        if (map != null) {
            LocalDate[] p = period(c, map, false);
            boolean daily = c.qInt("month", 0) >= 1;
            for (LocalDate from = p[0]; !from.isAfter(p[1]); from = daily ? from.plusDays(1) : from.plusMonths(1)) {
                LocalDate to = daily ? from : from.plusMonths(1).minusDays(1);
                if (to.isAfter(p[1])) to = p[1];
                Sum s = sum(map, from, to);
                if (s == null) continue;
                JsonObject point = new JsonObject();
                point.addProperty("year", String.valueOf(from.getYear()));
                point.addProperty("monthDay", daily ? from.format(DateTimeFormatter.ofPattern("MM/dd")) : from.getMonthValue() + "月");
                if (kind.equals("operation") || kind.equals("service")) {
                    Sum y = sum(map, from.minusYears(1), to.minusYears(1));
                    Sum ch = daily ? sum(map, from.minusDays(1), to.minusDays(1)) : sum(map, from.minusMonths(1), to.minusMonths(1));
                    double[] v = new double[3];
                    Sum[] sums = {s, ch, y};
                    for (int i = 0; i < 3; i++) {
                        v[i] = sums[i] == null ? 0 : kind.equals("operation") ? revenue(sums[i], type) : service(sums[i], type);
                        max = Math.max(max, v[i]);
                        if (sums[i] != null) min = Math.min(min, v[i]);
                    }
                    point.addProperty("current", num(v[0]));
                    point.addProperty("chain", num(v[1]));
                    point.addProperty("yoY", num(v[2]));
                } else {
                    int[] values = kind.equals("member") ? s.members : s.guests;
                    for (int v : values) max = Math.max(max, v);
                    point.add("show", show(kind, values, "id"));
                }
                list.add(point);
            }
        }
        o.addProperty("leftMax", ceil(max));
        if (kind.equals("operation")) o.addProperty("leftMin", num(min == Double.MAX_VALUE ? 0 : Math.floor(min * 0.9)));
        if (!kind.equals("operation") && !kind.equals("service")) o.add("type", db.getAsJsonArray(kind.equals("member") ? "memberTypes" : "channels"));
        o.add("list", list);
        return o;
    }

    /** 1-based place of the store among all stores with records, by the type's figure over the seven days from start. */
    private int rank(String id, int type, LocalDate start) throws StubServer.ApiError {
        store(id);
        return order(type, start).indexOf(Integer.valueOf(id)) + 1;
    }

    private List<Integer> order(int type, LocalDate start) {
        List<Integer> ids = new ArrayList<>(days.keySet());
        Map<Integer, Double> value = new HashMap<>();
        for (Integer id : ids) {
            Sum s = sum(days.get(id), start, start.plusDays(6));
            value.put(id, s == null ? 0 : revenue(s, type));
        }
        ids.sort((a, b) -> Double.compare(value.get(b), value.get(a)));
        return ids;
    }

    /** This week's ranking by type with each store's move against last week: yoyUp 1 up, 0 down, 2 same; waveNum the places moved. */
    private JsonObject weekRank(StubServer.Call c) throws StubServer.ApiError {
        store(c.p[0]);
        int type = c.qInt("type", 0);
        List<Integer> now = order(type, today.minusDays(7)), before = order(type, today.minusDays(14));
        List<JsonObject> rows = new ArrayList<>();
        JsonObject mine = null;
        for (int i = 0; i < now.size(); i++) {
            int id = now.get(i), move = before.indexOf(id) - i;
            JsonObject row = new JsonObject();
            row.addProperty("ranking", i + 1);
            row.addProperty("name", StubServer.str(StubServer.find(db.getAsJsonArray("stores"), "id", String.valueOf(id), "门店"), "hotelName"));
            row.addProperty("yoyUp", move > 0 ? 1 : move < 0 ? 0 : 2);
            row.addProperty("waveNum", Math.abs(move));
            rows.add(row);
            if (String.valueOf(id).equals(c.p[0])) mine = row;
        }
        JsonObject o = new JsonObject();
        o.addProperty("ranking", mine == null ? 0 : mine.get("ranking").getAsInt());
        o.addProperty("yoyUp", mine == null ? 2 : mine.get("yoyUp").getAsInt());
        o.addProperty("waveNum", mine == null ? 0 : mine.get("waveNum").getAsInt());
        o.add("pager", StubServer.page(rows, c, 10));
        return o;
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }
}
