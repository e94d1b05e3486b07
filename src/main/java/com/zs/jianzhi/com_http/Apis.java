/*
 * Declares the app's HTTP API as a Retrofit interface, so Retrofit generates the implementation
 * and no request code lives here. Each method maps one endpoint: the annotation gives the verb and
 * path, `@Path` fills URL segments, `@Query`/`@QueryMap` add query parameters, and `@Body` objects
 * are serialized by the converter Retrofit was built with. Every call returns an RxJava
 * `Observable` wrapping `BaseBean<T>`; with the RxJava2 call adapter the request runs only when
 * subscribed. Login, captcha, phone-existence and upload calls send no `Authorization` header. All
 * the others take the header value as an explicit argument on every call.
 */
package com.zs.jianzhi.com_http;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Apis {

    /**
     * 登陆
     */
    @PUT("/api/hr/app/login/passwordlogin")
    Observable<BaseBean<LoginBean>> loginForPassowrd(@Body LoginJsonBean passwordLoginJsonBean);

    /**
     * 验证码登陆
     */
    @PUT("/api/hr/app/login/captchalogin")
    Observable<BaseBean<LoginBean>> loginForCode(@Body LoginJsonBean codeLoginJsonBean);

    /**
     * 退出登陆
     */
    @PUT("/api/hr/app/logout")
    Observable<BaseBean<NullBean>> logout(@Header("Authorization") String authorization);

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    @GET("/api/hr/captcha/applogin/{phone}")
    Observable<BaseBean<CodeBean>> getCode(@Path("phone") String phone);

    /**
     * 是否存在该手机号（账号）
     */
    @GET("/api/hr/captcha/ExistsPhone/{phone}")
    Observable<BaseBean<ExistsPhoneBean>> onExistsPhone(@Path("phone") String phone);

    /**
     * 上传文件或者图片
     */
    @Multipart
    @POST("/api/file/Files/single")
    Observable<BaseBean<UploadFileBean>> uploadFile(@Part List<MultipartBody.Part> file);

    /**
     * 获取权限
     */
    @GET("/api/hr/app/userinfo/permission")
    Observable<BaseBean<RolePermissionBean>> getPermission(@Header("Authorization") String authorization);

    /**
     * 获取个人资料
     */
    @GET("/api/hr/app/Persons/info")
    Observable<BaseBean<PersonalMsgBean>> getPersonalMsg(@Header("Authorization") String authorization);

    /**
     * 修改个人资料
     */
    @PUT("/api/hr/app/persons/info")
    Observable<BaseBean<NullBean>> updatePersonalMsg(@Header("Authorization") String authorization, @Body UpdatePersonalJson json);

    /**
     * 更新头像
     */
    @PUT("/api/hr/app/persons/headprotrait")
    Observable<BaseBean<NullBean>> updateHeadImg(@Header("Authorization") String authorization, @Body UpdateHeadImgJsonBean json);

    /**
     * 获取签到列表
     */
    @GET("/api/hr/app/signs")
    Observable<BaseBean<SignListBean>> getSignList(@Header("Authorization") String authorization, @QueryMap Map<String, String> param);

    /**
     * 签到
     */
    @POST("/api/hr/app/signs/now")
    Observable<BaseBean<SignResultBean>> sign(@Header("Authorization") String authorization, @Body SignBodyJsonBean bean);

    /**
     * 预警列表
     */
    @GET("/api/hr/app/Notify/List")
    Observable<BaseBean<WarningBean>> getWarring(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 预警详情
     */
    @GET("/api/hr/app/Notify/Detail/{id}")
    Observable<BaseBean<AlarmInfoBean>> getAlarmInfo(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * 未读消息数量
     */
    @GET("/api/hr/app/notify/waitreadnum")
    Observable<BaseBean<MessageCountBean>> getMessageCount(@Header("Authorization") String authorization);

    /**
     * 修改密码
     */
    @PUT("/api/hr/app/persons/password")
    Observable<BaseBean<NullBean>> updatePassword(@Header("Authorization") String authorization, @Body UpdatePasswordJsonBean bean);

    /**
     * 修改手机
     */
    @PUT("/api/hr/app/persons/phone")
    Observable<BaseBean<NullBean>> updatePhone(@Header("Authorization") String authorization, @Body UpdatePhoneJsonBean bean);

    /**
     * 获取修改密码需要的验证码
     */
    @GET("/api/hr/app/persons/modifypasswordcaptcha")
    Observable<BaseBean<CodeBean>> getCode2UpdatePassword(@Header("Authorization") String authorization);

    /**
     * 获取修改手机需要的验证码
     */
    @GET("/api/hr/app/persons/modifyphonecaptcha/{phone}")
    Observable<BaseBean<CodeBean>> getCode2UpdatePhone(@Header("Authorization") String authorization, @Path("phone") String phone);

    /**
     * 获取门店信息
     */
    @GET("/api/hr/app/hotels/home/{id}")
    Observable<BaseBean<StoreIndexBean>> getStoreIndex(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * 获取店长信息
     */
    @GET("/api/hr/app/HotelManager/HotelManagerInfo")
    Observable<BaseBean<ChiefMessageBean>> getChiefMessage(@Header("Authorization") String authorization);

    /**
     * 修改店长信息
     */
    @PUT("/api/hr/app/HotelManager/UpdateManager")
    Observable<BaseBean<NullBean>> UpdateManager(@Header("Authorization") String authorization, @Body EditChiefBodyBean body);

    /**
     * 获取店长教育信息
     */
    @GET("/api/hr/app/HotelManager/EducationInfo")
    Observable<BaseBean<ChiefEducationBean>> getChiefEducation(@Header("Authorization") String authorization);

    /**
     * 编辑店长教育信息
     */
    @PUT("/api/hr/app/HotelManager/UpdateEducation")
    Observable<BaseBean<NullBean>> updateEducation(@Header("Authorization") String authorization, @Body EditEducationBodyBean body);

    /**
     * 门店信息编辑
     */
    @PUT("/api/hr/app/Optimizahotel/{id}")
    Observable<BaseBean<NullBean>> updateStoreItem(@Header("Authorization") String authorization, @Path("id") String id, @Body StoreUpdateBodyBean body);

    /**
     * 获取门店列表
     */
    @GET("/api/hr/app/hotels")
    Observable<BaseBean<StoreListBean>> getPushStoreList(@Header("Authorization") String authorization, @QueryMap Map<String, String> queryMap);

    /**
     * 获取任务一级类别
     */
    @GET("/api/task/administrator/Category/GetFirst")
    Observable<BaseBean<List<LevelBean>>> getLevalOne(@Header("Authorization") String authorization);

    /**
     * 获取任务二级类别
     */
    @GET("/api/task/administrator/Category/GetSecond/{id}")
    Observable<BaseBean<List<LevelBean>>> getLevalTwo(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 发布任务
     */
    @POST("/api/task/app/MyApply/Add")
    Observable<BaseBean<NullBean>> pushTask(@Header("Authorization") String authorization, @Body PushTaskJsonBean json);

    /**
     * 获取我发布的任务列表
     */
    @GET("/api/task/app/MyApply/ApplyList")
    Observable<BaseBean<TaskListBean>> getMyTaskList(@Header("Authorization") String authorization, @QueryMap Map<String, String> pageInfo);

    /**
     * 获取我发布的任务详情
     */
    @GET("/api/task/app/MyApply/ApplyDetail/{id}")
    Observable<BaseBean<MyPushInfoBean>> getMyPushInfo(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 获取待办任务
     */
    @GET("/api/task/app/MyTask/MyTaskList/{id}")
    Observable<BaseBean<TaskListBean>> getWaitTaskList(@Path("id") String hotelId, @Header("Authorization") String authorization, @QueryMap Map<String, String> pageInfo);

    /**
     * 获取已完成的任务列表
     */
    @GET("/api/task/app/MyTask/MyCompleteList/{id}")
    Observable<BaseBean<TaskListBean>> getFinishTaskList(@Path("id") String hotelId, @Header("Authorization") String authorization, @QueryMap Map<String, String> pageInfo);

    /**
     * 获取历史任务列表
     */
    @GET("/api/task/app/MyTask/MyCompleteList_History/{id}")
    Observable<BaseBean<TaskListBean>> getHistoryTaskList(@Path("id") String hotelId, @Header("Authorization") String authorization, @QueryMap Map<String, String> pageInfo);

    /**
     * 获取任务执行人列表
     *
     * @param taskId 任务ID
     */
    @GET("/api/task/app/MyApply/ExecutersList/{id}")
    Observable<BaseBean<ExecutePeopleListBean>> getExecutePeople(@Header("Authorization") String authorization, @Path("id") String taskId, @QueryMap Map<String, String> pageInfo);

    /**
     * 获取任务详情
     */
    @GET("/api/task/app/MyTask/MyTaskDetail/{id}")
    Observable<BaseBean<TaskInfoBean>> getInfo(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * 完成任务
     *
     * @param id 任务ID
     */
    @PUT("/api/task/app/Complete/Complete/{id}")
    Observable<BaseBean<NullBean>> finishTask(@Path("id") String id, @Header("Authorization") String authorization, @Body FinishTaskJsonBean bean);

    /**
     * 获取待办任务详情
     */
    @GET("/api/task/app/MyTask/MyTaskDetail/{id}")
    Observable<BaseBean<WaitTaskInfoBean>> waitTaskInfo(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * 获取门店周排名列表
     */
    @GET("/api/data/app/OptimizaHotel/week/{id}")
    Observable<BaseBean<StoreRankListBean>> onGetRank(@Header("Authorization") String authorization, @Path("id") String storeId, @QueryMap Map<String, String> parameters);

    /**
     * 获取门店排名
     */
    @GET("/api/data/app/OptimizaHotel/{id}")
    Observable<BaseBean<StoreRankBean>> getStoreRank(@Header("Authorization") String authorization, @Path("id") String id);


    /**
     * 获取投资信息
     */
    @GET("/api/hr/app/Optimizahotel/investor")
    Observable<BaseBean<InvestmentMessageBean>> getInvestmentMessage(@Header("Authorization") String authorization, @Query("phone") String phone);

    /**
     * 修改投资人信息
     */
    @PUT("/api/hr/app/Optimizahotel/Investor/{personId}")
    Observable<BaseBean<NullBean>> setInverstors(@Header("Authorization") String authorization, @Path("personId") String personId, @Body InverstorsJsonBean bean);

    /**
     * 添加投资人信息
     */
    @POST("/api/hr/app/Optimizahotel/{hotelId}")
    Observable<BaseBean<NullBean>> addInverstors(@Header("Authorization") String authorization, @Path("hotelId") String hotelId, @Body InverstorsJsonBean bean);

    /**
     * 删除投资人
     */
    @DELETE("/api/hr/app/Optimizahotel/{investorsId}")
    Observable<BaseBean<NullBean>> delInvestors(@Header("Authorization") String authorization, @Path("investorsId") String id);

    /**
     * 设置地址
     */
    @PUT("/api/hr/app/hotels/location/{id}")
    Observable<BaseBean<NullBean>> setAddress(@Path("id") String id, @Header("Authorization") String authorization, @Body AddressJsonBean bean);


    /**
     * 获取店铺列表
     */
    @GET("/api/hr/app/hotels/enabled")
    Observable<BaseBean<StoreListBean>> getStoreList(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 设置停车
     */
    @PUT("/api/hr/app/hotels/parking/{id}")
    Observable<BaseBean<NullBean>> setPark(@Path("id") String id, @Header("Authorization") String authorization, @Body ParkJsonBean bean);

    /**
     * 设置开户
     */
    @PUT("/api/hr/app/hotels/bank/{id}")
    Observable<BaseBean<NullBean>> setBank(@Path("id") String id, @Header("Authorization") String authorization, @Body BankJsonBean bean);

    /**
     * 设置房型分布
     */
    @PUT("/api/hr/app/Optimizahotel/roomtype/{id}")
    Observable<BaseBean<NullBean>> setRoomType(@Path("id") String id, @Header("Authorization") String authorization, @Body RoomTypeJsonBean bean);

    /**
     * 获取门店信息
     */
    @GET("/api/hr/app/Optimizahotel/{id}")
    Observable<BaseBean<StoreIndexBean2>> getStoreIndex2(@Header("Authorization") String authorization, @Path("id") String id);

    /**
     * 获取客源经营数据
     */
    @GET("/api/data/app/homepage/source/GetData")
    Observable<BaseBean<CustomerDataBean>> getCustomer(@Header("Authorization") String authorization, @Query("hotelId") String hotelId);

    /**
     * 获取客源经营历史数据
     */
    @GET("/api/data/app/source/HistoryData")
    Observable<BaseBean<CustomerHistoryBean>> getCustomerHistory(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取客源经营对比数据
     */
    @GET("/api/data/app/source/Contrastdata")
    Observable<BaseBean<CustomerComparedBean>> getCustomerCompared(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取服务质量经营数据
     */
    @GET("/api/data/app/homepage/service/getdata")
    Observable<BaseBean<ServiceDataBean>> getService(@Header("Authorization") String authorization, @Query("hotelId") String hotelId);

    /**
     * 获取服务质量经营历史数据
     */
    @GET("/api/data/app/service/HistoryData")
    Observable<BaseBean<ServiceHistoryBean>> getServiceHistory(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取服务质量经营对比数据
     */
    @GET("/api/data/app/service/ContrastData")
    Observable<BaseBean<ServiceComparedBean>> getServiceCompared(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取会员经营数据
     */
    @GET("/api/data/app/homepage/member/GetData")
    Observable<BaseBean<MemberDataBean>> getMember(@Header("Authorization") String authorization, @Query("hotelId") String hotelId);

    /**
     * 获取会员经营历史数据
     */
    @GET("/api/data/app/member/HistoryData")
    Observable<BaseBean<MemberHistoryBean>> getMemberHistory(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取会员经营对比数据
     */
    @GET("/api/data/app/member/ContrastData")
    Observable<BaseBean<MemberComparedBean>> getMemberCompared(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取收益经营数据
     */
    @GET("/api/data/app/homepage/operation/GetData")
    Observable<BaseBean<RevenueDataBean>> getRevenue(@Header("Authorization") String authorization, @Query("hotelId") String hotelId);

    /**
     * 获取收益经营历史数据
     */
    @GET("/api/data/app/operation/HistoryData")
    Observable<BaseBean<RevenueHistoryBean>> getRevenueHistory(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);

    /**
     * 获取收益对比数据
     */
    @GET("/api/data/app/operation/ContrastData")
    Observable<BaseBean<RevenueComparedBean>> getRevenueCompared(@Header("Authorization") String authorization, @QueryMap Map<String, String> parameters);


}
