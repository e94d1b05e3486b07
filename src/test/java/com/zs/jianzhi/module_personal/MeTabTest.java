package com.zs.jianzhi.module_personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.UrlUtils;
import com.zs.jianzhi.common.Activity_Error;
import com.zs.jianzhi.common.Activity_Norm_Web;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.utils.SharedPerfencensUtils;
import com.zs.jianzhi.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: profile header, head image, privacy page, error log, guides, check-in permission and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MeTabTest {
    private final Host host = new Host();

    @Before
    public void openMeTab() throws IOException {
        Host.server().reset();
        host.login("13800000001", "123456");
        host.tap("我的");
    }

    @After
    public void resetServer() throws IOException {
        Host.server().reset();
    }

    @Test
    public void showsProfileAndChangesHeadImageFromCameraAndAlbum() throws IOException {
        assertEquals("陈立华", text("contact_tv"));
        assertEquals("店总", text("type_tv"));
        assertEquals("星岚酒店", text("company_tv"));
        host.tap("head_iv");
        answerPermissions(true);
        host.settle(300);

        // the camera writes its photo where the app asked, then answers OK
        Intent camera = choose("拍照上传");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(host.current().getExternalCacheDir(), output.getPath().substring("/cache/".length())));
        String fromCamera = answerAndWaitForSavedHead(camera, null);

        // the album answers with the picked image
        waitForTapGuard();
        host.tap("head_iv");
        Intent album = choose("选择相册图片");
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = File.createTempFile("album", ".png");
        writeImage(picked);
        assertNotEquals(fromCamera, answerAndWaitForSavedHead(album, new Intent().setData(Uri.fromFile(picked))));
    }

    @Test
    public void opensPrivacyPageErrorLogAndGuides() {
        host.tap("隐私政策");
        assertTrue(host.current() instanceof Activity_Norm_Web);
        assertEquals("隐私政策", text("title_tv"));
        host.back();
        host.tap("错误日志");
        answerPermissions(true);
        host.waitFor(() -> host.current() instanceof Activity_Error);
        host.back();
        host.tap("操作指引");
        host.tap("确定");
        host.waitFor(() -> host.find("点击这里，按提示完成任务") != null);
    }

    @Test
    public void refusedLocationPermissionIsExplainedOnBothScreens() {
        host.tap("打卡签到");
        answerPermissions(false);
        assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast());
        // granted on the me tab, then taken back in the settings before the check-in screen asks
        host.tap("打卡签到");
        answerPermissions(true);
        shadowOf(host.current().getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.waitFor(() -> host.current() instanceof Activity_Sign);
        answerPermissions(false);
        assertEquals("未开启定位权限，无法获取位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheTokenAndOpensLogin() {
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        host.tap("退出登录");
        host.tap("确定");
        host.waitFor(() -> host.current() instanceof Activity_Login);
        SharedPerfencensUtils.getInstance().putString("Header", header);
        assertEquals(-4, HttpModel.getInstance().getPersonalMsg().blockingFirst().getCode());
    }

    /** Answers the app's last permission request as the system does after the user's choice. */
    private void answerPermissions(boolean grant) {
        Activity top = host.current();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PERMISSION_GRANTED : PERMISSION_DENIED);
        if (grant) shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    /** Picks the item of the head image sheet and returns the intent the app starts for it. */
    private Intent choose(String item) {
        Activity main = host.current();
        // clicked without Host.tap: Host follows only the app's own screens and drops the others' intents
        host.find(item).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Gives the started camera or album the OK answer; returns the head image the server then keeps. */
    private String answerAndWaitForSavedHead(Intent request, Intent result) {
        ImageView head = (ImageView) host.find("head_iv");
        Drawable before = head.getDrawable();
        int toasts = ShadowToast.shownToastCount();
        shadowOf(host.current()).receiveResult(request, Activity.RESULT_OK, result);
        host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> head.getDrawable() != before);
        String saved = HttpModel.getInstance().getPersonalMsg().blockingFirst().getData().getHeadProtrait();
        assertTrue(saved, saved.startsWith(UrlUtils.IP + "file/"));
        return saved;
    }

    private static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits out the app's one-second guard against double taps on its sheets and dialogs (Tools.fastClick reads the wall clock). */
    private void waitForTapGuard() {
        host.waitFor(() -> System.currentTimeMillis() - Tools.getInstance().lastClick > 1000);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
