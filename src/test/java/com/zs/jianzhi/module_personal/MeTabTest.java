/*
 * Covers the me tab after a manager login: the profile header, replacing the head image by camera
 * or album, picks that yield nothing, the privacy, error log and guide entries, location
 * permission refused on the tab and on the check-in screen, and logout. The camera and album are
 * played through Host: outside() returns the intent the app started and answerOutside() sends back
 * its result. answerAndWaitForSavedHead then checks the upload by the success toast, a replaced
 * drawable and the head URL the server returns.
 */
package com.zs.jianzhi.module_personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.com_http.UrlUtils;
import com.zs.jianzhi.common.Activity_Error;
import com.zs.jianzhi.common.Activity_Norm_Web;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
        assertEquals("陈立华", host.text("contact_tv"));
        assertEquals("店总", host.text("type_tv"));
        assertEquals("星岚酒店", host.text("company_tv"));
        host.tap("head_iv");
        // Grants the permissions the head tap asked for, so the picker's options can be used.
        host.answerPermissions(true);

        // the camera writes its photo where the app asked, then answers OK
        host.tap("拍照上传");
        Intent camera = host.outside();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path starts with "/cache/"; the rest is resolved under the external
        // cache dir, so "/cache/a.jpg" becomes a.jpg there, where the app will read the photo.
        writeImage(new File(host.current().getExternalCacheDir(), output.getPath().substring("/cache/".length())));
        // The camera answers with no intent because the photo is already in the file.
        String fromCamera = answerAndWaitForSavedHead(null);

        // the album answers with the picked image
        host.tap("head_iv");
        host.tap("选择相册图片");
        Intent album = host.outside();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = File.createTempFile("album", ".png");
        writeImage(picked);
        // The album upload must give a head URL different from the camera's.
        assertNotEquals(fromCamera, answerAndWaitForSavedHead(new Intent().setData(Uri.fromFile(picked))));
    }

    @Test
    public void aPickWithNoPathOrNoFileChangesNothing() throws IOException {
        // The server's head URL before the picks, compared at the end.
        String head = HttpModel.getInstance().getPersonalMsg().blockingFirst().getData().getHeadProtrait();
        host.tap("head_iv");
        host.answerPermissions(true);
        // Read once here, so the empty list expected at the end covers only the two picks.
        host.toasts();
        // a gallery whose provider gives no path for the picked image
        host.tap("选择相册图片");
        // A content Uri for which the provider gives no file path.
        host.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // a picked file that is gone, so it cannot be compressed
        host.tap("head_iv");
        host.tap("选择相册图片");
        // A file in the cache dir that was never written.
        host.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(host.current().getCacheDir(), "gone.png"))));
        // Leaves a second for any upload to run before the checks.
        host.settle(1000);
        assertEquals("[]", host.toasts().toString());
        assertEquals(head, HttpModel.getInstance().getPersonalMsg().blockingFirst().getData().getHeadProtrait());
    }

    @Test
    public void opensPrivacyPageErrorLogAndGuides() {
        host.tap("隐私政策");
        assertTrue(host.current() instanceof Activity_Norm_Web);
        assertEquals("隐私政策", host.text("title_tv"));
        host.back();
        host.tap("错误日志");
        host.answerPermissions(true);
        host.waitFor(() -> host.current() instanceof Activity_Error);
        host.back();
        host.tap("操作指引");
        host.tap("确定");
        host.waitFor(() -> host.find("点击这里，按提示完成任务") != null);
    }

    @Test
    public void refusedLocationPermissionIsExplainedOnBothScreens() {
        host.tap("打卡签到");
        host.answerPermissions(false);
        // The first refusal is answered on the me tab with its own toast.
        assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast());
        // granted on the me tab, then taken back in the settings: the system restarts the check-in screen, which asks again
        host.tap("打卡签到");
        host.answerPermissions(true);
        host.waitFor(() -> host.current() instanceof Activity_Sign);
        shadowOf(host.current().getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.current().recreate();
        // Gives the recreated check-in screen time to raise its own permission request before it
        // is refused.
        host.settle(300);
        host.answerPermissions(false);
        assertEquals("未开启定位权限，无法获取位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheTokenAndOpensLogin() {
        // The token header is saved before logout and written back after, so the next request
        // carries the ended token.
        String header = SharedPerfencensUtils.getInstance().getString("Header");
        host.tap("退出登录");
        host.tap("确定");
        host.waitFor(() -> host.current() instanceof Activity_Login);
        SharedPerfencensUtils.getInstance().putString("Header", header);
        // The server answers -4 for the old token, so logout ended it on the server and not only
        // on the device.
        assertEquals(-4, HttpModel.getInstance().getPersonalMsg().blockingFirst().getCode());
    }

    /** Gives the started camera or album the OK answer; returns the head image the server then keeps. */
    private String answerAndWaitForSavedHead(Intent result) {
        // The toast count and the drawable are taken before answering, so the waits below pass
        // only on a new toast and a replaced drawable.
        ImageView head = (ImageView) host.find("head_iv");
        Drawable before = head.getDrawable();
        int toasts = ShadowToast.shownToastCount();
        host.answerOutside(Activity.RESULT_OK, result);
        host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Compares by reference: any new Drawable object counts as a change.
        host.waitFor(() -> head.getDrawable() != before);
        String saved = HttpModel.getInstance().getPersonalMsg().blockingFirst().getData().getHeadProtrait();
        // The saved head must be a file uploaded to the server, UrlUtils.IP followed by "file/".
        assertTrue(saved, saved.startsWith(UrlUtils.IP + "file/"));
        return saved;
    }

    private static void writeImage(File file) throws IOException {
        // Creates missing folders first, since the target dir may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // An 800 by 600 bitmap saved as PNG gives a real image the app can decode and
            // compress; PNG ignores the quality value.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
