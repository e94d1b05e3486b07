/*
 * Wraps a Retrofit-built Apis interface behind a lazily created singleton. It turns the arguments
 * that callers pass into the request shape each endpoint takes, then hands back the RxJava
 * Observable without subscribing. Most methods read the stored "Header" string from
 * SharedPerfencensUtils on every call, so a value saved after sign-in reaches later requests
 * without rebuilding this object. getCode, the two login methods, onExistsPhone and uploadFile
 * send no header. Query parameters go into a fresh HashMap per call: optional filters are added
 * only when non-empty, and paged lists fix the page size as a string.
 */
package com.zs.jianzhi.com_http;

import android.text.TextUtils;

import com.zs.jianzhi.com_http.rx_net.BaseBean;
import com.zs.jianzhi.common.bean.NullBean;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.module_data.bean.AlarmInfoBean;
import com.zs.jianzhi.module_data.bean.CustomerComparedBean;
import com.zs.jianzhi.module_data.bean.CustomerDataBean;
import com.zs.jianzhi.module_data.bean.CustomerHistoryBean;
import com.zs.jianzhi.module_data.bean.MemberComparedBean;
import com.zs.jianzhi.module_data.bean.MemberDataBean;
import com.zs.jianzhi.module_data.bean.MemberHistoryBean;
import com.zs.jianzhi.module_data.bean.MessageCountBean;
import com.zs.jianzhi.module_data.bean.RevenueComparedBean;
import com.zs.jianzhi.module_data.bean.RevenueDataBean;
import com.zs.jianzhi.module_data.bean.RevenueHistoryBean;
import com.zs.jianzhi.module_data.bean.ServiceComparedBean;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.module_data.bean.ServiceHistoryBean;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.module_login.bean.CodeBean;
import com.zs.jianzhi.module_login.bean.ExistsPhoneBean;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_login.bean.LoginJsonBean;
import com.zs.jianzhi.module_login.bean.RolePermissionBean;
import com.zs.jianzhi.module_personal.beans.ChiefEducationBean;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean;
import com.zs.jianzhi.module_personal.beans.EditChiefBodyBean;
import com.zs.jianzhi.module_personal.beans.EditEducationBodyBean;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;
import com.zs.jianzhi.module_personal.beans.SignBodyJsonBean;
import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.module_personal.beans.SignResultBean;
import com.zs.jianzhi.module_personal.beans.UpdateHeadImgJsonBean;
import com.zs.jianzhi.module_personal.beans.UpdatePasswordJsonBean;
import com.zs.jianzhi.module_personal.beans.UpdatePersonalJson;
import com.zs.jianzhi.module_personal.beans.UpdatePhoneJsonBean;
import com.zs.jianzhi.module_store.beans.AddressJsonBean;
import com.zs.jianzhi.module_store.beans.BankJsonBean;
import com.zs.jianzhi.module_store.beans.InverstorsJsonBean;
import com.zs.jianzhi.module_store.beans.InvestmentMessageBean;
import com.zs.jianzhi.module_store.beans.ParkJsonBean;
import com.zs.jianzhi.module_store.beans.RoomTypeJsonBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.beans.StoreRankBean;
import com.zs.jianzhi.module_store.beans.StoreRankListBean;
import com.zs.jianzhi.module_store.beans.StoreUpdateBodyBean;
import com.zs.jianzhi.module_task.bean.ExecutePeopleListBean;
import com.zs.jianzhi.module_task.bean.FinishTaskJsonBean;
import com.zs.jianzhi.module_task.bean.LevelBean;
import com.zs.jianzhi.module_task.bean.MyPushInfoBean;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;
import com.zs.jianzhi.module_task.bean.TaskInfoBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.bean.WaitTaskInfoBean;
import com.zs.jianzhi.utils.MD5;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Single access point for the network calls. Each public method maps one-to-one onto a method of
 * Apis, and the Observable it returns performs the request only when the caller subscribes.
 */
public class HttpModel {

