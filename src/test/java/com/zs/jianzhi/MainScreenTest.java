/*
 * Logs in through Host with one of two stub accounts and drives Activity_Main: tab switching, the
 * no-permission page for a module the second account's role lacks, the guide restart from the Me
 * page, the push alias, the notification prompt and the double-Back exit. Tab checks read the
 * visible fragment from the support fragment manager, and the exit check traps System.exit with a
 * temporary SecurityManager so the JVM survives it.
 */
package com.zs.jianzhi;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zs.jianzhi.common.Fragment_No_Permission;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_data.Fragment_Data;
import com.zs.jianzhi.module_personal.Fragment_Personal;
import com.zs.jianzhi.module_store.Fragment_Store;
import com.zs.jianzhi.module_permissions.RolePermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its four tabs, the pages a role lacks, the push alias, the notification prompt and leaving by Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen, on which the Me page's rows all show
public class MainScreenTest {
    /**
     * JUnit builds a new test instance per method, so every test gets its own Host.
     */
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /**
     * Returns the class of the first visible fragment, or null when none is visible; the tab
     * checks compare it with a single expected page.
     */
    private static Class<?> shown(Activity_Main main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getClass();
        return null;
    }

    /**
     * Waits both for the page and for the Me tab to take taps again, so the next tap is not lost
     * while a switch is still running.
     */
    private void tab(Activity_Main main, String id, Class<?> page) {
        host.tap(id);
        host.waitFor(() -> shown(main) == page && main.meRb.isClickable());
    }

    @Test
    public void tabsSwitchAndAModuleTheRoleLacksShowsNoPermission() {
        Activity_Main main = (Activity_Main) host.login("13800000002", "654321");
        assertEquals(Fragment_Data.class, shown(main));
        // The alias is Uid followed by the account's user id, 1002 for this account.
        assertEquals("Uid1002", JPushInterface.getAlias());
        tab(main, "task_rb", Fragment_No_Permission.class);
        assertNotNull(host.find("暂无权限查看该模块"));
        tab(main, "store_rb", Fragment_Store.class);
        tab(main, "me_rb", Fragment_Personal.class);
        tab(main, "data_rb", Fragment_Data.class);
        // The task tab showed the no-permission page, so the task fragment was never created.
        assertNull(main.framgment_task);
    }

    @Test
    public void guideRestartFromMeOpensTheTaskGuide() {
        Activity_Main main = (Activity_Main) host.login("13800000001", "123456");
        host.tap("me_rb");
        host.tap("操作指引");
        host.tap("dialog_ok_btn");
        host.waitFor(() -> host.find("点击这里，按提示完成任务") != null);
        assertTrue(main.taskRb.isChecked() && main.framgment_task.isVisible());
    }

    @Test
    public void guideRestartForARoleWithoutTasksLeavesTheTabsUsable() {
        Activity_Main main = (Activity_Main) host.login("13800000002", "654321");
        // Sets the A_l_guide state for an account without the task module; the guide must still
        // leave the tabs working.
        RolePermissions.getInstance().setPermissionState("A_l_guide");
        host.tap("me_rb");
        host.tap("操作指引");
        host.tap("dialog_ok_btn");
        assertNotNull(host.find("暂无权限查看该模块"));
        tab(main, "me_rb", Fragment_Personal.class);
    }

    @Test
    public void notificationPromptAndBackTwiceExits() {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        Activity_Main main = (Activity_Main) host.login("13800000001", "123456");
        assertNotNull(host.find("是否允许应用接收消息推送"));
        host.tap("立即开启");
        // outside() gives the Intent the app started for another app, here the notification
        // settings page.
        Intent settings = host.outside();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertNull(host.find("立即开启"));

        host.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Holds the status passed to System.exit; -1 means exit was never reached.
        int[] exit = {-1};
        SecurityManager none = System.getSecurityManager();
        // checkPermission allows everything, and checkExit records the status then throws, which
        // stops System.exit before the JVM ends.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The second Back while the toast's window is open finishes the activity and calls
            // System.exit.
            host.back();
        } catch (SecurityException expected) {
            // System.exit stopped here so that the test's JVM lives on
        } finally {
            // Restores the earlier manager even if Back did not exit, so later tests run without
            // this one.
            System.setSecurityManager(none);
        }
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
    }
}
