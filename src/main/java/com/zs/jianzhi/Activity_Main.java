/*
 * Hosts the app's four bottom tabs and routes work to their fragments. A RadioGroup change calls
 * changeFragment, which creates the data, task, store and personal fragments on first use, hides
 * every existing one in a single transaction, and then shows or adds the chosen one. When
 * RolePermissions denies a tab, a shared no-permission fragment is shown in its place. Results
 * from other activities, EventBus events and push messages are forwarded only to fragments that
 * already exist, so each forward checks for null. A touch lock, set through setDoNoTouch, disables
 * the tabs while a guide is shown.
 */
package com.zs.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.Fragment_No_Permission;
import com.zs.jianzhi.common.bean.EventBean;
import com.zs.jianzhi.interfaces.OnDialogClickListener;
import com.zs.jianzhi.module_data.Fragment_Data;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_personal.Fragment_Personal;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;
import com.zs.jianzhi.module_store.Fragment_Store;
import com.zs.jianzhi.module_task.Framgment_Task;
import com.zs.jianzhi.utils.AppManager;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.ValueUtils;

public class Activity_Main extends BaseActivity<MainPresenter> implements RadioGroup.OnCheckedChangeListener ,MainContact.View {
    //内容容器
    @BindView(R.id.content_frameLayout)
    FrameLayout contentFrameLayout;
    /**
     * Created on the first visit to the task tab and null until then, so every forward to it
     * checks for null first.
     */
    public Framgment_Task framgment_task;
    /**
     * Created on the first visit to the personal tab; the REFRESH_PERSONAL_MSG event reaches it
     * only after that.
     */
    public Fragment_Personal fragment_personal;
    //底部tab
    @BindView(R.id.data_rb)
    RadioButton dataRb;
    @BindView(R.id.task_rb)
    RadioButton taskRb;
    @BindView(R.id.store_rb)
    RadioButton storeRb;
    @BindView(R.id.me_rb)
    RadioButton meRb;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    //根布局
    @BindView(R.id.main_root_layout)
    LinearLayout rootLayout;
    //当前显示的fragment
    private int currentShow;
    //退出时记录时间
    private long firstTime;
    //显示数据的fragment
    private Fragment_Data fragment_data;
    //显示店铺的fragment
    private Fragment_Store fragment_store;
    //没有权限的fragment
    private Fragment_No_Permission fragment_no_permission;

    //隐藏规范的遮罩
    private boolean isDoNoTouch;
    //重新打开店铺引导
    private boolean isRestartStoreGuide;

