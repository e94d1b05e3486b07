/*
 * Keeps one process-wide table that maps permission key strings to a granted flag.
 * initPermissionMap first creates or resets the table with every known key set to false. Callers
 * then mark granted keys with setPermissionState. Each isHave method reads one fixed key through
 * getResultFormKey. Because the instance is shared, a reset or grant made anywhere is seen by
 * every later check.
 */
package com.zs.jianzhi.module_permissions;

import java.util.HashMap;
import java.util.Map;

public class RolePermissions {

    /**
     * Stays null until initPermissionMap first runs, and getResultFormKey treats that state as no
     * permission.
     */
    private Map<String, Boolean> rolePermissionMap;

    /**
     * Returns the single shared instance. RoleHolder's static field is created when getInstance
     * first touches the holder class, through Java's lazy class initialization.
     */
    public static RolePermissions getInstance() {

        return RoleHolder.instance;
    }

    private static class RoleHolder {
        private static RolePermissions instance = new RolePermissions();
    }

    /**
     * Puts every listed key with false, so grants from an earlier round are wiped and must be set
     * again after each call.
     */
    public void initPermissionMap() {

        // The map is created once and then reused, and later calls only clear and refill it.
        if (rolePermissionMap == null) {

            rolePermissionMap = new HashMap<>();
        }
        // Clearing first also drops any key added through setPermissionState that is not in the
        // list below.
        rolePermissionMap.clear();
        rolePermissionMap.put("A_m_hotel", false); //酒店业务
        rolePermissionMap.put("A_l_address", false); //地址查询
        rolePermissionMap.put("A_b_acheck", false); //查看详情
        rolePermissionMap.put("A_b_amodify", false); //编辑保存
        rolePermissionMap.put("A_l_bank", false); //银行卡查询
        rolePermissionMap.put("A_b_bcheck", false); //查看详情
        rolePermissionMap.put("A_b_bmodify", false); //编辑保存
        rolePermissionMap.put("A_l_room", false); //房型查询
        rolePermissionMap.put("A_b_rcheck", false); //查看详情
        rolePermissionMap.put("A_b_rmodify", false); //编辑保存
        rolePermissionMap.put("A_l_hotelmes", false); //门店信息查询
        rolePermissionMap.put("A_b_hbcheck", false); //查看详情
        rolePermissionMap.put("A_b_hbmodify", false); //编辑保存
        rolePermissionMap.put("A_l_investor", false); //投资商查询
        rolePermissionMap.put("A_b_icheck", false); //查看详情
        rolePermissionMap.put("A_b_iadd", false); //增加
        rolePermissionMap.put("A_b_idelete", false); //删除
        rolePermissionMap.put("A_l_rank", false); //房间排序查询
        rolePermissionMap.put("A_m_task", false); //工单系统
        rolePermissionMap.put("A_l_waitdo", false); //待执行
        rolePermissionMap.put("A_b_wcheck", false); //查看详情
        rolePermissionMap.put("A_b_wcomplete", false); //执行完成
        rolePermissionMap.put("A_l_finish", false); //待确认
        rolePermissionMap.put("A_b_fcheck", false); //详情查看
        rolePermissionMap.put("A_l_history", false); //历史工单
        rolePermissionMap.put("A_b_hcheck", false); //查看详情
        rolePermissionMap.put("A_l_release", false); //发布工单
        rolePermissionMap.put("A_m_datasys",false); //数据系统
        rolePermissionMap.put("A_l_revenue",false); //收益变动
        rolePermissionMap.put("A_l_service",false); //绑定服务者
        rolePermissionMap.put("A_l_member",false); //绑定会员
        rolePermissionMap.put("A_l_tourist",false); //绑定游客
        rolePermissionMap.put("A_l_message",false); //消息通知
        rolePermissionMap.put("A_m_center",false); //个人中心
        rolePermissionMap.put("A_l_cmessage",false); //查看编辑个人信息
        rolePermissionMap.put("A_l_clock",false); //签到记录
        rolePermissionMap.put("A_l_password",false); //修改密码
        rolePermissionMap.put("A_l_phone",false); //修改手机号
        rolePermissionMap.put("A_l_chiefile",false); //劳务者档案
        rolePermissionMap.put("A_b_cfcheck", false); //查看详情
        rolePermissionMap.put("A_b_cfmodify", false); //审核操作
        rolePermissionMap.put("A_l_guide", false); //导览图管理
    }

    /**
     * Grants a key by storing true, and the key need not be one of the listed ones. Call
     * initPermissionMap first, since the map does not exist before that call.
     */
    public void setPermissionState(String key) {

        rolePermissionMap.put(key, true);
    }


    /**
     * Central lookup behind every isHave method. It returns false while the map is null, and
     * otherwise returns the value stored for the key.
     */
    private boolean getResultFormKey(String key) {

        if (rolePermissionMap != null) return rolePermissionMap.get(key);
        return false;
    }

    //酒店业务
    public boolean isHaveHotelModule() {
        // For example, after initPermissionMap and setPermissionState("A_m_hotel"), this returns
        // true while isHaveAddress stays false until "A_l_address" is set too.
        return getResultFormKey("A_m_hotel");
    }

    //地址查询
    public boolean isHaveAddress() {
        return getResultFormKey("A_l_address");
    }

