/*
 * Shows the user's own published tasks as a paged, pull-to-refresh list whose first row is a
 * header holder for composing a new task, and wires that header's category pickers and attachment
 * upload to the presenter. main sets up the swipe handler, refresh layout and adapter, then
 * openGuide either loads page 1 at once or first shows a guide and loads after its next step. The
 * fields index and totalPage hold the paging state; the refresh listener advances index, and
 * onGetMyTaskList overwrites both fields from each response. Attachments flow from camera or album
 * to onFileCallBack, are compressed, uploaded through the presenter, and come back in
 * onUploadFile, which hands both the file description and the compressed local file to the
 * adapter.
 */
package com.zs.jianzhi.module_task;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.common.interfeces.OnDialogClickListener;
import com.zs.jianzhi.interfaces.OnCameraCallback;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_task.adapter.Adapter_Task_Fragment2;
import com.zs.jianzhi.module_task.bean.LevelBean;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.module_task.contacts.TaskContact2;
import com.zs.jianzhi.module_task.presenters.TaskPresenter2;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.GuideUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.PermissionUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.MyLinearLayout;
import com.zs.jianzhi.widght.RefreshBottomView;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 2.发布的任务界面 代码
 */
public class Fragment_Task_2 extends BaseFragment<TaskPresenter2> implements TaskContact2.View, OnDialogClickListener, OnCameraCallback {
    @BindView(R.id.myTaskRecyclerView)
    RecyclerView myTaskRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.task2_root_layout)
    MyLinearLayout rootLayout;
    private Adapter_Task_Fragment2 adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Describes the last uploaded attachment; it is rebuilt in onUploadFile on every upload.
     */
    PushTaskJsonBean.FileBean filesBean;
    /**
     * The category TextViews from the header are captured when clicked, and onLevelOne and
     * onLevelTwo write into whichever views were captured last.
     */
    private TextView levelOneTv;
    private TextView levelTwoTv;
    /**
     * Current page, 1-based; the refresh listener changes it before a request, and each list
     * response overwrites it with the page the server returned.
     */
    private int index = 1;
    private int totalPage = 1;
    /**
     * The order matches onItemClick: position 0 opens the camera, 1 the album, and 2 does nothing.
     */
    private String[] selectArray = new String[]{"拍照上传", "选择相册图片", "取消"};

    @Override
    protected TaskPresenter2 createPresenter() {
        return new TaskPresenter2();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_2;
    }
    @Override
    protected void main(Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The root layout is given the display width; when it reports its right bound, the parent
        // task fragment is switched back to page 1.
        rootLayout.setScreenWidth(width);
        rootLayout.setOnBoundListener(new MyLinearLayout.onBoundListener() {
            @Override
            public void onLeft() {
            }
            @Override
            public void onRight() {
                Activity_Main activity_main = (Activity_Main) getActivity();
                // Guarded because the fragment may be detached, or the parent fragment may not be
                // set on the activity yet.
                if (activity_main != null && activity_main.framgment_task != null){
                    activity_main.framgment_task.changeFragment(1);
                }
            }
        });
        initRefresh();
        initRecyclerView();
        openGuide();
    }
    public void openGuide(){
        // Scrolling to the top makes child 0 the header row that the guide points at, and touch on
        // the main activity stays blocked until the guide is done or skipped.
        myTaskRecyclerView.scrollToPosition(0);
        ((Activity_Main) getActivity()).setDoNoTouch(true);
        boolean haveGuide = RolePermissions.getInstance().isHaveGuide();
        boolean isOpenGuide = spUtils.getBoolean("guide_task_push");
        // A role without the guide loads the list at once as well.
        if (isOpenGuide || !haveGuide){
            showLoadingDialog();
            getData();
            ((Activity_Main) getActivity()).setDoNoTouch(false);
        }
        else if (haveGuide){
            // The 300 ms delay lets the rows lay out; getChildAt only returns children that are
            // already attached.
            postDelayedHandler300(new Runnable() {
                @Override
                public void run() {
                    View view = myTaskRecyclerView.getChildAt(0);
                    RecyclerView.ViewHolder childViewHolder = myTaskRecyclerView.getChildViewHolder(view);
                    View guideView = adapter.getGuideView((Adapter_Task_Fragment2.HeaderHolder) childViewHolder);

                    GuideUtils.getInstance().showGuideView4(getActivity(), guideView, new GuideUtils.OnGuideListener() {
                        @Override
                        public void onSkip() {
                        }
                        @Override
                        public void onNext() {
                            ((Activity_Main) getActivity()).setDoNoTouch(false);
                            // Marking the guide as seen keeps openGuide from showing it again, and
                            // the list is loaded only now.
                            spUtils.putBoolean("guide_task_push", true);
                            postEvent(EventBusConfig.FINISH_TASK);
                            getData();
                        }
                    });
                }
            });
        }
    }
    public void refresh(){
        index = 1;
        getData();
    }
    /**
     * Requests whatever page index holds; it does nothing while there is no presenter.
     */
    private void getData(){
        if (mPresenter!=null){
            mPresenter.getMyTaskList(String.valueOf(index));
        }
    }
    private void initRefresh() {
        RefreshBottomView refreshBottomView = Tools.getInstance().initRefreshLayout(getContext(), refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);
        refreshBottomView.setNoMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                index = 1;
                refreshBottomView.setNoMore(false);
                // Resets to page 1 and requests it after 500 ms; onGetMyTaskList then replaces the
                // adapter data because the returned index is 1.
                postDelayedHandler500(()-> mPresenter.getMyTaskList(String.valueOf(index)));
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoMore(false);
                // Example: with totalPage 3 and index 2, index becomes 3 and page 3 is requested;
                // with index 3, the footer shows no more and load-more finishes after 1 s.
                if (totalPage>index){
                    index++;
                    refreshBottomView.setStartLoadMore();
                    postDelayedHandler500(()->mPresenter.getMyTaskList(String.valueOf(index)));
                }
                else {
                    refreshBottomView.setNoMore(true);
                    postDelayedHandler1s(()-> refreshLayout.finishLoadmore());
                }
            }
        });
    }
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        myTaskRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Adapter_Task_Fragment2(getActivity());
        adapter.setListener(new Adapter_Task_Fragment2.OnTaskListener() {
            @Override
            public void onLevalOneClick(View view,TextView levelTv2) {
                levelOneTv = (TextView) view;
                levelTwoTv = levelTv2;
                mPresenter.getLevalOne();
            }
            @Override
            public void onLevalTwoClick(View view,String levelId) {
                levelTwoTv = (TextView) view;
                // An empty levelId means no level-one category has been chosen, so the level-two
                // list is not requested.
                if (TextUtils.isEmpty(levelId)){
                    toast("请选择一级类目");
                    return;
                }
                mPresenter.getLevalTwo(levelId);
            }
            @Override
            public void onSelectPic(View view) {
                // Uses request code 100; the source dialog is given this fragment as listener, so
                // the choice arrives in onItemClick.
                PermissionUtils.getInstance().checkPermissions(
                        getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100,
                        (isSuccess, requestCode) ->{
                            DialogUtils.getInstance().showSelectDialog(getContext(),"上传任务附件",selectArray,null,Fragment_Task_2.this);
                        }
                );
            }
            @Override
            public void onMyPushInfo(View view, int pos) {
                // Opens the detail screen for the tapped item, passing its numeric id as a string.
                TaskListBean.ListBean itemBean = adapter.getItemBean(pos);
                int id = itemBean.getId();
                Activity_MyPush_Info.newInstance(getContext(), String.valueOf(id));
            }
        });
        myTaskRecyclerView.setAdapter(adapter);
        adapter.setData(null);
    }
    @Override
    public void onItemClick(View view, int position) {
        switch (position){
            case 0:
                openCamera(this,false);
                break;
            case 1:
                openAlbum(this,false);
                break;
        }

    }
    @Override
    public void hideLoadingDialog() {
        if (refreshLayout!=null){
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onGetMyTaskList(TaskListBean listBean) {
        // A null response leaves the list and paging state as they were.
        if (listBean == null) return;
        index = listBean.getIndex();
        totalPage = listBean.getTotalPage();
        List<TaskListBean.ListBean> list = listBean.getList();
        if (adapter!=null){
            // Page 1 replaces the list and later pages are appended. For example, a response with
            // index 1 and totalPage 4 replaces the list, and the next load-more asks for page 2.
            if (index == 1){
                adapter.setData(list);
            }
            else {
                adapter.addData(list);
            }
        }
    }
    @Override
    public void onUploadFile(UploadFileBean bean) {
        // Turns the upload result into the bean the adapter submits with the task; imgFile is the
        // compressed file set in tinyIcon before this upload started.
        filesBean = new PushTaskJsonBean.FileBean();
        filesBean.setExtensions(bean.getExName());
        filesBean.setName(bean.getName());
        filesBean.setFullPath(bean.getPath());
        filesBean.setSize(bean.getSize());
        if (adapter!=null){
            adapter.setFilesBean(filesBean);
            adapter.onFileCallBack(imgFile);
        }
    }
    /**
     * The most recent compressed image; the compress callback assigns it before the upload is
     * requested.
     */
    private File imgFile;
    @Override
    public void onLevelOne(List<LevelBean> levelBeans) {
        // Null or empty lists show a toast and open no dialog.
        if (levelBeans==null || levelBeans.size()==0){toast("暂无可选类别");return;}
        List<WindowBean> windowBeans = new ArrayList<>();
        for (int i = 0; i < levelBeans.size(); i++) {
            WindowBean windowBean = new WindowBean();
            windowBean.setId(""+levelBeans.get(i).getId());
            windowBean.setName(levelBeans.get(i).getName());
            windowBeans.add(windowBean);
        }
        // The dialog title is the view's current text, and positions map straight to levelBeans
        // because windowBeans is built in the same order.
        DialogUtils.getInstance().showSelectDialog(mContext, levelOneTv.getText().toString(), windowBeans, new OnDialogClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LevelBean bean = levelBeans.get(position);
                levelOneTv.setText(bean.getName());
                // The chosen id is stored as a tag under item_tag_two. The level-two view is
                // cleared and shown so a stale sub-category cannot stay paired with a new parent.
                levelOneTv.setTag(R.string.item_tag_two,String.valueOf(bean.getId()));
                if (levelTwoTv!=null){
                    levelTwoTv.setVisibility(View.VISIBLE);
                    levelTwoTv.setText("");
                    levelTwoTv.setTag(R.string.item_tag_two,null);
                }
            }
        });
    }
    @Override
    public void onLevelTwo(List<LevelBean> levelBeans) {
        if (levelBeans==null || levelBeans.size()==0){toast("暂无可选类别");return;}
        List<WindowBean> windowBeans = new ArrayList<>();
        for (int i = 0; i < levelBeans.size(); i++) {
            WindowBean windowBean = new WindowBean();
            windowBean.setId(""+levelBeans.get(i).getId());
            windowBean.setName(levelBeans.get(i).getName());
            windowBeans.add(windowBean);
        }
        // Same mapping as onLevelOne, but only the level-two view is updated.
        DialogUtils.getInstance().showSelectDialog(mContext, levelTwoTv.getText().toString(), windowBeans, new OnDialogClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LevelBean bean = levelBeans.get(position);
                levelTwoTv.setText(bean.getName());
                levelTwoTv.setTag(R.string.item_tag_two,String.valueOf(bean.getId()));
            }
        });
    }
    public void updateStoreId(String id) {

    }
    public void onFileCallBack(File source) {
        // Camera and album results both route here; a null file is dropped.
        if (source == null)return;
        tinyIcon(source);
    }
    private void tinyIcon(File source) {
        Tiny.FileCompressOptions options1 = new Tiny.FileCompressOptions();
        // imgFile is assigned before uploadFile so that onUploadFile can hand the compressed file
        // to the adapter. A file that fails to compress is not uploaded.
        Tiny.getInstance().source(source).asFile().withOptions(options1).compress((boolean isSuccess, String outfile, Throwable t) -> {
            if (!isSuccess) return;
            imgFile = new File(outfile);
            mPresenter.uploadFile(imgFile);
        });
    }

    /**
     * Run by the parent after a task is published: it clears both category views with their id
     * tags, resets the adapter's compose state, and reloads page 1.
     */
    public void clearMsg() {
        if (levelOneTv!=null){
            levelOneTv.setText("");
            levelOneTv.setTag(R.string.item_tag_two,null);
        }
        if (levelTwoTv!=null){
            levelTwoTv.setText("");
            levelTwoTv.setTag(R.string.item_tag_two,null);
        }
        if (adapter!=null){

            LogUtils.e(TAG, ">>>>>> 发布任务成功，fragment2  clearPushMsg() >>>>>>> ");
            adapter.clearPushMsg();
        }
        index = 1;
        getData();
    }
    @Override
    public void onCameraCallBack(File file) {
        onFileCallBack(file);
    }
    @Override
    public void onAblumCallBack(File file) {
        onFileCallBack(file);
    }
    @Override
    public void onFail() {
    }
    @Override
    public void onCrop(Bitmap bitmap) {
    }
}
