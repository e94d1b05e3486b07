/*
 * Checks the launch path by starting several Host instances in turn, each standing for a fresh
 * launch, while the app's preferences and the shared stub server persist between them. The first
 * test walks the consent dialog through its two agreement links, declining, accepting and a later
 * launch that skips it. The second checks that a stored token reaches the main screen and that a
 * token the server no longer accepts ends on login with the expired-account dialog.
 */
package com.zs.jianzhi;

import android.app.Activity;
import android.widget.TextView;

import com.zs.jianzhi.common.Activity_Norm_Web;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_login.Activity_Login;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The splash: consent on the first launch, then login or, with a stored token, the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // links in a text are hit by the text's real layout
public class LaunchTest {
    /**
     * The same preference singleton the app writes, so the test reads the consent flag and token
     * the app stored.
     */
    private final SharedPerfencensUtils sp = SharedPerfencensUtils.getInstance();

    @Before
    public void setUp() throws Exception {
        // Starts each test from the stub server's initial state, since every Host talks to the one
        // shared server.
        Host.server().reset();
    }

    @Test
    public void firstLaunchAsksConsentOnce() {
        Host host = new Host();
        Activity splash = host.launch();
        host.tap("《用户协议》");
        assertTrue(host.current() instanceof Activity_Norm_Web);
        assertEquals("用户协议", host.text("title_tv"));
        host.back();
        host.tap("《隐私政策》");
        assertEquals("隐私政策", host.text("title_tv"));
        host.back();

        // Declining keeps the splash up: after a second of settling no dialog remains and the
        // consent flag is still false.
        host.tap("不同意");
        host.settle(1000);
        assertSame(splash, host.current());
        assertNull(host.find("同意"));
        assertFalse(sp.getBoolean("privacy"));

        // A new Host is a second launch on the same preferences; as consent was not stored, the
        // dialog appears again.
        Host again = new Host();
        again.launch();
        again.tap("dialog_ok_tv");
        again.waitFor(() -> again.current() instanceof Activity_Login);
        assertTrue(sp.getBoolean("privacy"));

        // With consent stored, a third launch shows no dialog and goes straight to login.
        Host later = new Host();
        later.launch();
        assertNull(later.find("dialog_ok_tv"));
        later.waitFor(() -> later.current() instanceof Activity_Login);
    }

    @Test
    public void storedTokenOpensMainAndARejectedOneAsksToLogInAgain() throws Exception {
        new Host().login("13800000001", "123456");
        Host later = new Host();
        later.launch();
        later.waitFor(() -> later.current() instanceof Activity_Main);

        // After the reset the stored token is no longer accepted, so the store tab's request
        // raises the expired-account dialog.
        Host.server().reset();
        later.tap("store_rb");
        later.waitFor(() -> later.find("重新登录") != null);
        assertNotNull(later.find("帐号已过期，请重新登录"));
        later.tap("重新登录");
        later.waitFor(() -> later.current() instanceof Activity_Login);
        // Confirming that dialog leaves an empty string as the stored token.
        assertEquals("", sp.getString("Header"));

        sp.putString("Header", "Bearer rejected");
        Host rejected = new Host();
        rejected.launch();
        rejected.waitFor(() -> rejected.current() instanceof Activity_Login);
        assertEquals("帐号已过期，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString());
    }
}
