// Stand-in for the app's backend server: the /api/task calls (categories, publishing, stores' pending and finished tasks).
package com.zs.jianzhi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.zs.jianzhi.stubserver.StubServer.find;
import static com.zs.jianzhi.stubserver.StubServer.str;

/**
 * A task is published to stores; each store's part of it (an execution, with its own id) is
 * pending until the store finishes it, on time (stateId 1) or late (2). The store-side calls
 * (MyTask, Complete) take execution ids, the publisher's calls (MyApply) task ids.
 */
class TaskApi {

    static void register(StubServer s) {
        JsonObject db = s.db;
        s.on("GET", "/api/task/administrator/Category/GetFirst", true, c -> levels(db.getAsJsonArray("categories")));
        s.on("GET", "/api/task/administrator/Category/GetSecond/{id}", true,
                c -> levels(find(db.getAsJsonArray("categories"), "id", c.p[0], "类别").getAsJsonArray("children")));
        s.on("POST", "/api/task/app/MyApply/Add", true, c -> {
            if (str(c.body, "title") == null || str(c.body, "title").trim().isEmpty()) throw new StubServer.ApiError(1, "请输入任务标题");
            JsonObject first = find(db.getAsJsonArray("categories"), "id", String.valueOf(str(c.body, "firstLv")), "一级类别");
            find(first.getAsJsonArray("children"), "id", String.valueOf(str(c.body, "secondLv")), "二级类别");
            String stop = str(c.body, "stopDate");
            if (stop == null || !stop.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2})?")) throw new StubServer.ApiError(1, "请选择最终完成时间");
            JsonArray stores = new JsonArray();
            if (c.body.get("allHotel").getAsBoolean()) {
                for (JsonElement e : db.getAsJsonArray("stores")) stores.add(e.getAsJsonObject().get("id"));
            } else if (c.body.has("executers")) {
                for (JsonElement e : c.body.getAsJsonArray("executers")) stores.add(find(db.getAsJsonArray("stores"), "id", str(e.getAsJsonObject(), "id"), "门店").get("id"));
            }
            if (stores.size() == 0) throw new StubServer.ApiError(1, "请选择执行门店");
            JsonArray tasks = db.getAsJsonArray("tasks");
            int execId = 1;
            for (JsonElement e : tasks) execId = Math.max(execId, HrApi.nextId(e.getAsJsonObject().getAsJsonArray("executers"), "id"));
            JsonObject task = new JsonObject();
            task.addProperty("id", HrApi.nextId(tasks, "id"));
            task.add("title", c.body.get("title"));
            task.add("description", c.body.get("contents"));
            task.add("senderId", c.user.get("userId"));
            task.add("sender", c.user.get("name"));
            task.addProperty("sendDatetime", Data.now());
            task.addProperty("stopDate", stop.length() == 10 ? stop + " 23:59" : stop);
            task.add("firstLv", first.get("id"));
            task.addProperty("secondLv", Integer.parseInt(str(c.body, "secondLv")));
            task.add("mustFile", c.body.get("mustFile"));
            task.add("file", files(c.body.getAsJsonArray("file")));
            JsonArray executers = new JsonArray();
            for (JsonElement id : stores) {
                JsonObject x = new JsonObject();
                x.addProperty("id", execId++);
                x.add("hotelId", id);
                executers.add(x);
            }
            task.add("executers", executers);
            tasks.add(task);
            return null;
        });
        s.on("GET", "/api/task/app/MyApply/ApplyList", true, c -> {
            List<JsonObject> mine = new ArrayList<>(), rows = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("tasks")) {
                if (str(c.user, "userId").equals(str(e.getAsJsonObject(), "senderId"))) mine.add(e.getAsJsonObject());
            }
            mine.sort(Comparator.comparing((JsonObject t) -> str(t, "sendDatetime")).reversed());
            for (JsonObject task : mine) {
                int done = 0;
                for (JsonElement x : task.getAsJsonArray("executers")) if (x.getAsJsonObject().has("completedDatetime")) done++;
                int state = str(task, "stopDate").compareTo(Data.now()) < 0 ? 2 : done > 0 ? 1 : 0;
                rows.add(row(task.get("id").getAsInt(), task, new String[]{"待开始", "进行中", "已截止"}[state], state));
            }
            return StubServer.page(rows, c, 10);
        });
        s.on("GET", "/api/task/app/MyApply/ApplyDetail/{id}", true, c -> {
            JsonObject task = find(db.getAsJsonArray("tasks"), "id", c.p[0], "任务");
            JsonObject o = common(db, task);
            int done = 0;
            for (JsonElement x : task.getAsJsonArray("executers")) if (x.getAsJsonObject().has("completedDatetime")) done++;
            o.addProperty("executed", done);
            o.addProperty("totalExecuter", task.getAsJsonArray("executers").size());
            return o;
        });
        s.on("GET", "/api/task/app/MyApply/ExecutersList/{id}", true, c -> {
            JsonObject task = find(db.getAsJsonArray("tasks"), "id", c.p[0], "任务");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : task.getAsJsonArray("executers")) {
                JsonObject x = e.getAsJsonObject(), row = new JsonObject();
                int state = state(task, x);
                row.add("id", x.get("id"));
                row.add("hotelName", find(db.getAsJsonArray("stores"), "id", str(x, "hotelId"), "门店").get("hotelName"));
                row.addProperty("state", stateName(task, x));
                row.addProperty("stateId", state);
                row.addProperty("completeDate", state == 0 ? "" : str(x, "completedDatetime"));
                rows.add(row);
            }
            return StubServer.page(rows, c, 10);
        });
        s.on("GET", "/api/task/app/MyTask/MyTaskList/{id}", true, c -> storeList(db, c, 0));
        s.on("GET", "/api/task/app/MyTask/MyCompleteList/{id}", true, c -> storeList(db, c, 1));
        s.on("GET", "/api/task/app/MyTask/MyCompleteList_History/{id}", true, c -> storeList(db, c, 2));
        s.on("GET", "/api/task/app/MyTask/MyTaskDetail/{id}", true, c -> {
            JsonObject[] tx = execution(db, c.p[0]);
            JsonObject task = tx[0], x = tx[1], o = common(db, task);
            int state = state(task, x);
            o.addProperty("state", stateName(task, x));
            o.addProperty("stateId", state);
            o.add("isMustFile", task.get("mustFile"));
            o.addProperty("canComplete", state == 0);
            o.addProperty("canMove", state == 0);
            o.addProperty("moveUrl", state == 0 ? s.url() + "task/" + str(x, "id") : "");
            o.add("completedHotel", find(db.getAsJsonArray("stores"), "id", str(x, "hotelId"), "门店").get("hotelName"));
            o.addProperty("completedDescription", state == 0 ? "" : str(x, "remark"));
            o.add("completedFile", state == 0 ? new JsonArray() : x.get("files"));
            o.addProperty("completedDatetime", state == 0 ? "" : str(x, "completedDatetime"));
            return o;
        });
        s.on("PUT", "/api/task/app/Complete/Complete/{id}", true, c -> {
            JsonObject[] tx = execution(db, c.p[0]);
            if (tx[1].has("completedDatetime")) throw new StubServer.ApiError(1, "该任务已完成");
            JsonArray files = files(c.body.getAsJsonArray("files"));
            if (tx[0].get("mustFile").getAsBoolean() && files.size() == 0) throw new StubServer.ApiError(1, "请上传完成材料");
            tx[1].add("remark", c.body.get("remark"));
            tx[1].add("files", files);
            tx[1].addProperty("completedDatetime", Data.now());
            return null;
        });
    }

    private static JsonArray levels(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            out.add(o);
        }
        return out;
    }

    /** Uploaded files as sent ({name, fullPath, ...}) to the {name, link} the app reads. */
    private static JsonArray files(JsonArray sent) {
        JsonArray out = new JsonArray();
        if (sent == null) return out;
        for (JsonElement e : sent) {
            JsonObject o = new JsonObject();
            o.add("name", e.getAsJsonObject().get("name"));
            o.add("link", e.getAsJsonObject().get("fullPath"));
            out.add(o);
        }
        return out;
    }

    /** 0 pending, 1 finished by the stop date, 2 finished after it. */
    private static int state(JsonObject task, JsonObject x) {
        if (!x.has("completedDatetime")) return 0;
        return str(x, "completedDatetime").compareTo(str(task, "stopDate")) <= 0 ? 1 : 2;
    }

    private static String stateName(JsonObject task, JsonObject x) {
        int state = state(task, x);
        if (state == 0) return str(task, "stopDate").compareTo(Data.now()) < 0 ? "已逾期" : "待完成";
        return state == 1 ? "按时完成" : "超时完成";
    }

    private static JsonObject row(int id, JsonObject task, String state, int stateId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("title", task.get("title"));
        row.addProperty("state", state);
        row.addProperty("stateId", String.valueOf(stateId));
        row.add("stopDate", task.get("stopDate"));
        return row;
    }

    /** The fields that the publisher's and the store's detail share. */
    private static JsonObject common(JsonObject db, JsonObject task) throws StubServer.ApiError {
        JsonObject first = find(db.getAsJsonArray("categories"), "id", str(task, "firstLv"), "类别");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"title", "stopDate", "description", "sender", "sendDatetime", "file"}) o.add(key, task.get(key));
        o.add("firstLv", first.get("name"));
        o.add("secondLv", find(first.getAsJsonArray("children"), "id", str(task, "secondLv"), "类别").get("name"));
        return o;
    }

    private static JsonObject[] execution(JsonObject db, String id) throws StubServer.ApiError {
        for (JsonElement e : db.getAsJsonArray("tasks")) {
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("executers")) {
                if (str(x.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{e.getAsJsonObject(), x.getAsJsonObject()};
            }
        }
        throw new StubServer.ApiError(1, "任务不存在");
    }

    /**
     * A store's executions: 0 pending (earliest stop date first), 1 finished while the task is
     * still open, 2 finished and closed (history); the latest first for 1 and 2.
     */
    private static JsonObject storeList(JsonObject db, StubServer.Call c, int which) throws StubServer.ApiError {
        find(db.getAsJsonArray("stores"), "id", c.p[0], "门店");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            for (JsonElement xe : task.getAsJsonArray("executers")) {
                JsonObject x = xe.getAsJsonObject();
                if (!str(x, "hotelId").equals(c.p[0])) continue;
                int state = state(task, x);
                boolean open = str(task, "stopDate").compareTo(Data.now()) >= 0;
                if (which == 0 ? state != 0 : state == 0 || open != (which == 1)) continue;
                rows.add(row(x.get("id").getAsInt(), task, stateName(task, x), state));
            }
        }
        Comparator<JsonObject> byStop = Comparator.comparing(r -> str(r, "stopDate"));
        rows.sort(which == 0 ? byStop : byStop.reversed());
        return StubServer.page(rows, c, 10);
    }
}
