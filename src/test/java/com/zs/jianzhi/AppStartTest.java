/*
 * Robolectric builds the application named in the manifest before the test runs, so one test can
 * check the state its startup left behind.
 */
package com.zs.jianzhi;

import android.content.Intent;

import com.yanzhenjie.album.Album;
import com.zs.jianzhi.base.BaseApplication;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application that the manifest names starts and sets up what every screen uses. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromTheManifestStarts() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // putString would throw if init had not run, so this round trip also proves startup
        // initialised the preferences.
        SharedPerfencensUtils.getInstance().putString("storeId", "12");
        assertEquals("12", SharedPerfencensUtils.getInstance().getString("storeId"));
        assertNotNull(Album.getAlbumConfig());
        assertNotNull(BaseApplication.api);
        // Passes only if startup registered a receiver whose filter matches this action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }
}
