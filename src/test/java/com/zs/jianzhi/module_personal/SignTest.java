/*
 * Opens the check-in screen from the me tab with location permissions granted and a fixed device
 * position, then checks the date line, the map marker and camera, signing in, paged history and a
 * store with no address. The position is the amap.location system property, set in logIn and
 * cleared in resetServer so it never reaches other tests.
 */
package com.zs.jianzhi.module_personal;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.zs.jianzhi.R;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_store.Activity_Setting_Address;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Check-in: today's date, the map at the device's position, signing in at the store, the history in pages, a store with no position. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SignTest {
    private final Host host = new Host();

    @Before
    public void logIn() throws IOException {
        Host.server().reset();
        // Latitude, longitude and address, comma separated; the marker, camera and success dialog
        // below must show these values.
        System.setProperty("amap.location", "22.540600,113.953400,深圳市南山区科技南十二路18号");
        // Granted before login so the check-in screen never asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.login("13800000001", "123456");
    }

    @After
    public void resetServer() throws IOException {
        System.clearProperty("amap.location");
        Host.server().reset();
    }

    @Test
    public void signsInAtTheStoreAndShowsItFirst() {
        openCheckIn();
        LocalDate today = LocalDate.now();
        // getValue() is 1 for Monday up to 7 for Sunday, so minus one indexes the seven weekday
        // characters; a tab and the date in parentheses follow.
        assertEquals("星期" + "一二三四五六日".charAt(today.getDayOfWeek().getValue() - 1) + "\t(" + today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + ")", host.text("time_tv"));
        AMap map = ((MapView) host.find("mapView")).getMap();
        LatLng at = map.getMapScreenMarkers().get(0).getPosition();
        assertEquals(22.5406, at.latitude, 1e-6);
        assertEquals(113.9534, map.getCameraPosition().target.longitude, 1e-6);

        host.tap("signBtn");
        host.waitFor(() -> host.find("dialog_title_tv") != null);
        // Signing stores the store's latitude, which is not the device latitude set above.
        assertEquals("22.540503", SharedPerfencensUtils.getInstance().getString("store_lat"));
        assertEquals("签到成功", host.text("dialog_title_tv"));
        assertEquals("深圳市南山区科技南十二路18号", host.text("dialog_content_tv"));
        host.tap("dialog_ok_btn");
        String now = today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        // The newest record, at adapter position 1, must carry today's date.
        host.waitFor(() -> firstTime().startsWith(now));
    }

    @Test
    public void loadsTheNextPageOfHistory() {
        openCheckIn();
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        // One header row plus the first page of ten records.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        host.swipe("recyclerView", -1500); // to the end of the first page
        host.swipe("recyclerView", -600); // pulled up there: the next page
        // The second page adds two records.
        host.waitFor(() -> list.getAdapter().getItemCount() == 1 + 12);
    }

    @Test
    public void storeWithoutPositionIsReportedOnEverySignTap() {
        host.tap("store_name_tv");
        host.tap("珠海横琴店");
        // Run twice to show the no-address dialog comes on every tap, not only the first.
        for (int i = 0; i < 2; i++) {
            openCheckIn();
            host.tap("signBtn");
            assertEquals("当前门店未设置地址，请先设置门店地址。", host.text("dialog_content_tv"));
            host.tap("去设置地址");
            host.waitFor(() -> host.current() instanceof Activity_Setting_Address);
            host.back();
        }
    }

    private void openCheckIn() {
        host.tap("我的");
        host.tap("打卡签到");
        // Also waits for a history row, so the list has loaded before any test reads it.
        host.waitFor(() -> host.current() instanceof Activity_Sign && host.find("item_time_tv") != null);
    }

    /** The time of the newest record (position 0 is the list's no-data header). */
    private String firstTime() {
        RecyclerView.ViewHolder row = ((RecyclerView) host.find("recyclerView")).findViewHolderForAdapterPosition(1);
        // Returns "" while row 1 is not laid out, so waitFor keeps polling instead of failing.
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.item_time_tv)).getText().toString();
    }
}
