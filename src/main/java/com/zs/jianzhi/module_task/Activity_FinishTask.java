/*
 * Collects a completion remark and, when required, photos for a task, then submits them. A photo
 * from the camera or album is compressed with Tiny and uploaded through the presenter;
 * onUploadFile then adds the upload record to Adapter_Pic together with the compressed file held
 * in imgFile. The finish button turns the adapter's file list into FinishTaskJsonBean.FilesBean
 * entries. When the task id is "ExampleTask" the screen runs a guided demo: it prefills a remark
 * and a sample picture, blocks the buttons and the back key, and lets the guide's next step move
 * on to task info.
 */
package com.zs.jianzhi.module_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.adapter.Adapter_Pic;
import com.zs.jianzhi.common.adapter.FileJsonBean;
import com.zs.jianzhi.common.bean.UploadFileBean;
import com.zs.jianzhi.common.interfeces.OnDialogClickListener;
import com.zs.jianzhi.interfaces.OnCameraCallback;
import com.zs.jianzhi.module_task.bean.FinishTaskJsonBean;
import com.zs.jianzhi.module_task.contacts.FinishTaskContact;
import com.zs.jianzhi.module_task.presenters.FinishTaskPresenter;
import com.zs.jianzhi.utils.AppManager;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.GuideUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zxy.tiny.Tiny;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Activity_FinishTask extends BaseActivity<FinishTaskPresenter> implements FinishTaskContact.View, OnDialogClickListener, OnCameraCallback {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc_et)
    EditText descEt;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    private String taskId;
    private Adapter_Pic adapter_pic;
    /**
     * Decides whether the picture section is shown and whether adapter_pic is created; while it is
     * false, adapter_pic stays null.
     */
    private boolean isMustFile;

    /**
     * Set when the task id is the example id; it blocks the back key, the back and finish buttons,
     * and picture taps.
     */
    private boolean isGuide;


    /**
     * Extras "ID" and "isMustFile" are read in main, and isMustFile defaults to false if it is
     * missing.
     */
    public static void newInstance(Context mContext, String taskId,boolean isMustFile) {
        mContext.startActivity(new Intent(mContext, Activity_FinishTask.class)
                .putExtra("ID", taskId)
                .putExtra("isMustFile",isMustFile)
        );
    }

    @Override
    protected FinishTaskPresenter createPresenter() {
        return new FinishTaskPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_finishtask;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        isMustFile = getIntent().getBooleanExtra("isMustFile",false);
        taskId = getIntent().getStringExtra("ID");
        titleTv.setText("完成任务");
        if (isMustFile) {
            fileLayout.setVisibility(View.VISIBLE);
            initRecyclerView();
        } else {
            fileLayout.setVisibility(View.GONE);
        }
        //显示引导
        isGuide = (!TextUtils.isEmpty(taskId) && taskId.equals("ExampleTask"));
        // In guide mode both buttons are made unclickable, so only the guide's own controls move
        // the flow on.
        finishBtn.setClickable(!isGuide);
        titleBackIv.setClickable(!isGuide);
       // This branch calls adapter_pic, which initRecyclerView creates only when isMustFile is
       // true.
       if (isGuide){
           descEt.setText("顺利完成！");
           Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.example);
           File file = saveBitmapFile(bmp);
           // The sample picture is added with no upload record attached.
           adapter_pic.addFile(file,null);

           // After 500 ms the guide is shown over the finish button. onNext closes the
           // waiting-task screen, opens task info for the same id and closes this screen; onSkip
           // does nothing.
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   GuideUtils.getInstance().showGuideView2(mBaseActivity, finishBtn, new GuideUtils.OnGuideListener() {
                       @Override
                       public void onSkip() {

                       }

                       @Override
                       public void onNext() {
                           AppManager.getAppManager().finishActivity(Activity_WaitTask_Info.class);
                           Activity_Task_Info.newInstance(mContext,taskId);
                           finish();
                       }
                   });
               }
           },500);
       }

    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the guide is running.
        if (!isGuide){
            super.onBackPressed();
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 to one fixed file name in the external cache,
     * overwriting any earlier copy. An IOException is only printed, and the file is returned
     * either way.
     */
    public File saveBitmapFile(Bitmap bitmap){
        File file= new File(mContext.getExternalCacheDir().getAbsolutePath()+"/exmaple.jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private void initRecyclerView() {
        // Pictures are laid out in a three-column vertical staggered grid.
        picRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter_pic = new Adapter_Pic(this);
        adapter_pic.setIsAddMore(true);
        picRecyclerView.setAdapter(adapter_pic);
        // Tapping a picture cell opens the camera, except during the guide.
        adapter_pic.setOnPicListener((view, position)->{
            if (!isGuide){
                 openCamera(this, false);
            }
        });
    }

    @OnClick({R.id.title_back_iv, R.id.finishBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.finishBtn:
                // The remark is trimmed, so a remark of only spaces counts as empty and stops the
                // submit with a toast.
                String desc = descEt.getText().toString().trim();
                LogUtils.e(TAG, "??? >>> desc  = " + desc.length());
                if (TextUtils.isEmpty(desc)) {
                    toast("请输入完成情况");
                    return;
                }
                // fileList stays null when the picture section was never set up, and the
                // required-picture check below only runs when isMustFile is true.
                List<FileJsonBean> fileList = null;
                if (adapter_pic != null) {
                    fileList = adapter_pic.getFileList();
                }

                if (isMustFile) {
                    if (fileList == null || fileList.size() == 0 ) {
                        toast("请上传图片");
                        return;
                    }
                }
                FinishTaskJsonBean bean = new FinishTaskJsonBean();
                bean.setRemark(desc);
                List<FinishTaskJsonBean.FilesBean> list = new ArrayList<>();
                // Each uploaded file is mapped onto FilesBean: exName becomes extensions and path
                // becomes fullPath; with no files an empty list is sent.
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        FinishTaskJsonBean.FilesBean fb = new FinishTaskJsonBean.FilesBean();
                        fb.setName(fileList.get(i).getName());
                        fb.setExtensions(fileList.get(i).getExName());
                        fb.setFullPath(fileList.get(i).getPath());
                        fb.setSize(fileList.get(i).getSize());
                        list.add(fb);
                    }
                }
                bean.setFiles(list);
                mPresenter.finishTask(taskId,bean);
                break;
        }
    }

    @Override
    public void onFinish() {
        toast("确认成功");
        // FINISH_TASK, closing the waiting-task screen and opening task info all run 500 ms after
        // the toast.
        new Handler().postDelayed(() -> {
            postEvent(EventBusConfig.FINISH_TASK);
            AppManager.getAppManager().finishActivity(Activity_WaitTask_Info.class);
            Activity_Task_Info.newInstance(mContext,taskId);
            finish();
        }, 500);
    }

    @Override
    public void onUploadFile(UploadFileBean fileBean) {
        FileJsonBean jsonBean = new FileJsonBean();
        jsonBean.setExName(fileBean.getExName());
        jsonBean.setName(fileBean.getName());
        jsonBean.setPath(fileBean.getPath());
        jsonBean.setSize(fileBean.getSize());
        adapter_pic.addFile(imgFile,jsonBean);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only dialog option 0 (picture) is handled, and it opens the camera; any other position
        // is ignored.
        switch (position) {
            case 0://图片
                openCamera(this, false);
                break;
        }
    }

    /**
     * Written by tinyFile's callback and read by onUploadFile, so it links a compressed image to
     * its upload result.
     */
    private File imgFile;

    private void tinyFile(File file) {
        // Compression uses Tiny's default file options.
        Tiny.FileCompressOptions options1 = new Tiny.FileCompressOptions();
        // imgFile is set before the upload starts so that onUploadFile can attach it. A file
        // that fails to compress is not uploaded.
        Tiny.getInstance().source(file).asFile().withOptions(options1).compress((isSuccess, outfile, t) -> {
            if (!isSuccess) return;
            imgFile = new File(outfile);
            mPresenter.uploadFile(imgFile);
        });
    }

    @Override
    public void onCameraCallBack(File file) {
        tinyFile(file);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onAblumCallBack(File file) {
        tinyFile(file);
    }

    @Override
    public void onCrop(Bitmap bitmap) {
    }
}