    private static final String TAG = "HttpModel";
    /**
     * volatile so that a thread reading a non-null instance in the unsynchronized first check of
     * getInstance also sees the fully built Apis fields, not a half-constructed object.
     */
    private static volatile HttpModel instance;
    /**
     * Client built from Retrofit2Manager's createRetrofitNormal setup against UrlUtils.IP; every
     * request method in this class goes through it.
     */
    private Apis mApis;
    /**
     * Second client for the same base address, built from Retrofit2Manager's createRetrofitString
     * setup instead of the normal one.
     */
    private Apis mApisString;


    /**
     * Private so that getInstance is the only way in; both Retrofit clients are therefore created
     * once per process, on the first getInstance call.
     */
    private HttpModel() {
        if (mApis == null) {
            mApis = Retrofit2Manager.getInstance().createRetrofitNormal(UrlUtils.IP).create(Apis.class);
        }
        if (mApisString==null){
            mApisString= Retrofit2Manager.getInstance().createRetrofitString(UrlUtils.IP).create(Apis.class);
        }

    }

    /**
     * Double-checked locking: the outer null test avoids taking the class lock on every call once
     * the instance exists, and the inner test stops two threads that both passed the outer test
     * from each building an instance.
     */
    public static HttpModel getInstance() {
        if (instance == null) {
            synchronized (HttpModel.class) {
                if (instance == null) {
                    instance = new HttpModel();
                }
            }
        }
        return instance;
    }


    /**
     * Requests a verification code for the phone number without the stored header, since it is
     * used before any sign-in.
     */
    public Observable<BaseBean<CodeBean>> getCode(String phone) {
        return mApis.getCode(phone);
    }

    /**
     * Password login sends an MD5 digest of the password, not the plain text, placed in the same
     * code field that loginFormCode uses for the SMS code.
     */
    public Observable<BaseBean<LoginBean>> loginFormPassword(String phone, String password) {

        LoginJsonBean json = new LoginJsonBean();
        json.phone = phone;
        json.code = MD5.getMD5(password);
        return mApis.loginForPassowrd(json);
    }

    /**
     * Code login puts the code in the request body unchanged, unlike loginFormPassword, which
     * hashes its input first.
     */
    public Observable<BaseBean<LoginBean>> loginFormCode(String phone, String code) {
        LoginJsonBean json = new LoginJsonBean();
        json.phone = phone;
        json.code = code;
        return mApis.loginForCode(json);
    }

    /**
     * The header is fetched at call time rather than cached in a field, so logging in again or out
     * changes what the next request carries. The hotel id goes straight through as a separate
     * argument.
     */
    public Observable<BaseBean<RevenueDataBean>> getRevenue(final String hotelId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getRevenue(header, hotelId);
    }

    public Observable<BaseBean<ServiceDataBean>> getService(String hotelId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");

        return mApis.getService(header, hotelId);
    }

    public Observable<BaseBean<MemberDataBean>> getMember(String hotelId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getMember(header, hotelId);

    }

    public Observable<BaseBean<CustomerDataBean>> getCustomer(String hotelId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getCustomer(header, hotelId);

    }

    /**
     * Builds the query map for the revenue comparison. hotelId and type are always put, while
     * year, quarter and month are added only when TextUtils.isEmpty is false, which covers both
     * null and "". For example, ("h1", "y", "", null, "t") yields {hotelId=h1, year=y, type=t}.
     */
    public Observable<BaseBean<RevenueComparedBean>> getRevenueCompared(String hotelId, String year, String quarter, String month, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        map.put("type", type);
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getRevenueCompared(header, map);
    }

    /**
     * Same map-building rules as getRevenueCompared: year, quarter and month are skipped when null
     * or empty, and hotelId and type are always present.
     */
    public Observable<BaseBean<ServiceComparedBean>> getServiceCompared(String hotelId, String year, String quarter, String month, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }

