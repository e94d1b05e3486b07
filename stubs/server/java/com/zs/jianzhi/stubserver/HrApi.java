// Stand-in for the app's backend server: the /api/hr calls (login, captchas, profile, archive, signs, notices, stores) and the upload.
package com.zs.jianzhi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.zs.jianzhi.stubserver.StubServer.find;
import static com.zs.jianzhi.stubserver.StubServer.str;

class HrApi {

    private static final String[] FACILITIES = {"haveParkingLot", "haveRestaurant", "haveMeetingRoom", "haveGym", "haveLaundry", "haveHall", "haveSingleBuilding", "haveComfortStation"};

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Next free number for member key of the items of array. */
    static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    /** The seed's passwords, stored as the MD5 the app sends (again after each reset). */
    static void hashPasswords(JsonObject db) {
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("md5", md5(a.remove("password").getAsString()));
        }
    }

    static void register(StubServer s) {
        JsonObject db = s.db;

        // login
        s.on("PUT", "/api/hr/app/login/passwordlogin", false, c -> {
            JsonObject a = registered(s, str(c.body, "phone"));
            if (!a.get("md5").getAsString().equals(str(c.body, "code"))) throw new StubServer.ApiError(1, "密码错误");
            return login(s, a);
        });
        s.on("PUT", "/api/hr/app/login/captchalogin", false, c -> {
            JsonObject a = registered(s, str(c.body, "phone"));
            s.checkCaptcha("login:" + a.get("phone").getAsString(), str(c.body, "code"));
            return login(s, a);
        });
        s.on("GET", "/api/hr/captcha/applogin/{phone}", false, c -> {
            s.sendCaptcha("login:" + registered(s, c.p[0]).get("phone").getAsString(), c.p[0]);
            return new JsonObject();
        });
        s.on("GET", "/api/hr/captcha/ExistsPhone/{phone}", false, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("result", s.account("phone", c.p[0]) != null ? "" : "该手机号未注册");
            return o;
        });
        s.on("PUT", "/api/hr/app/logout", true, c -> {
            s.tokens.remove(c.token);
            s.ended.add(c.token);
            return null;
        });
        s.on("GET", "/api/hr/app/userinfo/permission", true, c -> {
            JsonObject role = db.getAsJsonObject("roles").getAsJsonObject(str(c.user, "role"));
            JsonObject o = new JsonObject();
            for (String key : new String[]{"mode", "menus", "buttons"}) o.add(key, role.get(key));
            return o;
        });
        s.on("POST", "/api/file/Files/single", false, s::upload);

        // profile
        s.on("GET", "/api/hr/app/Persons/info", true, c -> {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"headProtrait", "name", "gender", "email", "birthday", "brand"}) o.add(key, c.user.get(key));
            o.addProperty("Role", db.getAsJsonObject("roles").getAsJsonObject(str(c.user, "role")).get("name").getAsString());
            o.add("Org", c.user.get("org"));
            return o;
        });
        s.on("PUT", "/api/hr/app/persons/info", true, c -> {
            for (String key : new String[]{"gender", "name", "email", "birthday"}) if (c.body.has(key)) c.user.add(key, c.body.get(key));
            return null;
        });
        s.on("PUT", "/api/hr/app/persons/headprotrait", true, c -> {
            c.user.add("headProtrait", c.body.get("headProtrait"));
            return null;
        });
        s.on("GET", "/api/hr/app/persons/modifypasswordcaptcha", true, c -> {
            s.sendCaptcha("password:" + str(c.user, "phone"), str(c.user, "phone"));
            return new JsonObject();
        });
        s.on("GET", "/api/hr/app/persons/modifyphonecaptcha/{phone}", true, c -> {
            if (s.account("phone", c.p[0]) != null) throw new StubServer.ApiError(1, "该手机号已注册");
            s.sendCaptcha("phone:" + c.p[0], c.p[0]);
            return new JsonObject();
        });
        s.on("PUT", "/api/hr/app/persons/password", true, c -> {
            String password = str(c.body, "newPassword");
            if (password == null || !password.equals(str(c.body, "confirmPassword"))) throw new StubServer.ApiError(1, "两次输入的密码不一致");
            s.checkCaptcha("password:" + str(c.user, "phone"), str(c.body, "captcha"));
            c.user.addProperty("md5", password);
            return null;
        });
        s.on("PUT", "/api/hr/app/persons/phone", true, c -> {
            String phone = str(c.body, "newPhone");
            if (!str(c.user, "phone").equals(str(c.body, "oldPhone"))) throw new StubServer.ApiError(1, "原手机号不正确");
            if (phone == null || s.account("phone", phone) != null) throw new StubServer.ApiError(1, "该手机号已注册");
            s.checkCaptcha("phone:" + phone, str(c.body, "captcha"));
            c.user.addProperty("phone", phone);
            return null;
        });

        // the store manager's archive
        s.on("GET", "/api/hr/app/HotelManager/HotelManagerInfo", true, c -> {
            JsonObject archive = c.user.getAsJsonObject("archive"), entry = archive.getAsJsonObject("entry").deepCopy();
            entry.add("name", c.user.get("name"));
            entry.addProperty("sex", c.user.get("gender").getAsInt() == 1 ? "男" : "女");
            for (String key : new String[]{"phone", "birthday", "email"}) entry.add(key, c.user.get(key));
            JsonObject o = new JsonObject();
            o.add("entry", entry);
            o.add("manager", archive.get("manager"));
            o.add("education", archive.get("education"));
            return o;
        });
        s.on("PUT", "/api/hr/app/HotelManager/UpdateManager", true, c -> {
            JsonObject manager = c.user.getAsJsonObject("archive").getAsJsonObject("manager");
            for (String key : new String[]{"idCard", "nation", "contacts", "contactsRelationship", "contactsPhone", "address"}) if (c.body.has(key)) manager.add(key, c.body.get(key));
            manager.add("political", choice(db, "political", str(c.body, "political")));
            manager.add("marriage", choice(db, "marriage", str(c.body, "marriage")));
            return null;
        });
        s.on("GET", "/api/hr/app/HotelManager/EducationInfo", true, c -> c.user.getAsJsonObject("archive").get("education"));
        s.on("PUT", "/api/hr/app/HotelManager/UpdateEducation", true, c -> {
            JsonObject education = c.user.getAsJsonObject("archive").getAsJsonObject("education");
            education.add("education", choice(db, "education", str(c.body, "education")));
            education.add("school", c.body.get("school"));
            education.add("graduationDate", c.body.get("graduationDate"));
            return null;
        });

        // signs: a sign-in succeeds within 500 m of one of the account's stores
        s.on("GET", "/api/hr/app/signs", true, c -> {
            List<JsonObject> rows = new ArrayList<>();
            String start = c.q("startDate", "0000"), end = c.q("endDate", "9999").replace('/', '-') + " 99";
            for (JsonElement e : db.getAsJsonArray("signs")) {
                JsonObject sign = e.getAsJsonObject();
                String at = str(sign, "datetime");
                if (!str(sign, "userId").equals(str(c.user, "userId")) || at.compareTo(start.replace('/', '-')) < 0 || at.compareTo(end) > 0) continue;
                JsonObject row = new JsonObject();
                row.add("isSuccess", sign.get("isSuccess"));
                row.add("address", sign.get("address"));
                row.addProperty("datetime", at.replace('-', '/'));
                rows.add(row);
            }
            rows.sort((a, b) -> str(b, "datetime").compareTo(str(a, "datetime")));
            return StubServer.page(rows, c, 10);
        });
        s.on("POST", "/api/hr/app/signs/now", true, c -> {
            double lat = c.body.get("latitude").getAsDouble(), lng = c.body.get("longitude").getAsDouble();
            boolean near = false;
            for (JsonElement id : c.user.getAsJsonArray("hotels")) {
                JsonObject store = find(db.getAsJsonArray("stores"), "id", id.getAsString(), "门店");
                near |= distance(lat, lng, Double.parseDouble(str(store, "latitude")), Double.parseDouble(str(store, "longitude"))) <= 500;
            }
            JsonObject sign = c.body.deepCopy();
            sign.add("userId", c.user.get("userId"));
            sign.addProperty("datetime", LocalDateTime.now().format(Data.MINUTE));
            sign.addProperty("isSuccess", near);
            db.getAsJsonArray("signs").add(sign);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", near);
            return o;
        });

        // notices: reading one's detail marks it read
        s.on("GET", "/api/hr/app/Notify/List", true, c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (!str(n, "userId").equals(str(c.user, "userId"))) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "sendDate", "isRead", "type"}) row.add(key, n.get(key));
                rows.add(row);
            }
            rows.sort((a, b) -> str(b, "sendDate").compareTo(str(a, "sendDate")));
            return StubServer.page(rows, c, 10);
        });
        s.on("GET", "/api/hr/app/Notify/Detail/{id}", true, c -> {
            JsonObject n = find(db.getAsJsonArray("notices"), "id", c.p[0], "消息");
            n.addProperty("isRead", true);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"sendDate", "title", "content"}) o.add(key, n.get(key));
            return o;
        });
        s.on("GET", "/api/hr/app/notify/waitreadnum", true, c -> {
            int unread = 0;
            for (JsonElement e : db.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "userId").equals(str(c.user, "userId")) && !n.get("isRead").getAsBoolean()) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("number", unread);
            return o;
        });

        // stores
        s.on("GET", "/api/hr/app/hotels", true, c -> stores(db, c, null));
        s.on("GET", "/api/hr/app/hotels/enabled", true, c -> stores(db, c, c.user.getAsJsonArray("hotels")));
        s.on("GET", "/api/hr/app/hotels/home/{id}", true, c -> store(db, c.p[0]));
        s.on("GET", "/api/hr/app/Optimizahotel/investor", true, c -> {
            for (JsonElement e : db.getAsJsonArray("people")) {
                JsonObject person = e.getAsJsonObject();
                if (person.get("phone").getAsString().equals(c.q("phone", ""))) {
                    JsonObject o = person.deepCopy();
                    o.remove("phone");
                    return o;
                }
            }
            return null;
        });
        s.on("GET", "/api/hr/app/Optimizahotel/{id}", true, c -> store(db, c.p[0]));
        s.on("PUT", "/api/hr/app/Optimizahotel/{id}", true, c -> {
            int have = c.body.get("have").getAsInt();
            if (have < 1 || have > FACILITIES.length) throw new StubServer.ApiError(1, "没有这项设施");
            hotel(db, c.p[0]).add(FACILITIES[have - 1], c.body.get("sate"));
            return null;
        });
        s.on("PUT", "/api/hr/app/Optimizahotel/roomtype/{id}", true, c -> {
            JsonObject roomNum = new JsonObject();
            for (String key : new String[]{"oneBed", "doubleBed", "threeBed", "familyBed"}) {
                JsonObject bed = new JsonObject();
                JsonObject sent = c.body.getAsJsonObject(key);
                bed.add("list", sent == null || !sent.has("list") ? new JsonArray() : sent.get("list"));
                roomNum.add(key, bed);
            }
            hotel(db, c.p[0]).add("roomNum", roomNum);
            return null;
        });
        s.on("POST", "/api/hr/app/Optimizahotel/{hotelId}", true, c -> {
            JsonObject store = hotel(db, c.p[0]);
            JsonArray people = db.getAsJsonArray("people");
            int personId = c.body.has("personId") ? c.body.get("personId").getAsInt() : 0;
            JsonObject person;
            if (personId == 0) {
                person = new JsonObject();
                person.addProperty("personId", nextId(people, "personId"));
                people.add(person);
            } else {
                person = find(people, "personId", String.valueOf(personId), "投资人");
            }
            for (String key : new String[]{"name", "sex", "phone", "email"}) if (c.body.has(key)) person.add(key, c.body.get(key));
            for (JsonElement e : store.getAsJsonArray("investors")) {
                if (e.getAsJsonObject().get("personId").equals(person.get("personId"))) throw new StubServer.ApiError(1, "该投资人已添加");
            }
            JsonObject link = new JsonObject();
            int investorsId = 1;
            for (JsonElement e : db.getAsJsonArray("stores")) investorsId = Math.max(investorsId, nextId(e.getAsJsonObject().getAsJsonArray("investors"), "investorsId"));
            link.addProperty("investorsId", investorsId);
            link.add("personId", person.get("personId"));
            store.getAsJsonArray("investors").add(link);
            return null;
        });
        s.on("PUT", "/api/hr/app/Optimizahotel/Investor/{personId}", true, c -> {
            JsonObject person = find(db.getAsJsonArray("people"), "personId", c.p[0], "投资人");
            for (String key : new String[]{"name", "sex", "phone", "email"}) if (c.body.has(key)) person.add(key, c.body.get(key));
            return null;
        });
        s.on("DELETE", "/api/hr/app/Optimizahotel/{investorsId}", true, c -> {
            for (JsonElement e : db.getAsJsonArray("stores")) {
                JsonArray investors = e.getAsJsonObject().getAsJsonArray("investors");
                for (int i = 0; i < investors.size(); i++) {
                    if (investors.get(i).getAsJsonObject().get("investorsId").getAsString().equals(c.p[0])) {
                        investors.remove(i);
                        return null;
                    }
                }
            }
            throw new StubServer.ApiError(1, "投资人不存在");
        });
        s.on("PUT", "/api/hr/app/hotels/location/{id}", true, c -> {
            JsonObject store = hotel(db, c.p[0]);
            store.add("address", c.body.get("address"));
            store.addProperty("latitude", String.valueOf(c.body.get("latitude").getAsDouble()));
            store.addProperty("longitude", String.valueOf(c.body.get("longitude").getAsDouble()));
            return null;
        });
        s.on("PUT", "/api/hr/app/hotels/parking/{id}", true, c -> {
            hotel(db, c.p[0]).add("haveParkingLot", c.body.get("hasPark"));
            return null;
        });
        s.on("PUT", "/api/hr/app/hotels/bank/{id}", true, c -> {
            JsonObject bank = hotel(db, c.p[0]).getAsJsonObject("bank");
            for (String key : new String[]{"bankName", "bankNameAccount", "accountHolder"}) bank.add(key, c.body.get(key));
            return null;
        });
    }

    private static JsonObject registered(StubServer s, String phone) throws StubServer.ApiError {
        JsonObject a = phone == null ? null : s.account("phone", phone);
        if (a == null) throw new StubServer.ApiError(1, "该手机号未注册");
        return a;
    }

    private static JsonObject login(StubServer s, JsonObject a) throws StubServer.ApiError {
        JsonObject store = hotel(s.db, a.getAsJsonArray("hotels").get(0).getAsString()), hotel = new JsonObject();
        hotel.addProperty("id", str(store, "id"));
        hotel.add("hotelName", store.get("hotelName"));
        JsonObject o = new JsonObject();
        o.add("userId", a.get("userId"));
        o.addProperty("jwtToken", s.newToken(str(a, "userId")));
        o.add("hotel", hotel);
        return o;
    }

    /** {"id","name"} of the numbered choice in the seed's list, e.g. political "1". */
    private static JsonObject choice(JsonObject db, String list, String id) throws StubServer.ApiError {
        JsonArray names = db.getAsJsonArray(list);
        int i;
        try {
            i = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= names.size()) throw new StubServer.ApiError(1, "选项不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", i);
        o.add("name", names.get(i));
        return o;
    }

    private static JsonObject hotel(JsonObject db, String id) throws StubServer.ApiError {
        return find(db.getAsJsonArray("stores"), "id", id, "门店");
    }

    /** The store as StoreIndexBean2 reads it, with its investors joined to their people. */
    private static JsonObject store(JsonObject db, String id) throws StubServer.ApiError {
        JsonObject o = hotel(db, id).deepCopy();
        o.remove("daily");
        JsonArray investor = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("investors")) {
            JsonObject person = find(db.getAsJsonArray("people"), "personId", e.getAsJsonObject().get("personId").getAsString(), "投资人").deepCopy();
            person.add("investorsId", e.getAsJsonObject().get("investorsId"));
            investor.add(person);
        }
        o.remove("investors");
        o.add("investor", investor);
        return o;
    }

    /** Stores (only those in ids when given) whose name or code contains "search", paged. */
    private static JsonObject stores(JsonObject db, StubServer.Call c, JsonArray ids) {
        List<JsonObject> rows = new ArrayList<>();
        String search = c.q("search", "");
        for (JsonElement e : db.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (ids != null && !ids.contains(store.get("id"))) continue;
            if (!str(store, "hotelName").contains(search) && !str(store, "code").contains(search)) continue;
            JsonObject row = new JsonObject();
            row.add("id", store.get("id"));
            row.add("hotelName", store.get("hotelName"));
            rows.add(row);
        }
        return StubServer.page(rows, c, 10);
    }

    /** Metres between two points. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