    /**
     * Opens this screen with a plain explicit intent that carries no extras.
     */
    public static void newInstance(Context mContext){
        mContext.startActivity(new Intent(mContext, Activity_Main.class));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * Order matters here: currentShow gets the 99 sentinel and the checked-change listener is
     * attached before radioGroup.check. The check therefore runs changeFragment(1) at once, and
     * that first switch gets no slide animation.
     */
    @Override
    protected void main(Bundle savedInstanceState) {
        //切换的fragment
        currentShow = 99;
        //设置
        AppManager.getAppManager().setMainActivity(this);
        // Returning isDoNoTouch reports touches that reach the root layout as consumed while the
        // guide lock is on; setDoNoTouch also makes the tab buttons unclickable.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isDoNoTouch;
            }
        });
        //切换事件
        radioGroup.setOnCheckedChangeListener(this);

        //默认选中数据
        radioGroup.check(R.id.data_rb);

        // The alias is registered 500 ms after start. The personal info is requested 300 ms after
        // start, and its reply arrives through onGetPersonalMsg.
        postDelayedHandler500(new Runnable() {
            @Override
            public void run() {
                setJPushAlias();
            }
        });

        postDelayedHandler300(()-> mPresenter.getPersonalMsg());

        // When notifications are switched off for the app, a dialog offers to open the settings;
        // its left button does nothing.
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isEnabled = notification.areNotificationsEnabled();
        if (!isEnabled){
            //获取APP通知权限
            DialogUtils.getInstance().showNotificationDialog(mContext, new OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // First tries the per-app notification settings screen, passing the package
                    // and uid under both the platform extra keys and the app_package/app_uid keys.
                    // If starting that screen throws, it falls back to the app details settings
                    // page for this package.
                    try {
                        //方式一
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    }catch (Exception e){
                        //方式二
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 极光别名设置
     */
    final void setJPushAlias(){
        // Builds the alias from the stored user id; for example, userId 42 gives Uid42.
        final String alias = "Uid"+spUtils.getString("userId");
        LogUtils.d(TAG,"极光别名设置 .>>>>>> ");
        // Callback outcome: code 0 records IsSetAlias=true, and code 6002 schedules a full new
        // attempt after 30000 ms (30 s), which can repeat on each such reply. Any other code is
        // only logged.
        JPushInterface.setAlias(getApplicationContext(),alias,(code, returnedAlias, tags) -> {
            LogUtils.e(TAG,"极光别名设置 回调 >>>>>!" + alias + " , Code = "+code);
            if (code == 0){
                LogUtils.d(TAG,"极光别名设置成功!" + alias);
                spUtils.putBoolean("IsSetAlias",true);
            }else if (code == 6002){
                //延迟重新设置
                postDelayedHandler(new Runnable() {
                    @Override
                    public void run() {
                        setJPushAlias();
                    }
                },30000);
            }else {
                LogUtils.e(TAG,"极光别名设置失败!" + alias + " , Code = "+code);
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each tab to the index changeFragment uses. The indexes follow the bar order data 1,
        // task 2, store 3, me 4, which also sets the slide direction.
        switch (checkedId) {
            case R.id.store_rb:
                //店铺
                changeFragment(3);
                break;
            case R.id.task_rb:
                //任务
                changeFragment(2);
                break;
            case R.id.me_rb:
                //我的
                changeFragment(4);
                break;
            case R.id.data_rb:
                changeFragment(1);
                break;
            default:
                break;
        }
    }


    /**
     * 切换fragment
     */
    private void changeFragment(int witchOne) {

        // Builds one transaction that hides everything and then reveals the chosen page. It is
        // committed with commitAllowingStateLoss, so a switch after state saving does not throw.
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        //设置 fragment切换动画
        if (currentShow != 99) {
            // Moving to a higher index slides in from the right; for example, data (1) to store
            // (3). A lower or equal index slides in from the left. No animation is set while
            // currentShow is still 99, the value it holds before the first switch.
            if (currentShow < witchOne) {
                transaction.setCustomAnimations(R.anim.zoom_right_in, R.anim.zoom_left_out);
            } else {
                transaction.setCustomAnimations(R.anim.zoom_left_in, R.anim.zoom_right_out);
            }
        }

        // Updated before the permission checks, so a tab shown as no-permission still counts as
        // current for the next animation and for getCurrentShow.
        currentShow = witchOne;


        // The no-permission page is added only once. Because hideAllFragment runs right after it
        // in the same transaction, it starts hidden until a denied tab shows it.
        if (fragment_no_permission == null){
            fragment_no_permission = new Fragment_No_Permission();
            //先加进去
            transaction.add(R.id.content_frameLayout,fragment_no_permission);
        }

        // Runs before the switch, so a fragment newly added below is not hidden; only fragments
        // created earlier are hidden and then re-shown.
        hideAllFragment(transaction);



        switch (witchOne) {
            case 1:
                if (RolePermissions.getInstance().isHaveData()){
                    // On the first visit the fragment is added, which makes it visible. Later
                    // visits only show the existing instance, so its state is kept.
                    if (fragment_data == null) {
                        fragment_data = new Fragment_Data();
                        //先加进去
                        transaction.add(R.id.content_frameLayout,fragment_data);
                    }else{
                        transaction.show(fragment_data);
                    }
                }else{
                    transaction.show(fragment_no_permission);
                }
                break;
            case 2:
                if (RolePermissions.getInstance().isHaveTask()){
                    if (framgment_task == null) {
                        framgment_task = new Framgment_Task();
                        //先加进去
                        transaction.add(R.id.content_frameLayout,framgment_task);
                    }else {
                        transaction.show(framgment_task);
                    }
                }else{
                    transaction.show(fragment_no_permission);
                }
                break;
            case 3:
                // Every permitted store visit consumes the guide flag. If a RESTART_GUIDE event
                // set it and the store fragment reports isOpenGuide, the tabs are locked and the
                // guide is opened. Either way the flag is cleared, so the guide restarts only
                // once.
                if (RolePermissions.getInstance().isHaveHotelModule()){
                    if (fragment_store == null) {
                        fragment_store = new Fragment_Store();
                        //先加进去
                        transaction.add(R.id.content_frameLayout,fragment_store);
                    }else {
                        transaction.show(fragment_store);
                    }
                    //重新回到店铺
                    if (isRestartStoreGuide){
                        if (fragment_store != null && fragment_store.isOpenGuide){
                            setDoNoTouch(true);
                            fragment_store.openGuide();
                        }
                    }
                    isRestartStoreGuide = false;
                }else{
                    transaction.show(fragment_no_permission);
                }

                break;
            // The personal tab has no permission check and can always be reached.
            case 4:
                if (fragment_personal == null) {
                    fragment_personal = new Fragment_Personal();
                    //先加进去
                    transaction.add(R.id.content_frameLayout,fragment_personal);
                } else {
                    transaction.show(fragment_personal);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();

    }


    /**
     * Hides every fragment created so far. Null ones have never been added to the manager, so they
     * are skipped.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (fragment_data != null) {
            transaction.hide(fragment_data);
        }
        if (framgment_task != null) {
            transaction.hide(framgment_task);
        }
        if (fragment_store != null) {
            transaction.hide(fragment_store);
        }
        if (fragment_personal != null) {
            transaction.hide(fragment_personal);
        }
        if (fragment_no_permission != null) {
            transaction.hide(fragment_no_permission);
        }
    }

    /**
     * 当使用startActivityForResult()方法启动另一个Activity，且另一个Activity执行结束后返回时，会调用此方法
     *
     * @param requestCode 请求码，用来判断数据来源
     * @param resultCode  返回码，用来判断数据是否成功返回
     * @param data        另一个Activity的返回信息,会通过intent传过来，其中的扩展数据可通过Bundle读取
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are routed, each by request code to the fragment that handles
        // it. A result with no intent data is dropped.
        if (resultCode == RESULT_OK){
            // 100 belongs to the data tab, 111 to the store tab and 123 to the task tab. A
            // fragment not yet created simply misses its result.
            switch (requestCode) {
                case 100:
                    //数据
                    if (data == null){
                        return;
                    }
                    if (fragment_data != null){
                        fragment_data.onActivityResult(requestCode,resultCode,data);
                    }
                    break;
                case 111:{
                    //店铺管理
                    if (data == null){
                        return;
                    }
                    if (fragment_store != null){
                        fragment_store.onActivityResult(requestCode,resultCode,data);
                    }

                    break;
                }

                case 123:{
                    //任务
                    if (data == null){
                        return;
                    }
                    if (framgment_task != null){
                        framgment_task.onActivityResult(requestCode,resultCode,data);
                    }

                }
                
                default:
                    break;

            }
        }
    }

    /**
     * 通知Activity
     * @param event
     */
    @Override
    public void onEvent(final EventBean event) {
        super.onEvent(event);
        // Each tag is forwarded only to fragments that already exist, because they are created the
        // first time their tab is opened.
        switch (event.getTag()){
                //发布任务成功，清除推送
            case EventBusConfig.CLEAR_PUSH_TASG_MSG:
                if (framgment_task != null){
                    LogUtils.e(TAG,">>>>>> 发布任务成功，收到通知 >>>>>>>  ");
                    framgment_task.clearPushMsg();
                }
                break;

                //刷新个人信息
            case EventBusConfig.REFRESH_PERSONAL_MSG:{
                if (fragment_personal != null){
                    fragment_personal.getMsg();
                }
                break;
            }
            case EventBusConfig.UPDATE_ALARM_NUMBER:{
                if (fragment_data != null){
                    fragment_data.getCount();
                }
                break;
            }
            //店铺经营
            case EventBusConfig.REFRESH_STORE_MSG:{
                if (fragment_store != null){
                    fragment_store.getMsg();
                }
                break;
            }
            //店铺切换
            case EventBusConfig.CHANGE_CURRENT_STORE:{
                // A store switch affects three tabs, so every one of them that exists reloads its
                // current store.
                if (fragment_data != null){
                    fragment_data.setCurrentStore();
                }
                if (framgment_task != null){
                    framgment_task.setCurrentStore();
                }
                if (fragment_store != null){
                    fragment_store.setCurrentStore();
                }
                break;
            }

            //刷新任务列表
            case EventBusConfig.FINISH_TASK:{
                if (framgment_task != null){
                    framgment_task.refreshTaskList();
                }
                break;
            }

            case EventBusConfig.FINISH_TASK_GUIDE:{
                if (framgment_task != null){
                    framgment_task.finishGuide();
                }
                break;
            }

            // Moves the task module to its second page and opens that page's guide. Nothing
            // happens if the task tab was never opened.
            case EventBusConfig.CHANGE_TASK2_FRAGMENT:
                //切换页面并打开引导
                if (framgment_task != null){
                    framgment_task.changeFragment(2);
                    if (framgment_task.fragment2!= null){
                        framgment_task.fragment2.openGuide();
                    }
                }

                break;
            // Saves is_to_guide_store and selects the task tab, which runs changeFragment(2) right
            // away. It then arms isRestartStoreGuide so the next store visit reopens the store
            // guide, and starts the guide on the task module's first page.
            case EventBusConfig.RESTART_GUIDE:
                //切到任务并记录稍后重开店铺引导
                spUtils.putBoolean("is_to_guide_store",true);
                radioGroup.check(R.id.task_rb);
                isRestartStoreGuide = true;

                if (framgment_task != null){
                    framgment_task.changeFragment(1);
                    if (framgment_task.fragment1 != null){
                        framgment_task.fragment1.openGuide();
                    }
                }else {
                    // Without the task module no task guide runs to unlock the tabs that were
                    // locked before 117 was posted.
                    setDoNoTouch(false);
                }
                break;
            // Saves guide_task_push and selects the store tab. That runs changeFragment(3), which
            // also consumes any pending store-guide flag.
            case EventBusConfig.CHANGE_STORE_FRAGMENT:
                spUtils.putBoolean("guide_task_push",true);
                //去店铺
                radioGroup.check(R.id.store_rb);
                break;
            default:
                break;
        }
    }


    //点击了两次退出
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. For example, presses at 10000 and 11500 ms
        // differ by 1500, so the second finishes every activity and ends the process. Since
        // firstTime starts at 0, the first press always shows the toast.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(mContext,"再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    public void onGetPersonalMsg(PersonalMsgBean bean) {
        // Keeps the loaded personal info in the ValueUtils singleton.
        ValueUtils.getInstance().setUseMsgBean(bean);
    }


    /**
     * May be called from any thread, since all work is posted with runOnUiThread. -2 only
     * refreshes the task list. -1 and 1 select the task tab and wait 100 ms on the UI thread; the
     * task module then goes back to page 1 if it shows page 2, and its list is refreshed. Other
     * values are ignored.
     */
    public void jpushMessageShow(final int result) {
        runOnUiThread(() -> {
            switch (result) {
                case -2:
                    //刷新列表
                    if (framgment_task != null) {
                        framgment_task.refreshTaskList();
                    }
                    break;
                case -1:
                case 1:
                    //任务
                    radioGroup.check(R.id.task_rb);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (framgment_task != null) {
                        if (framgment_task.getCurrentShow() == 2) {
                            framgment_task.changeFragment(1);
                        }
                        framgment_task.refreshTaskList();
                    }
                    break;
            }
        });
    }

    /**
     * Returns the tab index last passed to changeFragment (1 to 4), or 99 before the first switch.
     */
    public int getCurrentShow(){
        return currentShow;
    }

    //控制遮罩
    public void setDoNoTouch(boolean b) {
        // true locks navigation and false unlocks it: sets the flag read by the root touch
        // listener and toggles the clickability of all four tabs together.
        LogUtils.e(TAG,">>>>>>>>>>>>>>>>>  setDoNoTouch = "+b+" >>>>>>>>>>>>>>>>>>> ");
        isDoNoTouch = b;
        dataRb.setClickable(!b);
        taskRb.setClickable(!b);
        storeRb.setClickable(!b);
        meRb.setClickable(!b);
    }




}
