package com.zs.jianzhi.module_personal;

import android.widget.TextView;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** Personal info and the store manager's archive: edited, saved by the server and shown back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PersonalInfoTest {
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
    public void editsPersonalInfoThatTheMeTabShows() {
        host.tap("contact_tv");
        assertEquals("男", text("sex_tv"));
        host.tap("编辑");
        host.type("name_et", "");
        host.tap("updateBtn");
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        host.type("name_et", "陈立");
        host.type("email_et", "");
        host.tap("updateBtn");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        host.type("email_et", "chenli@example.com");
        host.tap("女");
        host.tap("birthday_select_tv");
        host.tap("20");
        ShadowDialog.getLatestDialog().cancel();
        host.tap("updateBtn");
        host.waitFor(() -> host.current() instanceof Activity_Main && "陈立".equals(text("contact_tv")));
        host.tap("contact_tv");
        assertEquals("陈立", text("name_tv"));
        assertEquals("女", text("sex_tv"));
        assertEquals("chenli@example.com", text("email_tv"));
        assertEquals("1984-06-20", text("time_tv"));
    }

    @Test
    public void editsArchiveAndEducationThatTheArchiveShows() {
        host.tap("店总档案");
        assertEquals("4403**********0034", text("chief_idCard_tv"));
        host.swipe("基本信息", -400);
        host.tap("个人信息"); // a touch stops the page's fling, as on a device
        host.tap("msg_edit_tv1");
        host.type("chief_idcard_tv", "440301198406120050");
        host.tap("chief_face_layout");
        host.tap("群众");
        host.type("chief_nation_tv", "回族");
        waitForTapGuard();
        host.tap("chief_marriage_layout");
        host.tap("未婚");
        host.type("chief_phone_tv", "");
        host.tap("chief_btn");
        assertEquals("请输入紧急联系人电话", ShadowToast.getTextOfLatestToast());
        host.type("chief_phone_tv", "13900000099");
        host.tap("chief_btn");
        host.waitFor(() -> host.current() instanceof Activity_Shop_Chief && "群众".equals(text("chief_face_tv")));
        assertEquals("4403**********0050", text("chief_idCard_tv"));
        assertEquals("回族", text("chief_nation_tv"));
        assertEquals("未婚", text("chief_marriage_tv"));
        assertEquals("13900000099", text("chief_sos_phone_tv"));

        host.tap("msg_edit_tv2");
        waitForTapGuard();
        host.tap("education_max_layout");
        host.tap("硕士");
        host.type("education_school_tv", "华南理工大学");
        waitForTapGuard();
        host.tap("education_time_layout");
        host.tap("20");
        ShadowDialog.getLatestDialog().cancel();
        host.tap("chief_btn");
        host.waitFor(() -> host.current() instanceof Activity_Shop_Chief && "硕士".equals(text("chief_max_education_tv")));
        assertEquals("华南理工大学", text("chief_school_tv"));
        assertEquals("2006-07-20", text("chief_endTime_tv"));
    }

    /** Waits out the app's one-second guard against double taps on its sheets and dialogs (Tools.fastClick reads the wall clock). */
    private void waitForTapGuard() {
        host.waitFor(() -> System.currentTimeMillis() - Tools.getInstance().lastClick > 1000);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