        map.put("type", type);
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getServiceCompared(header, map);
    }

    /**
     * Member comparison takes no type argument, so the map holds hotelId plus whichever of year,
     * quarter and month are non-empty.
     */
    public Observable<BaseBean<MemberComparedBean>> getMemberCompared(String hotelId, String year, String quarter, String month) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getMemberCompared(header, map);
    }

    /**
     * Same shape as getMemberCompared: no type key, and empty period fields are left out of the
     * map.
     */
    public Observable<BaseBean<CustomerComparedBean>> getCustomerCompared(String hotelId, String year, String quarter, String month) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getCustomerCompared(header, map);
    }

    /**
     * History queries add the index key unconditionally, even when null. The year, quarter and
     * month filters follow the same skip-if-empty rule as the comparison calls.
     */
    public Observable<BaseBean<RevenueHistoryBean>> getRevenueHistory(
            String hotelId, String index, String year, String quarter, String month) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        map.put("index", index);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getRevenueHistory(header, map);
    }

    /**
     * Identical parameter handling to getRevenueHistory, targeting the service history endpoint.
     */
    public Observable<BaseBean<ServiceHistoryBean>> getServiceHistory(
            String hotelId, String index, String year, String quarter, String month
    ) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        map.put("index", index);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getServiceHistory(header, map);
    }

    /**
     * Identical parameter handling to getRevenueHistory, targeting the member history endpoint.
     */
    public Observable<BaseBean<MemberHistoryBean>> getMemberHistory(
            String hotelId, String index, String year, String quarter, String month
    ) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        map.put("index", index);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getMemberHistory(header, map);
    }

    /**
     * Identical parameter handling to getRevenueHistory, targeting the customer history endpoint.
     */
    public Observable<BaseBean<CustomerHistoryBean>> getCustomerHistory(
            String hotelId, String index, String year, String quarter, String month
    ) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        map.put("index", index);
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(quarter)) {
            map.put("quarter", quarter);
        }
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getCustomerHistory(header, map);
    }

    /**
     * Paged list with the page size fixed at "10"; callers choose only the page through index. The
     * hotel id travels as its own argument ahead of the header, matching the Apis signature.
     */
    public Observable<BaseBean<TaskListBean>> getWaitTaskList(final String hotelId, String index) {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("index", index);
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getWaitTaskList(hotelId, header, map);
    }

    /**
     * Same paging as getWaitTaskList (size "10", caller-supplied index), against the finished-task
     * endpoint.
     */
    public Observable<BaseBean<TaskListBean>> getFinishTaskList(final String hotelId, String index) {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("index", index);
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getFinishTaskList(hotelId, header, map);

    }

    /**
     * Unlike the other task lists there is no hotel id, so the list is scoped only by the header
     * the server receives.
     */
    public Observable<BaseBean<TaskListBean>> getMyTaskList(String index) {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("index", index);
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getMyTaskList(header, map);
    }

    /**
     * Puts the same two keys as the other task lists; the different insertion order has no effect
     * because HashMap keeps no order.
     */
    public Observable<BaseBean<TaskListBean>> getHistoryTaskList(final String hotelId, String index) {
        Map<String, String> map = new HashMap<>();
        map.put("index", index);
        map.put("size", "10");
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getHistoryTaskList(hotelId, header, map);

    }

    /**
     * Task detail lookup by id, with the stored header.
     */
    public Observable<BaseBean<TaskInfoBean>> getInfo(String taskId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getInfo(header, taskId);
    }

    /**
     * Store search: the search key is omitted when the text is null or empty, so an empty search
     * box asks for the unfiltered list. No size key is sent here, unlike getPushStoreList.
     */
    public Observable<BaseBean<StoreListBean>> getStoreList(String search, String index) {
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(search)) {
            map.put("search", search);
        }
        map.put("index", index);
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getStoreList(header, map);
    }

    public Observable<BaseBean<WaitTaskInfoBean>> waitTaskInfo(String id) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.waitTaskInfo(header, id);
    }

    /**
     * Argument order to Apis differs from method to method, with the id first here and the header
     * second. When changing a call, follow the Apis signature rather than the pattern of nearby
     * methods.
     */
    public Observable<BaseBean<NullBean>> finishTask(String id, FinishTaskJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.finishTask(id, header, json);
    }

    /**
     * Builds a form-type multipart body and passes only its parts to Apis, so Retrofit assembles
     * the final body. The file goes under the form field "file" with its own name as the filename,
     * and its content is streamed from disk. No header is attached.
     */
    public Observable<BaseBean<UploadFileBean>> uploadFile(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (file != null) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return mApis.uploadFile(parts);
    }


    /**
     * Fetches store index data by id. getStoreIndex2 hits a separate endpoint and returns
     * StoreIndexBean2.
     */
    public Observable<BaseBean<StoreIndexBean>> getStoreIndex(final String id) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getStoreIndex(header, id);
    }

    public Observable<BaseBean<StoreIndexBean2>> getStoreIndex2(final String id) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getStoreIndex2(header, id);
    }

    /**
     * Sign-in record list: index is always sent, and startDate and endDate are each added only
     * when non-empty, so either bound can be left open.
     */
    public Observable<BaseBean<SignListBean>> getSignList(String index, String
            startDate, String endDate) {
        Map<String, String> map = new HashMap<>();
        map.put("index", index);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }

        String header = SharedPerfencensUtils.getInstance().getString("Header");

        return mApis.getSignList(header, map);
    }

    /**
     * Submits a sign-in body unchanged, with the stored header.
     */
    public Observable<BaseBean<SignResultBean>> sign(SignBodyJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.sign(header, json);
    }

    public Observable<BaseBean<PersonalMsgBean>> getPersonalMsg() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getPersonalMsg(header);
    }

    /**
     * Sends the caller-built UpdatePersonalJson as-is; any validation happens before this call.
     */
    public Observable<BaseBean<NullBean>> updatePersonalMsg(UpdatePersonalJson jsonBean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.updatePersonalMsg(header, jsonBean);
    }


    /**
     * Unlike getCode, this code request carries the header, so it applies to a signed-in account
     * changing its phone.
     */
    public Observable<BaseBean<CodeBean>> getCode2UpdatePhone(String phone) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getCode2UpdatePhone(header, phone);
    }

    /**
     * Takes no phone argument; which account receives the code is left to the server, based on the
     * header.
     */
    public Observable<BaseBean<CodeBean>> getCode2UpdatePassword() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getCode2UpdatePassword(header);
    }

    /**
     * Submits the phone change body built by the caller, normally after getCode2UpdatePhone has
     * supplied a code.
     */
    public Observable<BaseBean<NullBean>> updatePhone(UpdatePhoneJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.updatePhone(header, json);
    }

    public Observable<BaseBean<NullBean>> updatePassword(UpdatePasswordJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.updatePassword(header, json);
    }

    /**
     * The setAddress, setPark, setRoomType and setBank methods all pass the store id before the
     * header, matching their Apis signatures.
     */
    public Observable<BaseBean<NullBean>> setAddress(String id, AddressJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.setAddress(id, header, json);
    }

    public Observable<BaseBean<NullBean>> setPark(String id, ParkJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.setPark(id, header, json);
    }

    public Observable<BaseBean<NullBean>> setRoomType(String id, RoomTypeJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.setRoomType(id, header, json);
    }

    /**
     * Here the header comes first and the investor id second, the reverse of the store setters
     * above.
     */
    public Observable<BaseBean<NullBean>> setInverstors(String personId, InverstorsJsonBean bean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.setInverstors(header, personId, bean);
    }

    /**
     * Adds an investor under the given id, using the same InverstorsJsonBean body type as
     * setInverstors.
     */
    public Observable<BaseBean<NullBean>> addInverstors(String id, InverstorsJsonBean bean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.addInverstors(header, id, bean);
    }

    public Observable<BaseBean<NullBean>> setBank(String id, BankJsonBean json) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.setBank(id, header, json);
    }

    /**
     * Same search rule as getStoreList, but it also fixes the page size at "50", so each page
     * carries up to fifty stores instead of the server's default.
     */
    public Observable<BaseBean<StoreListBean>> getPushStoreList(String search, String index) {
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(search)) {
            map.put("search", search);
        }
        map.put("index", index);
        map.put("size", "50");
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getPushStoreList(header, map);
    }

    /**
     * Paged warning list with size "10"; only the page index varies.
     */
    public Observable<BaseBean<WarningBean>> getWarring(String index) {
        Map<String, String> map = new HashMap<>();

        map.put("index", index);
        map.put("size", "10");
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getWarring(header, map);

    }

    /**
     * Sends the current header to the logout endpoint. Clearing the stored header afterwards is up
     * to the caller.
     */
    public Observable<BaseBean<NullBean>> logout() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.logout(header);
    }

    public Observable<BaseBean<MyPushInfoBean>> getMyPushInfo(String taskId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getMyPushInfo(taskId, header);
    }

    /**
     * Returns a bare list of LevelBean wrapped in BaseBean. getLevalTwo fetches the children of
     * one parentId from the first level.
     */
    public Observable<BaseBean<List<LevelBean>>> getLevalOne() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getLevalOne(header);
    }

    public Observable<BaseBean<List<LevelBean>>> getLevalTwo(String parentId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getLevalTwo(parentId, header);
    }

    /**
     * Publishes a task from a caller-assembled PushTaskJsonBean.
     */
    public Observable<BaseBean<NullBean>> pushTask(PushTaskJsonBean bean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.pushTask(header, bean);
    }

    /**
     * Routes to getExecutePeople with the task id, page index and fixed size "10".
     */
    public Observable<BaseBean<ExecutePeopleListBean>> getList(String id, String index) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        Map<String, String> map = new HashMap<>();
        map.put("index", index);
        map.put("size", "10");
        return mApis.getExecutePeople(header, id, map);
    }

    public Observable<BaseBean<MessageCountBean>> getMessageCount() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getMessageCount(header);
    }

    /**
     * Wraps the path, for example one returned by uploadFile, in UpdateHeadImgJsonBean so it is
     * sent as a JSON body rather than a raw string.
     */
    public Observable<BaseBean<NullBean>> updateHeadImg(String path) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        UpdateHeadImgJsonBean jsonBean = new UpdateHeadImgJsonBean(path);
        return mApis.updateHeadImg(header, jsonBean);
    }

    public Observable<BaseBean<ChiefMessageBean>> getChiefMessage() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getChiefMessage(header);
    }

    public Observable<BaseBean<ChiefEducationBean>> getChiefEducation() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getChiefEducation(header);
    }

    /**
     * Submits the caller's EditChiefBodyBean unchanged; updateEducation does the same with
     * EditEducationBodyBean.
     */
    public Observable<BaseBean<NullBean>> UpdateManager(EditChiefBodyBean bodyBean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.UpdateManager(header, bodyBean);
    }

    public Observable<BaseBean<NullBean>> updateEducation(EditEducationBodyBean bean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.updateEducation(header, bean);
    }

    /**
     * Phone existence check, sent without a header like the other pre-login calls.
     */
    public Observable<BaseBean<ExistsPhoneBean>> onExistsPhone(String phone) {
        return mApis.onExistsPhone(phone);
    }

    public Observable<BaseBean<NullBean>> updateStoreItem(String id, StoreUpdateBodyBean bodyBean) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.updateStoreItem(header,id,bodyBean);
    }

    /**
     * Fetches the rank summary for one store.
     */
    public Observable<BaseBean<StoreRankBean>> getStoreRank(String storeID) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getStoreRank(header,storeID);
    }

    /**
     * Converts the int arguments to strings for the query map: type 2 with index 3 sends {index=3,
     * size=10, type=2}. The store id is a separate argument.
     */
    public Observable<BaseBean<StoreRankListBean>> onGetRank(String storeId, int type, int index) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        Map<String,String>map=new HashMap<>();
        map.put("index",String.valueOf(index));
        map.put("size","10");
        map.put("type",String.valueOf(type));
        return mApis.onGetRank(header,storeId,map);
    }

    /**
     * Deletes one investor by id.
     */
    public Observable<BaseBean<NullBean>> delInvestors(String investorsId) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
       return mApis.delInvestors(header,investorsId);
    }

    public Observable<BaseBean<AlarmInfoBean>> getAlarmInfo(String id) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getAlarmInfo(header,id);
    }

    /**
     * Looks up investment information by phone number, with the stored header.
     */
    public Observable<BaseBean<InvestmentMessageBean>> getInvestmentMessage(String phone) {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getInvestmentMessage(header,phone);
    }



    /**
     * Fetches role permissions for the account identified by the stored header.
     */
    public Observable<BaseBean<RolePermissionBean>> getPermission() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        return mApis.getPermission(header);
    }
}
