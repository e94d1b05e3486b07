/*
 * Edits the personal info and the store manager's archive through their screens, then checks that
 * the me tab and the archive show what the server saved. Some tests set state directly:
 * updatePersonalMsg writes a gender through HttpModel, and onGetChiefMessage feeds the open
 * archive screen a bean parsed from JSON. Each test logs in fresh, with the server reset before
 * and after.
 */
package com.zs.jianzhi.module_personal;

import com.google.gson.Gson;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_personal.beans.ChiefMessageBean;
import com.zs.jianzhi.module_personal.beans.UpdatePersonalJson;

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
        assertEquals("男", host.text("sex_tv"));
        host.tap("编辑");
        // Name and email are checked in that order, each empty value giving its own toast.
        host.type("name_et", "");
        host.tap("updateBtn");
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        host.type("name_et", "陈立");
        host.type("email_et", "");
        host.tap("updateBtn");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        host.type("email_et", "chenli@example.com");
        host.tap("女");
        // Day 20 is tapped in the picker and the dialog then cancelled; the date shown at the end
        // keeps its year and month and takes day 20, so the tap alone sets the day.
        host.tap("birthday_select_tv");
        host.tap("20");
        ShadowDialog.getLatestDialog().cancel();
        host.tap("updateBtn");
        // Saving returns to the main screen; the wait also needs the me tab to show the new name.
        host.waitFor(() -> host.current() instanceof Activity_Main && "陈立".equals(host.text("contact_tv")));
        host.tap("contact_tv");
        assertEquals("陈立", host.text("name_tv"));
        assertEquals("女", host.text("sex_tv"));
        assertEquals("chenli@example.com", host.text("email_tv"));
        assertEquals("1984-06-20", host.text("time_tv"));
    }

    @Test
    public void unknownGenderStaysWhenSavedWithoutPickingOne() {
        UpdatePersonalJson unknown = new UpdatePersonalJson();
        // Gender 2 is the value the info screen shows as unknown below.
        unknown.gender = 2;
        unknown.name = "陈立华";
        unknown.email = "chenlihua@example.com";
        unknown.birthday = "1984-06-12";
        // blockingFirst waits for the server's answer before the app is relaunched.
        HttpModel.getInstance().updatePersonalMsg(unknown).blockingFirst();
        // The relaunch makes the app fetch the profile again, now with the new gender.
        host.relaunch();
        host.waitFor(() -> host.current() instanceof Activity_Main);
        host.tap("我的");
        host.tap("contact_tv");
        assertEquals("未知", host.text("sex_tv"));
        host.tap("编辑");
        // Saving without touching the gender must send 2 back rather than either named choice.
        host.tap("updateBtn");
        host.waitFor(() -> host.current() instanceof Activity_Main);
        assertEquals(2, HttpModel.getInstance().getPersonalMsg().blockingFirst().getData().getGender());
    }

    @Test
    public void archiveNotYetFilledInShowsTheRestAndOpensItsEditors() {
        host.tap("店总档案");
        host.waitFor(() -> "中山大学".equals(host.text("chief_school_tv")));
        Activity_Shop_Chief archive = (Activity_Shop_Chief) host.current();
        ChiefMessageBean unfilled = new Gson().fromJson("{\"entry\":{\"name\":\"陈立华\"},"
                + "\"manager\":{\"nation\":\"回族\"},\"education\":{\"school\":\"深圳大学\"}}", ChiefMessageBean.class);
        // Called directly on the open screen, so the bean, with only name, nation and school,
        // replaces what the server sent.
        archive.onGetChiefMessage(unfilled);
        assertEquals("回族", host.text("chief_nation_tv"));
        // A field missing from the bean shows as empty text.
        assertEquals("", host.text("chief_face_tv"));
        assertEquals("深圳大学", host.text("chief_school_tv"));
        host.tap("msg_edit_tv1");
        host.waitFor(() -> host.current() instanceof Activity_Edit_Chief);
        // The editor opens with the bean's values, not the server's.
        assertEquals("回族", host.text("chief_nation_tv"));
        host.back();
        // Scrolls by 400 px from the basic info heading so the second edit link is on screen.
        host.swipe("基本信息", -400);
        host.tap("msg_edit_tv2");
        host.waitFor(() -> host.current() instanceof Activity_Edit_Education);
        assertEquals("深圳大学", host.text("education_school_tv"));
    }

    @Test
    public void editsArchiveAndEducationThatTheArchiveShows() {
        host.tap("店总档案");
        // The ID number keeps its first four and last four characters: "440301198406120050" shows
        // as "4403**********0050", ten stars for the middle ten.
        assertEquals("4403**********0034", host.text("chief_idCard_tv"));
        host.swipe("基本信息", -400);
        host.tap("msg_edit_tv1");
        host.type("chief_idcard_tv", "440301198406120050");
        host.tap("chief_face_layout");
        host.tap("群众");
        host.type("chief_nation_tv", "回族");
        host.tap("chief_marriage_layout");
        host.tap("未婚");
        // An empty emergency phone is rejected with its own toast before saving.
        host.type("chief_phone_tv", "");
        host.tap("chief_btn");
        assertEquals("请输入紧急联系人电话", ShadowToast.getTextOfLatestToast());
        host.type("chief_phone_tv", "13900000099");
        host.tap("chief_btn");
        // Waits for the archive to show the new political status, which happens only once the
        // server has saved the edit.
        host.waitFor(() -> host.current() instanceof Activity_Shop_Chief && "群众".equals(host.text("chief_face_tv")));
        assertEquals("4403**********0050", host.text("chief_idCard_tv"));
        assertEquals("回族", host.text("chief_nation_tv"));
        assertEquals("未婚", host.text("chief_marriage_tv"));
        assertEquals("13900000099", host.text("chief_sos_phone_tv"));

        host.tap("msg_edit_tv2");
        host.tap("education_max_layout");
        host.tap("硕士");
        host.type("education_school_tv", "华南理工大学");
        host.tap("education_time_layout");
        // As with the birthday, tapping day 20 sets the day before the dialog is cancelled.
        host.tap("20");
        ShadowDialog.getLatestDialog().cancel();
        host.tap("chief_btn");
        host.waitFor(() -> host.current() instanceof Activity_Shop_Chief && "硕士".equals(host.text("chief_max_education_tv")));
        assertEquals("华南理工大学", host.text("chief_school_tv"));
        assertEquals("2006-07-20", host.text("chief_endTime_tv"));
    }
}