    //查看详情
    public boolean isHaveAddressCheck() {
        return getResultFormKey("A_b_acheck");
    }

    //编辑保存
    public boolean isHaveAddressUpdate() {
        return getResultFormKey("A_b_amodify");
    }

    //银行卡查询
    public boolean isHaveBank() {
        return getResultFormKey("A_l_bank");
    }

    //查看详情
    public boolean isHaveBankCheck() {
        return getResultFormKey("A_b_bcheck");
    }

    //编辑保存
    public boolean isHaveBankUpdate() {
        return getResultFormKey("A_b_bmodify");
    }

    //房型查询
    public boolean isHaveRoom() {
        return getResultFormKey("A_l_room");
    }

    //查看详情
    public boolean isHaveRoomCheck() {
        return getResultFormKey("A_b_rcheck");
    }

    //编辑保存
    public boolean isHaveRoomUpdate() {
        return getResultFormKey("A_b_rmodify");
    }

    //门店信息查询
    public boolean isHaveStoreMessage() {
        return getResultFormKey("A_l_hotelmes");
    }

    //查看详情
    public boolean isHaveStoreMessageCheck() {
        return getResultFormKey("A_b_hbcheck");
    }

    //编辑保存
    public boolean isHaveStoreMessageUpdate() {
        return getResultFormKey("A_b_hbmodify");
    }

    //投资商查询
    public boolean isHaveInvestor() {
        return getResultFormKey("A_l_investor");
    }

    //查看详情
    public boolean isHaveInvestorCheck() {
        return getResultFormKey("A_b_icheck");
    }

    //增加
    public boolean isHaveInvestorUpdate() {
        // Reads the A_b_iadd key, which initPermissionMap lists among the investor keys.
        return getResultFormKey("A_b_iadd");
    }

    //删除
    public boolean isHaveInvestorDelete() {
        return getResultFormKey("A_b_idelete");
    }

    //房间排序查询
    public boolean isHaveRank() {
        return getResultFormKey("A_l_rank");
    }

    //工单系统
    public boolean isHaveTask() {
        // Each lookup stands alone: this returns only the A_m_task value and is not combined with
        // the A_l and A_b keys listed after it. Granting a child key therefore grants nothing
        // else, and a parent key grants no child keys.
        return getResultFormKey("A_m_task");
    }

    //待执行
    public boolean isHaveWaitTask() {
        return getResultFormKey("A_l_waitdo");
    }

    //查看详情
    public boolean isHaveWaitTaskCheck() {
        return getResultFormKey("A_b_wcheck");
    }

    //执行完成
    public boolean isHaveWaitTaskComplete() {
        return getResultFormKey("A_b_wcomplete");
    }

    //待确认
    public boolean isHaveFinishTask() {
        return getResultFormKey("A_l_finish");
    }

    //详情查看
    public boolean isHaveFinishTaskCheck() {
        return getResultFormKey("A_b_fcheck");
    }

    //历史工单
    public boolean isHaveHistoryTask() {
        return getResultFormKey("A_l_history");
    }

    //查看详情
    public boolean isHaveHistoryTaskCheck() {
        return getResultFormKey("A_b_hcheck");
    }

    //发布工单
    public boolean isHavePushTask() {
        return getResultFormKey("A_l_release");
    }

    //数据系统
    public boolean isHaveData(){
        // Like the work order checks above, this module-level flag is separate from the data keys
        // read by the methods that follow.
        return getResultFormKey("A_m_datasys");
    }
    //收益变动
    public boolean isHaveRevenueData(){
        return getResultFormKey("A_l_revenue");
    }
    //绑定服务者
    public boolean isHaveServiceData(){
        return getResultFormKey("A_l_service");
    }
    //绑定会员
    public boolean isHaveMemberData(){
        return getResultFormKey("A_l_member");
    }
    //绑定游客
    public boolean isHaveTouristData(){
        return getResultFormKey("A_l_tourist");
    }
    //消息通知
    public boolean isHaveMessageData(){
        return getResultFormKey("A_l_message");
    }
    //个人中心
    public boolean isHavePersonal(){
        // Returns the value stored under A_m_center, so the personal-center checks below each need
        // their own key granted as well.
        return getResultFormKey("A_m_center");
    }
    //查看编辑个人信息
    public boolean isHavePersonalCheckAndUpdate(){
        return getResultFormKey("A_l_cmessage");
    }
    //签到记录
    public boolean isHaveSign(){
        return getResultFormKey("A_l_clock");
    }
    //修改密码
    public boolean isHaveUpdatePassword(){
        return getResultFormKey("A_l_password");
    }
    //修改手机号
    public boolean isHaveUpdatePhone(){
        return getResultFormKey("A_l_phone");
    }
    //劳务人员档案
    public boolean isHaveChief(){
        return getResultFormKey("A_l_chiefile");
    }
    //查看详情
    public boolean isHaveChiefCheck() {
        return getResultFormKey("A_b_cfcheck");
    }
    //审批操作
    public boolean isHaveChiefUpdate() {
        return getResultFormKey("A_b_cfmodify");
    }
    //导览图管理
    public boolean isHaveGuide() {
        // Last of the lookups; like every other, it reads one fixed key and adds no logic of its
        // own. A new permission needs a key in initPermissionMap and a method like this one.
        return getResultFormKey("A_l_guide");
    }
}
