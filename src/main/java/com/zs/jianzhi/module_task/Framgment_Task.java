/*
 * Hosts the two task pages in task_frameLayout, page 1 with Fragment_Task_1 and page 2 with
 * Fragment_Task_2, switching between them by hiding and showing them in a transaction with
 * directional animations. The title shows the stored store name; tapping it opens the store list
 * for a result, which updates the title and forwards the store id to the visible page. The right
 * title icon, which leads to page 2, is shown only when the role may publish tasks. Outside
 * callers reach the child pages through this fragment to refresh, clear compose state or continue
 * the guide.
 */
package com.zs.jianzhi.module_task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.module_data.Activity_Store_List;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.ValueUtils;

/**
 * @function 任务 主界面
 */
public class Framgment_Task extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.task_frameLayout)
    FrameLayout frameLayout;

    /**
     * Each page is created on its first switch and afterwards only hidden or shown, so its state
     * survives switching.
     */
    public Fragment_Task_1 fragment1;
    public Fragment_Task_2 fragment2;
    /**
     * Holds 1 or 2; it is compared with the target page to pick the animation direction.
     */
    private int currentShow = 1;
    /**
     * Stays false when no user message is available, because main returns before reading the
     * permission.
     */
    private boolean isAddTask;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.framgment_task;
    }
    @Override
    protected void main(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(spUtils.getString("storeName"))){
            titleTv.setText(spUtils.getString("storeName"));
        }
        else {
            titleTv.setText("请选择门店");
        }
        titleLine.setVisibility(View.GONE);
        titleLeftIv.setImageResource(R.drawable.icon_title_task_pending);
        titleRightIv.setImageResource(R.drawable.icon_title_task_release);

        // Runs before isAddTask is read, so the right icon starts hidden and the lines below show
        // it only if permitted; it also creates fragment1, which setIsCanSlide below needs.
        changeFragment(1);

        PersonalMsgBean useMsgBean = ValueUtils.getInstance().getUseMsgBean();
        if (useMsgBean==null) return;
        isAddTask = RolePermissions.getInstance().isHavePushTask();
        if (isAddTask){
            titleRightIv.setVisibility(View.VISIBLE);
        }
        else {
            titleRightIv.setVisibility(View.GONE);
        }

        if (fragment1!=null){
            fragment1.setIsCanSlide(isAddTask);
        }
    }
    @OnClick({R.id.title_left_iv, R.id.title_right_iv,R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                //待接任务
                changeFragment(1);
                break;
            case R.id.title_right_iv:
                //发布任务
                changeFragment(2);
                break;
            case R.id.title_tv:
                // Request code 123 is the one onActivityResult matches.
                Activity_Store_List.startForResult((BaseActivity) getActivity(), Activity_Main.class, 123);
                break;
        }
    }
    public int getCurrentShow() {
        return currentShow;
    }
    /**
     * For page 1, the left icon is hidden and the right one follows isAddTask; any other value
     * shows the left icon and hides the right one.
     */
    public void changeFragment(int witchOne){

        if (witchOne == 1){
            if (titleLeftIv!=null)
                titleLeftIv.setVisibility(View.GONE);

            if (isAddTask){
                titleRightIv.setVisibility(View.VISIBLE);
            }
            else {
                titleRightIv.setVisibility(View.GONE);
            }
        }
        else {
            titleLeftIv.setVisibility(View.VISIBLE);
            titleRightIv.setVisibility(View.GONE);
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Moving to a higher page (1 to 2) uses the right-in animation; the same or a lower page,
        // including the first call 1 to 1, uses the left-in pair.
        if (currentShow<witchOne){
            transaction.setCustomAnimations(R.anim.zoom_right_in,R.anim.zoom_left_out);
        }
        else {
            transaction.setCustomAnimations(R.anim.zoom_left_in,R.anim.zoom_right_out);
        }
        currentShow = witchOne;
        hideAllFragment(transaction);
        // A value other than 1 or 2 hides both pages and adds nothing.
        switch (witchOne){
            case 1:
                if (fragment1 == null){
                    fragment1 = new Fragment_Task_1();
                    transaction.add(R.id.task_frameLayout,fragment1);
                }else {
                    transaction.show(fragment1);
                }
                break;
            case 2:
                if (fragment2 == null){
                    fragment2 = new Fragment_Task_2();
                    transaction.add(R.id.task_frameLayout,fragment2);
                }else {
                    transaction.show(fragment2);
                }
                break;
        }
        // Unlike commit, this does not throw if the activity has already saved its state.
        transaction.commitAllowingStateLoss();
    }
    private void hideAllFragment(FragmentTransaction transaction){
        if (fragment1!=null) transaction.hide(fragment1);
        if (fragment2!=null) transaction.hide(fragment2);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful store pick for code 123 is handled, and only the visible page receives
        // the new store id.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {//门店选择回调
            if (data == null) return;
            String name = data.getStringExtra("name");
            titleTv.setText(name);
            String id = data.getStringExtra("id");
            if (currentShow == 1){
                if (fragment1!=null) fragment1.updateStoreId(id);
            }
            else if (currentShow == 2){
                if (fragment2!=null) fragment2.updateStoreId(id);
            }
        }
    }

    public void clearPushMsg() {
        if (fragment2 != null){
            LogUtils.e(TAG, ">>>>>> 发布任务成功，fragment2  clearPushMsg() >>>>>>>  ");
            fragment2.clearMsg();
        }
    }

    public void refreshTaskList() {
        if (fragment1 != null){
            fragment1.refreshTask();
        }
    }

    /**
     * Marks the waiting-task guide as seen. With publish permission the guide moves on to the
     * right icon; otherwise the publish guide is marked seen too, touch is restored and page 1
     * reloads.
     */
    public void finishGuide() {
        spUtils.putBoolean("guide_task_wait",true);
        if (fragment1 == null) return;
        if (isAddTask){
            fragment1.nextGuide(titleRightIv);
        }
        else {
            ((Activity_Main)getActivity()).setDoNoTouch(false);
            spUtils.putBoolean("guide_task_push",true);
            fragment1.refreshTask();
        }
    }

    /**
     * Re-reads the store name and reloads each page that has been created; Fragment_Task_2
     * restarts from page 1.
     */
    public void setCurrentStore(){
        if (titleTv!=null){
            titleTv.setText(spUtils.getString("storeName"));
        }
        if (fragment1 != null){
            fragment1.refreshTask();
        }
        if (fragment2 != null){
            fragment2.refresh();
        }
    }

}
