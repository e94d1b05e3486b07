package com.zs.jianzhi.module_data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.utils.SharedPerfencensUtils;
import com.zs.jianzhi.widght.BarChart;
import com.zs.jianzhi.widght.CurveChart;
import com.zs.jianzhi.widght.ServiceChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The data tab and the screens it opens: store picker, notifications, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2200dp-xhdpi")
public class DataTabTest {
    private final Host host = new Host();
    private final LocalDate yesterday = LocalDate.now().minusDays(1);

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        host.login("13800000001", "123456");
        host.waitFor(() -> host.find("alarm_count_tv") != null && host.text("customer_date_tv").length() > 2 && host.text("alarm_count_tv").equals("4"));
    }

    @Test
    public void sectionsShowTheirFiguresOnChartsScaledByTheServer() {
        assertEquals("星岚酒店-深圳南山科技园店", host.text("store_name_tv"));
        String day = yesterday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertEquals("(" + day + ")", host.text("revenue_date_tv"));
        assertEquals("(" + yesterday.minusDays(6).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + "~" + day + ")", host.text("service_date_tv"));
        assertEquals("(" + day + ")", host.text("member_date_tv"));
        for (String row : new String[]{"营收", "RevPAR", "ADR", "OCC", "总回复率", "差评率", "总评论数", "差评数", "日发展会员数", "客户流量"}) {
            assertNotNull(row, host.find(row));
        }
        View first = ((RecyclerView) host.find("revenue_recyclerView")).getChildAt(0);
        double value = number(first, R.id.item_value_tv), yoy = number(first, R.id.item_yoY_tv);
        int icon = shadowOf(((ImageView) first.findViewById(R.id.item_yoY_iv)).getDrawable()).getCreatedFromResId();
        assertEquals(value > yoy ? R.drawable.icon_data_growth : value < yoy ? R.drawable.icon_data_reduce : R.drawable.shape_ring_green, icon);

        // bars (revenue) on the right scale, RevPAR/ADR/OCC lines on the left one, each filling its scale
        BarChart bar = (BarChart) host.find("revenue_chart");
        float left = getField(bar, "mLeftMaxValue"), right = getField(bar, "mRightMaxValue"), lines = 0, bars = 0;
        List<BarChart.BarBean> days = getField(bar, "sourceList");
        assertEquals(7, days.size());
        for (BarChart.BarBean b : days) {
            bars = Math.max(bars, b.getV());
            lines = Math.max(lines, Math.max(b.getV2(), Math.max(b.getV3(), b.getV4())));
        }
        assertTrue(bars <= right && bars > right / 2 && lines <= left && lines > left / 2);
        // rates on the left (%) scale, comment counts as bars on the right one
        ServiceChart service = (ServiceChart) host.find("service_chart");
        left = getField(service, "mLeftMaxValue");
        right = getField(service, "mRightMaxValue");
        for (ServiceDataBean.StatisticsBean.ListBean b : (List<ServiceDataBean.StatisticsBean.ListBean>) getField(service, "sourceList")) {
            assertTrue(Float.parseFloat(b.getTotalRepliesRate()) <= left && Float.parseFloat(b.getTotalCommentCount()) <= right);
        }
        for (String id : new String[]{"curveChart1", "curveChart2"}) {
            CurveChart curve = (CurveChart) host.find(id);
            float max = getField(curve, "mMaxValues");
            for (CurveChart.CurveChartBean b : (List<CurveChart.CurveChartBean>) getField(curve, "sourceList")) {
                for (float v : b.getValues()) assertTrue(id, v <= max);
            }
        }
    }

    @Test
    public void pullToRefreshReloadsTheBadgeWhichHidesWhenAllIsRead() throws Exception {
        for (int id : new int[]{1, 2, 4, 5}) { // read on another device
            HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "api/hr/app/Notify/Detail/" + id).openConnection();
            c.setRequestProperty("Authorization", SharedPerfencensUtils.getInstance().getString("Header"));
            assertEquals(200, c.getResponseCode());
        }
        host.swipe("recyclerView", 300);
        host.waitFor(() -> host.find("alarm_count_tv") == null);
        assertEquals("星岚酒店-深圳南山科技园店", host.text("store_name_tv"));
    }

    @Test
    public void storePickerSearchesRefreshesAndPicksTheStoreEveryTabShows() {
        host.tap("store_name_layout");
        host.waitFor(() -> count("item_name_tv") == 4);
        host.type("searchView_et", "珠海");
        host.enter("searchView_et");
        host.waitFor(() -> count("item_name_tv") == 1);
        host.swipe("store_recyclerView", 300);
        host.waitFor(() -> count("item_name_tv") == 4);
        host.swipe("store_recyclerView", -300); // one page only: nothing more
        assertEquals(4, count("item_name_tv"));

        host.tap("星岚酒店-珠海横琴店"); // store 5 has no daily figures
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("customer_no_data_iv") != null);
        assertEquals("星岚酒店-珠海横琴店", host.text("store_name_tv"));
        for (String id : new String[]{"revenue_no_data_iv", "service_no_data_iv", "member_no_data_iv"}) assertNotNull(id, host.find(id));
        for (String id : new String[]{"revenue_chart", "service_chart", "curveChart1", "curveChart2"}) assertNull(id, host.find(id));
        assertEquals(34, host.describe().split("暂无数据", -1).length - 1); // value, yoY, chain of the ten rows; four placeholders
        host.tap("门店");
        host.waitFor(() -> host.text("title_tv").equals("星岚酒店-珠海横琴店"));
    }

    @Test
    public void notificationsPageMarkReadOpenAndBackUpdatesTheBadge() {
        host.tap("alarm_iv");
        host.waitFor(() -> count("item_content_tv") == 10);
        assertEquals(4, unreadDots());
        host.swipe("alarm_RecyclerView", -300);
        host.waitFor(() -> count("item_content_tv") == 12);

        host.tap("系统将于本周日凌晨2:00-4:00升级维护");
        host.waitFor(() -> host.current() instanceof Activity_Alarm_Info && host.text("alarm_info_content_tv").length() > 0);
        assertEquals("系统通知", host.text("title_tv"));
        assertEquals("系统将于本周日凌晨2:00-4:00升级维护", host.text("alarm_info_title_tv"));
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 10:20", host.text("alarm_info_time_tv"));
        assertTrue(host.text("alarm_info_content_tv").startsWith("为提升服务质量"));
        host.back();
        assertEquals(3, unreadDots());
        host.back();
        host.waitFor(() -> host.text("alarm_count_tv").equals("3"));
    }

    @Test
    public void revenueHistoryPagesAndStartsAgainOnAnotherType() {
        host.tap("revenue_history_tv");
        host.waitFor(() -> count("item_time_tv") == 10);
        assertEquals("营收历史数据", host.text("title_tv"));
        assertEquals(yesterday.getYear() + "年", host.text("title_right_tv"));
        assertNotNull(host.find(yesterday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))));
        assertEquals(3, count("item_name_tv")); // legend
        CurveChart chart = (CurveChart) host.find("curveChart");
        assertEquals("¥", getField(chart, "leftScaleUnit"));
        host.swipe("recyclerView", -300);
        host.waitFor(() -> count("item_time_tv") == 20);

        host.tap("type_layout");
        host.tap("OCC");
        host.waitFor(() -> host.text("type_tv").equals("OCC") && count("item_time_tv") == 10);
        assertEquals("", getField(chart, "leftScaleUnit"));
    }

    @Test
    public void serviceHistoryMarksTheRatesWithPercent() {
        host.tap("service_history_tv");
        host.waitFor(() -> count("item_time_tv") == 10);
        assertEquals("服务历史数据", host.text("title_tv"));
        CurveChart chart = (CurveChart) host.find("curveChart");
        assertEquals("", getField(chart, "rightScaleUnit")); // 总评论数
        host.tap("type_layout");
        host.tap("总回复率");
        host.waitFor(() -> host.text("type_tv").equals("总回复率"));
        assertEquals("%", getField(chart, "rightScaleUnit"));
    }

    @Test
    public void memberHistoryShowsEachLevelAndFiltersByQuarter() {
        host.tap("member_history_tv");
        host.waitFor(() -> count("item_time_tv") == 10);
        assertEquals("会员历史数据", host.text("title_tv"));
        assertEquals(5, count("item_name_tv"));
        for (String level : new String[]{"注册会员", "银卡会员", "金卡会员", "白金会员", "公司会员"}) assertNotNull(level, host.find(level));
        host.tap("title_right_layout");
        host.tap("季度");
        host.tap("第一季度");
        host.tap("确定");
        LocalDate last = LocalDate.of(yesterday.getYear(), 3, 31);
        String first = (last.isAfter(yesterday) ? yesterday : last).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        host.waitFor(() -> host.find(first) != null);
        assertEquals("第一季度", host.text("title_right_tv"));
    }

    @Test
    public void customerHistoryShowsEachChannelAndFiltersByMonthAndYear() {
        host.tap("customer_source_history_tv");
        host.waitFor(() -> count("item_time_tv") == 10);
        assertEquals("客源历史数据", host.text("title_tv"));
        assertEquals(5, count("item_name_tv"));
        for (String channel : new String[]{"官方移动端", "官方PC端", "OTA分销", "PMS", "O2O会员通"}) assertNotNull(channel, host.find(channel));
        int year = yesterday.getYear() - 2;
        host.tap("title_right_layout");
        host.tap(String.valueOf(year));
        host.tap("确定");
        host.waitFor(() -> host.find(year + "/12/31") != null);
        assertEquals(year + "年", host.text("title_right_tv"));

        host.tap("title_right_layout");
        host.tap("月份");
        host.tap("02月");
        host.tap("确定");
        host.waitFor(() -> host.find(LocalDate.of(year, 3, 1).minusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))) != null);
        assertEquals("02月", host.text("title_right_tv"));
    }

    private int unreadDots() {
        RecyclerView list = (RecyclerView) host.find("alarm_RecyclerView");
        int dots = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View dot = list.getChildAt(i).findViewById(R.id.item_point_view);
            if (dot != null && dot.getVisibility() == View.VISIBLE) dots++;
        }
        return dots;
    }

    private int count(String id) {
        return host.describe().split("\n  " + id + " \\[", -1).length - 1;
    }

    private static double number(View row, int id) {
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString().replaceAll("[¥%]", ""));
    }
}
