/*
 * Base for every screen. onCreate runs in a fixed order: layout, status bar, the systemConfig
 * hook, presenter attach, initValue, and last the subclass main, so main sees bound views and an
 * attached presenter. onDestroy undoes the AppManager, EventBus, presenter and handler set-ups.
 * toast also acts as a session check that can log the user out. Picture flows keep their pending
 * state in fields between the open call and onActivityResult, and each new open call overwrites
 * what the last one stored.
 */
package com.zs.jianzhi.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.bean.EventBean;
import com.zs.jianzhi.interfaces.OnCameraCallback;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.utils.AppManager;
import com.zs.jianzhi.utils.Code;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.PermissionUtils;
import com.zs.jianzhi.utils.SharedPerfencensUtils;
import com.zs.jianzhi.utils.ValueUtils;
import com.zs.jianzhi.utils.dialog.LoadingDialog;
import com.zs.jianzhi.utils.titlebar.StatusBarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Base for every screen. It fixes portrait orientation, binds views, registers with EventBus and
 * AppManager, and attaches the presenter. It also turns camera, album and crop results (codes
 * OPEN_CAMERA, OPEN_ALBUM, CROP_PIC) into OnCameraCallback calls.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    public Context mContext;
    protected String TAG; // 类的标识
    private Bundle savedInstanceState;
    /**
     * Created once and then only given new text, so repeated messages replace the shown toast
     * instead of queuing new ones.
     */
    protected Toast mToast;
    private LoadingDialog loadingDialog;
    private Handler mHandler;
    /**
     * Uri the camera writes the photo to, reused as the crop source when the camera result
     * arrives.
     */
    private Uri picUri = null;
    protected BaseActivity mBaseActivity;
    protected P mPresenter;
    /**
     * Receiver for the current picture request; each openCamera or openAlbum call replaces it.
     */
    protected OnCameraCallback onCameraCallback;

    /**
     * Return null when the screen has no presenter; onCreate then skips attachView and onDestroy
     * skips detachView.
     */
    protected abstract P createPresenter();

    protected abstract int setLayout();

    /**
     * Called last in onCreate, after views are bound and EventBus registration is done.
     */
    protected abstract void main(Bundle savedInstanceState);

    /**
     * Optional hook, empty here, that runs after the layout and status bar are set and before the
     * presenter exists.
     */
    protected void systemConfig() {
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Assigned in initValue; the session-expiry dialog uses it to remove the stored Header.
     */
    public SharedPerfencensUtils spUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(setLayout());
        int IStatusBar = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // The white status bar colour is applied only when StatusBarLightMode returns a non-zero
        // value.
        if (IStatusBar != 0) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_white));
        }
        systemConfig();
        // Created and attached before initValue, so the presenter already holds this view when
        // ButterKnife binds fields and main runs.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initValue(savedInstanceState);
        main(savedInstanceState);
    }

    /**
     * 初始化基础成员
     */
    private void initValue(Bundle savedInstanceState) {
        // AppManager registration lets finishAllActivity close this screen on logout. EventBus
        // needs a subscriber method to register, and onEvent supplies one for every subclass.
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        spUtils = SharedPerfencensUtils.getInstance();
        this.savedInstanceState = savedInstanceState;
        TAG = this.getLocalClassName();
        mContext = this;
        mBaseActivity = this;
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 获取保存的状态
     */
    protected Bundle getSavedInstanceState() {
        return this.savedInstanceState;
    }

    @Override
    public void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // A session counts as expired when the message is exactly 401 or -4, or contains 无权限
            // without being exactly 无权限,请联系管理员开通; so 401 logs out while 4010 shows as a normal
            // toast.
            if ((!msg.equals("无权限,请联系管理员开通") && msg.contains("无权限")) || msg.equals("401") || msg.equals("-4")) {

                // Push is stopped before the dialog appears, so it stays stopped even if the
                // dialog is never confirmed.
                JPushInterface.cleanTags(BaseApplication.getContext(), 99);
                JPushInterface.stopPush(BaseApplication.getContext());

                DialogUtils.getInstance()
                        .showOutDialog(mContext, "温馨提示", "帐号已过期，请重新登录", true, "重新登录", (result, results) -> {
                            // Only result 1 logs out: all activities close, the login screen
                            // opens, the cached user and the stored Header are cleared, then this
                            // screen finishes.
                            if (result == 1) {
                                AppManager.getAppManager().finishAllActivity();

                                Activity_Login.newInstance(mContext);
                                ValueUtils.getInstance().setUseMsgBean(null);
                                spUtils.remove("Header");
                                finish();
                            }
                        });
            } else {

                if (mToast == null) {
                    mToast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(msg);
                }
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        }
    }

    @Override
    public void toast(@StringRes int resId) {
        String msg = getString(resId);
        toast(msg);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A call while the dialog is already visible does nothing, so overlapping requests share
        // one dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result to PermissionUtils, the same helper that openCamera and
        // openAlbum request through.
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean mIsCrop;

    /**
     * 打开相机
     */
    protected void openCamera(OnCameraCallback callback, boolean isCrop) {
        mIsCrop = isCrop;
        onCameraCallback = callback;
        // Asks for camera and storage access with request code 991. On refusal only a toast
        // appears and onCameraCallback gets nothing.
        PermissionUtils.getInstance().checkPermissions(mBaseActivity, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 991, new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void requestPermissionCallBack(boolean result, int requestCode) {
                if (result) {
                    // 全部获取到权限
                    File pathFile = new File(mContext.getExternalCacheDir(), "pic");
                    if (!pathFile.exists())// 判断pic文件夹是否存在
                        pathFile.mkdirs();// 如果pic文件夹不存在则创建
                    // Each shot gets a new file, externalCacheDir/pic/<millis>.jpg. photoFile is
                    // kept for the OPEN_CAMERA result.
                    photoFile = new File(pathFile, System.currentTimeMillis() + ".jpg");// 以当前时间创建图片的名称
                    // An existing file of the same name, possible when two shots start in the same
                    // millisecond, is deleted first.
                    if (photoFile.exists())
                        photoFile.delete();
                    try {
                        boolean isCreateFileNew = photoFile.createNewFile();// 创建图片
                        // A failed create is only logged; the camera is still launched with this
                        // Uri.
                        LogUtils.e(TAG, "相机创建新文件是否成功 = " + isCreateFileNew);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    picUri = null;
                    // 获取这个图片的地址
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // For apps targeting Android N or later, a file Uri handed to another app
                        // throws FileUriExposedException, so a content Uri from the package's
                        // fileprovider authority is used there.
                        picUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", photoFile);
                    } else {
                        picUri = Uri.fromFile(photoFile);
                    }
                    // EXTRA_OUTPUT makes the camera write into picUri. The returned data intent is
                    // not read for OPEN_CAMERA.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, picUri),
                            Code.OPEN_CAMERA);
                } else {
                    toast("请打开相关权限");
                }
            }
        });
    }

    /**
     * 打开相册
     */
    protected void openAlbum(OnCameraCallback callback, boolean isCrop) {
        mIsCrop = isCrop;
        onCameraCallback = callback;
        // Asks for the same permissions as the camera, with code 992. On refusal no toast appears
        // and no callback is called.
        PermissionUtils.getInstance().checkPermissions(this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 992, new PermissionUtils.OnPermissionCallBack() {
            @Override
            public void requestPermissionCallBack(boolean result, int requestCode) {
                if (result) {
                    // 全部获取到权限
                    startActivityForResult(
                            new Intent(Intent.ACTION_PICK).setType("image/*"),
                            Code.OPEN_ALBUM);
                }
            }
        });
    }

    private File photoFile;
    /**
     * Target of the latest crop. It stays null until crop runs and is checked before a CROP_PIC
     * result is decoded.
     */
    private Uri cropUri;

    /**
     * 获取选择的图片文件
     */
    public File getPictureFile(Uri data) {
        // A "file" URI maps directly to a File. Any other URI is resolved through the MediaStore
        // DATA column. Returns null for a null Uri, a malformed file URI, or a provider that gives
        // no row, no DATA column or no path.
        if (data != null) {
            try {

                if (data.toString().split(":")[0].equals("file")) {
                    return new File(new URI(data.toString()));
                } else {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(data, proj,
                            null, null, null);
                    if (cursor == null) return null;
                    int column_index = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    String filePath = null;
                    // A negative index means the provider has no DATA column, and a false
                    // moveToFirst means no row; either case leaves filePath null.
                    if (column_index >= 0 && cursor.moveToFirst()) filePath = cursor.getString(column_index);
                    cursor.close();
                    return filePath == null ? null : new File(filePath);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Requests a 1:1 crop scaled to 340x340 JPEG, written to cropUri (cache dir,
     * crop_<millis>.jpeg) rather than returned in the intent. The result comes back as CROP_PIC.
     */
    private void crop(Uri uri) {
        // 裁剪后的新地址
        cropUri = Uri.fromFile(new File(mContext.getExternalCacheDir().getPath(),
                "crop_" + System.currentTimeMillis() + ".jpeg"));// 以当前时间创建图片的名称;
        LogUtils.e(TAG, ">>>>>>>>>>>>>> 裁剪保存的图片地址 uri = " + cropUri);
        // The crop is done by whichever app handles this action; the flags grant it read and write
        // access to the source Uri set as data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪后生成图片的宽高尺寸
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("scale", true);
        // With return-data false the picture is not put in the result intent, and CROP_PIC reads
        // it back from cropUri instead.
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, Code.CROP_PIC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK delivers files or a bitmap; any other result for the three codes ends in
        // onFail.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Code.OPEN_CAMERA:
                    LogUtils.e(TAG, ">>>>>> 相机回调 mIsCrop = " + mIsCrop);
                    // With cropping on, the crop starts and the uncropped photoFile is still
                    // passed to onCameraCallBack at once. The cropped bitmap follows later through
                    // onCrop.
                    if (mIsCrop)
                        crop(picUri);
                    if (onCameraCallback != null) {
                        onCameraCallback.onCameraCallBack(photoFile);
                    }
                    break;
                case Code.OPEN_ALBUM:
                    LogUtils.e(TAG, ">>>>>> 相册回调 mIsCrop = " + mIsCrop);
                    Uri uriAlbum = data.getData();
                    if (mIsCrop)
                        crop(uriAlbum);
                    if (onCameraCallback != null) {
                        // getPictureFile may pass null when the Uri cannot be mapped to a path.
                        onCameraCallback.onAblumCallBack(getPictureFile(uriAlbum));
                    }
                    break;
                case Code.CROP_PIC:
                    if (onCameraCallback != null) {
                        if (cropUri != null) {
                            // Try-with-resources closes the stream. decodeStream gives null for
                            // data it cannot decode, and that null goes to onCrop.
                            try (InputStream in = mContext.getContentResolver().openInputStream(cropUri)) {
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                onCameraCallback.onCrop(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case Code.OPEN_CAMERA:
                case Code.OPEN_ALBUM:
                    if (onCameraCallback != null) {
                        onCameraCallback.onFail();
                    }
                    break;
                case Code.CROP_PIC:
                    if (onCameraCallback != null) {
                        onCameraCallback.onFail();
                    }
                    break;
            }
        }
    }

    /**
     * The four delay helpers share one Handler, created on first use on the calling thread's
     * looper. Delays are in milliseconds, here 1000.
     */
    protected void postDelayedHandler1s(Runnable runnable) {
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.postDelayed(runnable, 1000);
    }

    protected void postDelayedHandler300(Runnable runnable) {
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.postDelayed(runnable, 300);
    }

    protected void postDelayedHandler500(Runnable runnable) {
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.postDelayed(runnable, 500);
    }

    protected void postDelayedHandler(Runnable runnable, long delayMillis) {
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onPause() {
        hideLoadingDialog();
        super.onPause();
    }

    protected void postEvent(int code) {
        // Every created BaseActivity is registered on EventBus, so each live screen receives the
        // EventBean in onEvent.
        EventBus.getDefault().post(new EventBean(code, null));
    }

    protected void postEvent(int code, Object object) {
        EventBus.getDefault().post(new EventBean(code, object));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBean event) {
        long code = event.getTag();
        LogUtils.e("EventBus >>" + TAG + "界面收到 >>  code = " + code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaves AppManager and EventBus and detaches the presenter, which disposes its requests.
        // It also drops pending delayed runnables so none run on a destroyed screen.
        AppManager.getAppManager().finishActivity(this);
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
