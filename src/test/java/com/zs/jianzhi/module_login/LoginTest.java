/*
 * Drives the login screen through Host and checks each outcome in toasts, stored preferences and
 * the main screen's data tab. Every test starts in openLogin, which resets the server data and
 * waits for a fresh login screen, so account state never carries over from one test to the next.
 */
package com.zs.jianzhi.module_login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_data.Fragment_Data;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login screen: password and SMS login against the stub server, and the account check of the phone field. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen, on which the app's keypad fits
public class LoginTest {
    private final Host host = new Host();

    @Before
    public void openLogin() throws Exception {
        Host.server().reset();
        // Stored before host.launch() so the app starts with this preference already true.
        SharedPerfencensUtils.getInstance().putBoolean("privacy", true);
        host.launch();
        host.waitFor(() -> host.current() instanceof Activity_Login);
    }

    /**
     * Taps the view, then compares the text of the newest toast the app has shown.
     */
    private void tapGivesToast(String id, String toast) {
        host.tap(id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void assertMainOnDataTab() {
        host.waitFor(() -> host.current() instanceof Activity_Main);
        FragmentActivity main = (FragmentActivity) host.current();
        assertTrue(((RadioButton) main.findViewById(R.id.data_rb)).isChecked());
        host.waitFor(() -> {
            // Returns the visibility of the first Fragment_Data found; with none added yet it
            // returns false, so waitFor keeps polling.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Fragment_Data) return f.isVisible();
            return false;
        });
    }

    @Test
    public void passwordLoginChecksTheFieldsThenOpensMain() {
        // Each step fixes only the field the last toast named, so the toasts prove the checks run
        // in this order and stop at the first failure: empty phone, ten digits, eleven digits not
        // taken as a phone, no password, wrong password.
        tapGivesToast("loginBtn", "手机号码不能为空");
        host.type("phone_et", "1380000000");
        tapGivesToast("loginBtn", "手机号应为11位数");
        host.type("phone_et", "12000000000");
        tapGivesToast("loginBtn", "请填入正确的手机号");
        host.type("phone_et", "13800000001");
        tapGivesToast("loginBtn", "请输入登录密码");
        host.type("passwor_et", "654321");
        tapGivesToast("loginBtn", "密码错误");
        assertTrue(host.current() instanceof Activity_Login);

        host.type("passwor_et", "123456");
        host.tap("loginBtn");
        assertMainOnDataTab();
        assertTrue(RolePermissions.getInstance().isHaveTask());
        assertEquals("1", SharedPerfencensUtils.getInstance().getString("storeId"));
        // the password itself is not kept on the device
        assertEquals("", SharedPerfencensUtils.getInstance().getString("password"));
    }

    @Test
    public void smsLoginWithTheAppKeypad() {
        host.tap("loginWay_tv");
        assertEquals("短信验证码", host.text("title2"));
        assertNotNull(host.find("key_0"));
        host.type("phone_et", "13800000001");
        tapGivesToast("getCode_tv", "验证码已发送，5分钟有效");
        TextView getCode = (TextView) host.find("getCode_tv");
        // While counting down, the button reads digits followed by "s", such as "59s", and cannot
        // be tapped.
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());

        String code = Host.server().captcha("13800000001");
        // A wrong code of the same length, made by replacing the first digit: "472913" becomes
        // "972913", and a code starting with 9 gets a 0 instead.
        host.type("passwor_et", code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        tapGivesToast("loginBtn", "验证码错误");
        // Six deletions empty an entry of up to six digits; the right code is then entered key by
        // key on the keypad.
        for (int i = 0; i < 6; i++) host.tap("key_del");
        for (char digit : code.toCharArray()) host.tap("key_" + digit);
        host.tap("loginBtn");
        assertMainOnDataTab();
    }

    @Test
    public void leavingThePhoneFieldTellsWhetherTheAccountExists() {
        host.type("phone_et", "13900000000");
        // Tapping the password field moves focus off the phone field, which is when the account
        // check runs.
        host.tap("passwor_et");
        host.waitFor(() -> host.find("phone_null_tv") != null);
        assertEquals("该手机号未注册", host.text("phone_null_tv"));
        assertNotNull(host.find("phone_null_iv"));

        host.type("phone_et", "13800000001");
        host.tap("passwor_et");
        host.waitFor(() -> host.find("phone_null_tv") == null);
        assertNull(host.find("phone_null_iv"));
    }
}
