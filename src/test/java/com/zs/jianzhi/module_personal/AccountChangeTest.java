/*
 * Logs in, changes the password or the phone from the me tab with an SMS code, then logs in again
 * with the changed value. resetServer runs both before and after each test, so a changed password
 * or phone never reaches other test classes that log in with the same seeded accounts.
 */
package com.zs.jianzhi.module_personal;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_login.Activity_Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password or the phone with a code, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccountChangeTest {
    private final Host host = new Host();

    @Before
    @After
    public void resetServer() throws IOException {
        Host.server().reset();
    }

    @Test
    public void changesPasswordThenLogsInWithIt() {
        host.login("13800000001", "123456");
        host.tap("我的");
        host.tap("修改密码");
        // The checks run in this order, each step fixing only what the last toast named: no new
        // password, two entries that differ, no code.
        host.tap("changeBtn");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        host.type("change_content_et1", "111111");
        host.type("change_content_et2", "222222");
        host.tap("changeBtn");
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        host.type("change_content_et2", "111111");
        host.tap("changeBtn");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        host.tap("change_code_tv");
        host.waitFor(() -> host.text("change_code_tv").matches("\\d+s"));
        assertFalse(host.find("change_code_tv").isClickable());
        // the user leaves to read the message and comes back: the countdown goes on, then the button may ask again
        Activity screen = host.current();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, stop, restart, start and resume is the order the system uses when the user leaves
        // the screen and returns; the countdown must survive it.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
        assertTrue(host.text("change_code_tv").matches("\\d+s"));
        assertFalse(host.find("change_code_tv").isClickable());
        // Runs sixty seconds of main-looper time, enough for the countdown to end and the button
        // to become tappable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", host.text("change_code_tv"));
        assertTrue(host.find("change_code_tv").isClickable());

        String code = Host.server().captcha("13800000001");
        // Any value other than the real code: "000000", or "111111" when the code happens to be
        // "000000".
        host.type("change_code_et", code.equals("000000") ? "111111" : "000000");
        host.tap("changeBtn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        host.type("change_code_et", code);
        host.tap("changeBtn");
        // Confirms the success dialog, which leads back to the login screen.
        host.tap("重新登录");
        host.waitFor(() -> host.current() instanceof Activity_Login);
        // Only the password is typed; the phone field is expected to hold the account's number
        // already.
        host.type("passwor_et", "111111");
        host.tap("loginBtn");
        host.waitFor(() -> host.current() instanceof Activity_Main);
    }

    @Test
    public void changesPhoneThenLogsInWithIt() {
        host.login("13800000002", "654321");
        host.tap("我的");
        host.tap("修改手机");
        // The current phone is filled in before the user types anything.
        assertEquals("13800000002", host.text("change_content_et1"));
        host.tap("change_code_tv");
        // The code button checks the new number before sending: first empty, then a number that
        // belongs to the other seeded account.
        assertEquals("请输入新手机号码", ShadowToast.getTextOfLatestToast());
        host.type("change_content_et2", "13800000001");
        host.tap("change_code_tv");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        host.type("change_content_et2", "13800000009");
        host.tap("change_code_tv");
        host.waitFor(() -> host.text("change_code_tv").matches("\\d+s"));
        // The code is read for the new number, the one it was sent to.
        host.type("change_code_et", Host.server().captcha("13800000009"));
        host.tap("changeBtn");
        host.tap("重新登录");
        host.waitFor(() -> host.current() instanceof Activity_Login);
        host.type("phone_et", "13800000009");
        // The password stays as it was; only the phone changed.
        host.type("passwor_et", "654321");
        host.tap("loginBtn");
        host.waitFor(() -> host.current() instanceof Activity_Main);
    }
}
