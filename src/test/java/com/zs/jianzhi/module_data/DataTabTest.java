/*
 * Logs in as the first stub account and exercises the data tab and what it opens: the daily
 * figures and their charts, the unread badge, the store picker, the notice list and detail, and
 * four history screens with paging and date filters. Most checks read the screen through Host's
 * describe() dump and find(), and chart internals through ReflectionHelpers.getField. Charts are
 * drawn onto a bitmap canvas to catch where a tapped point's card lands, and list adapters are
 * driven directly to see how they announce a second page. Expected dates are built from yesterday,
 * the day the tab shows.
 */
package com.zs.jianzhi.module_data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_data.adapter.Adapter_Alarm;
import com.zs.jianzhi.module_data.adapter.Adapter_Customer;
import com.zs.jianzhi.module_data.adapter.Adapter_History;
import com.zs.jianzhi.module_data.adapter.Adapter_Member;
import com.zs.jianzhi.module_data.adapter.Adapter_Revenue;
import com.zs.jianzhi.module_data.adapter.Adapter_Service;
import com.zs.jianzhi.module_data.adapter.Adapter_StoreList;
import com.zs.jianzhi.module_data.bean.CustomerHistoryBean;
import com.zs.jianzhi.module_data.bean.MemberHistoryBean;
import com.zs.jianzhi.module_data.bean.RevenueHistoryBean;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.module_data.bean.ServiceHistoryBean;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.utils.SharedPerfencensUtils;
import com.zs.jianzhi.widght.BarChart;
import com.zs.jianzhi.widght.CSearchView;
import com.zs.jianzhi.widght.CurveChart;
import com.zs.jianzhi.widght.DataPoint;
import com.zs.jianzhi.widght.ServiceChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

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
    /**
     * A new Host per test, logged in by setUp.
     */
    private final Host host = new Host();
    /**
     * Every expected date is worked out from this, so the tests do not depend on the day they run.
     */
    private final LocalDate yesterday = LocalDate.now().minusDays(1);

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        host.login("13800000001", "123456");
        // Waits until the badge is present and reads 4 and the customer date holds more than its
        // two brackets, so the tab's requests have answered.
        host.waitFor(() -> host.find("alarm_count_tv") != null && host.text("customer_date_tv").length() > 2 && host.text("alarm_count_tv").equals("4"));
    }

    @Test
    public void sectionsShowTheirFiguresOnChartsScaledByTheServer() {
        assertEquals("星岚酒店-深圳南山科技园店", host.text("store_name_tv"));
        // Revenue and member show yesterday alone; service shows the seven days ending yesterday.
        String day = yesterday.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertEquals("(" + day + ")", host.text("revenue_date_tv"));
        assertEquals("(" + yesterday.minusDays(6).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + "~" + day + ")", host.text("service_date_tv"));
        assertEquals("(" + day + ")", host.text("member_date_tv"));
        for (String row : new String[]{"营收", "RevPAR", "ADR", "OCC", "总回复率", "差评率", "总评论数", "差评数", "日发展会员数", "客户流量"}) {
            assertNotNull(row, host.find(row));
        }
        // The first revenue row; its arrow must match how its value compares with its year-on-year
        // figure.
        View first = ((RecyclerView) host.find("revenue_recyclerView")).getChildAt(0);
        double value = number(first, R.id.item_value_tv), yoy = number(first, R.id.item_yoY_tv);
        int icon = shadowOf(((ImageView) first.findViewById(R.id.item_yoY_iv)).getDrawable()).getCreatedFromResId();
        // For example, 120 against 100 expects the growth icon, 80 the reduce icon, and equal
        // figures the green ring.
        assertEquals(value > yoy ? R.drawable.icon_data_growth : value < yoy ? R.drawable.icon_data_reduce : R.drawable.shape_ring_green, icon);

        // bars (revenue) on the right scale, RevPAR/ADR/OCC lines on the left one, each filling its scale
        BarChart bar = (BarChart) host.find("revenue_chart");
        // The chart's two scale maxima, plus running maxima of the bar values and of the three
        // line values over the seven days.
        float left = getField(bar, "mLeftMaxValue"), right = getField(bar, "mRightMaxValue"), lines = 0, bars = 0;
        List<BarChart.BarBean> days = getField(bar, "sourceList");
        assertEquals(7, days.size());
        for (BarChart.BarBean b : days) {
            bars = Math.max(bars, b.getV());
            lines = Math.max(lines, Math.max(b.getV2(), Math.max(b.getV3(), b.getV4())));
        }
        // Filling means the largest value lies in the top half of its scale: with a right maximum
        // of 1000, a bar of 800 passes but one of 400 would not.
        assertTrue(bars <= right && bars > right / 2 && lines <= left && lines > left / 2);
        // rates on the left (%) scale, comment counts as bars on the right one
        ServiceChart service = (ServiceChart) host.find("service_chart");
        left = getField(service, "mLeftMaxValue");
        right = getField(service, "mRightMaxValue");
        // Every day's reply rate fits the left scale and its comment count the right one.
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
        // Marks the four unread notices read straight through the stub's detail endpoint with the
        // app's token, as another device would.
        for (int id : new int[]{1, 2, 4, 5}) { // read on another device
            HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "api/hr/app/Notify/Detail/" + id).openConnection();
            c.setRequestProperty("Authorization", SharedPerfencensUtils.getInstance().getString("Header"));
            assertEquals(200, c.getResponseCode());
        }
        // A 300 downward swipe on the list is a pull to refresh, which fetches the count again;
        // with none unread the badge view goes away.
        host.swipe("recyclerView", 300);
        host.waitFor(() -> host.find("alarm_count_tv") == null);
        assertEquals("星岚酒店-深圳南山科技园店", host.text("store_name_tv"));
    }

    @Test
    public void storePickerSearchesRefreshesAndPicksTheStoreEveryTabShows() {
        host.tap("store_name_layout");
        // count() counts rows by id in the dump: four stores, one matching the search, and four
        // again after pull to refresh.
        host.waitFor(() -> count("item_name_tv") == 4);
        host.type("searchView_et", "珠海");
        host.enter("searchView_et");
        host.waitFor(() -> count("item_name_tv") == 1);
        host.swipe("store_recyclerView", 300);
        host.waitFor(() -> count("item_name_tv") == 4);
        host.swipe("store_recyclerView", -300); // one page only: nothing more
        assertEquals(4, count("item_name_tv"));

        // Picking a store returns to the main screen showing that store's figures, here none at
        // all.
        host.tap("星岚酒店-珠海横琴店"); // store 5 has no daily figures
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("customer_no_data_iv") != null);
        assertEquals("星岚酒店-珠海横琴店", host.text("store_name_tv"));
        for (String id : new String[]{"revenue_no_data_iv", "service_no_data_iv", "member_no_data_iv"}) assertNotNull(id, host.find(id));
        for (String id : new String[]{"revenue_chart", "service_chart", "curveChart1", "curveChart2"}) assertNull(id, host.find(id));
        // Counted with split and limit -1, so a match at the very end still counts: 3 per row
        // times 10 rows plus 4 placeholders is 34.
        assertEquals(34, host.describe().split("暂无数据", -1).length - 1); // value, yoY, chain of the ten rows; four placeholders
        // The store tab's title must show the picked store too.
        host.tap("门店");
        host.waitFor(() -> host.text("title_tv").equals("星岚酒店-珠海横琴店"));
    }

    @Test
    public void notificationsPageMarkReadOpenAndBackUpdatesTheBadge() {
        host.tap("alarm_iv");
        // The first page holds 10 notices, 4 of them unread; scrolling up loads 2 more.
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
        // Opening the notice marked it read, so one dot is gone on return and the badge drops from
        // 4 to 3 after leaving the list.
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

        // Revenue draws money on the left scale; OCC draws without a unit, and changing type
        // reloads from the first page.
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
        // Rates go on the right scale marked with %.
        assertEquals("%", getField(chart, "rightScaleUnit"));
    }

    @Test
    public void memberHistoryShowsEachLevelAndFiltersByQuarter() {
        host.tap("member_history_tv");
        host.waitFor(() -> count("item_time_tv") == 10);
        assertEquals("会员历史数据", host.text("title_tv"));
        assertEquals(5, count("item_name_tv"));
        for (String level : new String[]{"注册会员", "银卡会员", "金卡会员", "白金会员", "公司会员"}) assertNotNull(level, host.find(level));
        host.swipe("recyclerView", -300);
        // memberRows counts the adapter's rows, not only those on screen.
        host.waitFor(() -> memberRows() == 20);
        host.tap("title_right_layout");
        host.tap("季度");
        host.tap("第一季度");
        host.tap("确定");
        // The quarter's newest row is 31 March, or yesterday while the year is still in its first
        // quarter, e.g. yesterday itself when it falls in February.
        LocalDate last = LocalDate.of(yesterday.getYear(), 3, 31);
        String first = (last.isAfter(yesterday) ? yesterday : last).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        host.waitFor(() -> host.find(first) != null);
        assertEquals("第一季度", host.text("title_right_tv"));
        assertTrue(memberRows() <= 10); // the quarter's first page only
    }

    @Test
    public void scrolledChartsOpenTheCardBySideOnScreenAndNewDataIsRedrawnUnscrolled() {
        // the points whose card opens the other way once the chart is scrolled fully left
        String[] ids = {"revenue_chart", "service_chart", "curveChart1"};
        int[] points = {5, 3, 3};
        for (int k = 0; k < ids.length; k++) {
            View chart = host.find(ids[k]);
            draw(chart, null); // the device's first frame makes the tap points
            host.swipe(ids[k], -300, 0);
            DataPoint point = ((List<DataPoint>) getField(chart, "dataPointList")).get(points[k]);
            // Point x is in chart content coordinates, so the negative scroll offset is added to
            // reach the view's; y is one pixel above the origin line.
            float x = point.getX() + (float) getField(chart, "mOffsetX"), y = (float) getField(chart, "mOriginY") - 1;
            long now = SystemClock.uptimeMillis();
            // A down and an up 50 ms apart at the same spot make a tap on that point.
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            List<RectF> cards = new ArrayList<>();
            draw(chart, cards);
            assertTrue(ids[k], cards.get(0).left >= x); // opens to the right
        }
        for (String id : ids) draw(host.find(id), null); // the frame is drawn: nothing waits to be drawn
        host.swipe("recyclerView", 300);
        // After the refresh each chart's scroll offset is back to 0.
        host.waitFor(() -> (float) getField(host.find("revenue_chart"), "mOffsetX") == 0 && (float) getField(host.find("service_chart"), "mOffsetX") == 0
                && (float) getField(host.find("curveChart1"), "mOffsetX") == 0);
        for (String id : ids) assertTrue(id, host.find(id).isDirty()); // the new data waits to be drawn
        for (String id : new String[]{"revenue_chart", "curveChart1"}) {
            host.swipe(id, -10, 0);
            // Drags are in dp, so at xhdpi, density 2, a 10 drag moves the offset by -20 pixels,
            // within half a pixel.
            assertEquals(id, -10 * host.find(id).getResources().getDisplayMetrics().density, (float) getField(host.find(id), "mOffsetX"), 0.5f);
        }
    }

    @Test
    public void searchBoxHintSlidesBackWhenLeftEmptyAndTheTextTakesItsSize() {
        host.tap("store_name_layout");
        host.waitFor(() -> count("item_name_tv") == 4);
        CSearchView search = (CSearchView) host.find("searchView");
        EditText field = (EditText) host.find("searchView_et");
        View hint = host.find("searchView_tip_layout");
        // Calls the focus listener directly, then lets 400 ms of animation run: focus slides the
        // hint left, and losing focus with the field empty slides it back to 0.
        search.onFocusChange(field, true);
        host.settle(400);
        assertTrue(hint.getTranslationX() < 0);
        search.onFocusChange(field, false);
        host.settle(400);
        assertEquals(0, hint.getTranslationX(), 0.5f);

        // Built from an attribute set alone, the view must still apply searchTextSize: 20sp
        // becomes 20 times the scaled density, 40 pixels at xhdpi with the default font scale.
        EditText sized = new CSearchView(host.current(), Robolectric.buildAttributeSet().addAttribute(R.attr.searchTextSize, "20sp").build()).findViewById(R.id.searchView_et);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, sized.getResources().getDisplayMetrics()), sized.getTextSize(), 0.5f);
    }

    @Test
    public void aPageAddedToAListIsAnnouncedAsRowsInsertedAfterTheShownOnes() {
        // Each adapter gets two rows, then two more; the first argument is where the second pair
        // must be announced.
        Adapter_Revenue revenue = new Adapter_Revenue(host.current());
        assertAppendedAt(2, revenue, revenue::setData, revenue::addData, RevenueHistoryBean.class);
        Adapter_Service service = new Adapter_Service(host.current());
        assertAppendedAt(2, service, service::setData, service::addData, ServiceHistoryBean.class);
        Adapter_Member member = new Adapter_Member(host.current());
        assertAppendedAt(2, member, member::setData, member::addData, MemberHistoryBean.class);
        Adapter_Customer customer = new Adapter_Customer(host.current());
        assertAppendedAt(2, customer, customer::setData, customer::addData, CustomerHistoryBean.class);
        Adapter_Alarm alarm = new Adapter_Alarm(host.current()); // after the empty-state row
        assertAppendedAt(3, alarm, alarm::setData, alarm::addData, WarningBean.class);
        Adapter_StoreList stores = new Adapter_StoreList(host.current());
        // The store list also announces at 3, one row past its two items.
        assertAppendedAt(3, stores, stores::setData, stores::addData, StoreListBean.class);
    }

    @Test
    public void aHistoryRowWithoutFiguresShowsNoneOfAnotherRow() {
        // Gson reads these single-quoted strings; one row has figures, the other none.
        String figures = "{'list':[{'date':'2024/01/02','show':[{'text':'注册会员','value':'3'}]}]}", none = "{'list':[{'date':'2024/01/01','show':[]}]}";
        Adapter_Member member = new Adapter_Member(host.current());
        // The rows are set one after the other into the same list, so the second binding reuses
        // the first row's view.
        assertRebindShowsNoFigures(member, () -> member.setData(new Gson().fromJson(figures, MemberHistoryBean.class).getList()),
                () -> member.setData(new Gson().fromJson(none, MemberHistoryBean.class).getList()));
        Adapter_Customer customer = new Adapter_Customer(host.current());
        assertRebindShowsNoFigures(customer, () -> customer.setData(new Gson().fromJson(figures, CustomerHistoryBean.class).getList()),
                () -> customer.setData(new Gson().fromJson(none, CustomerHistoryBean.class).getList()));
    }

    /**
     * Sets a page of two empty beans, then adds another, and expects a full change for the first
     * and one insert of two rows at start for the second, nothing else.
     */
    private static <T> void assertAppendedAt(int start, RecyclerView.Adapter<?> adapter, Consumer<List<T>> setData, Consumer<List<T>> addData, Class<?> page) {
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                seen.add("all");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                seen.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                seen.add("inserted " + positionStart + "+" + itemCount);
            }
        });
        // Each bean class is read from JSON and its list field taken by reflection, so one helper
        // serves all six page types.
        setData.accept(getField(new Gson().fromJson("{'list':[{},{}]}", page), "list"));
        addData.accept(getField(new Gson().fromJson("{'list':[{},{}]}", page), "list"));
        assertEquals(adapter.getClass().getSimpleName(), "[all, inserted " + start + "+2]", seen.toString());
    }

    private void assertRebindShowsNoFigures(RecyclerView.Adapter<?> adapter, Runnable figures, Runnable none) {
        RecyclerView list = new RecyclerView(host.current());
        list.setLayoutManager(new LinearLayoutManager(host.current()));
        list.setAdapter(adapter);
        for (Runnable rows : new Runnable[]{figures, none}) {
            rows.run();
            // Measuring and laying out 720 by 1000 pixels makes the list bind its rows; repeating
            // it after the second set rebinds the row at position 0.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1000);
        }
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.item_recylerView);
        // The inner grid of that rebound row shows no figures: no adapter, or an empty one.
        assertTrue(adapter.getClass().getSimpleName(), grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
    }

    /** Draws the view as a frame does; the cards (the white boxes of a tapped point) it draws go to cards. */
    private static void draw(View view, List<RectF> cards) {
        // The canvas paints into a bitmap the view's size; only rects drawn in the cards' colour
        // are kept, copied in case the chart reuses the same RectF.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                if (cards != null && paint.getColor() == 0xDDFFFFFF) cards.add(new RectF(rect));
                super.drawRect(rect, paint);
            }
        });
    }

    @Test
    public void customerHistoryShowsEachChannelAndFiltersByMonthAndYear() {
        host.tap("customer_source_history_tv");
        host.waitFor(() -> count("item_time_tv") == 10);
        assertEquals("客源历史数据", host.text("title_tv"));
        assertEquals(5, count("item_name_tv"));
        for (String channel : new String[]{"官方移动端", "官方PC端", "OTA分销", "PMS", "O2O会员通"}) assertNotNull(channel, host.find(channel));
        // Two years back, so the year picker switches to a fully past year whose newest row is 31
        // December.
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
        // The last day of February is 1 March minus a day, which gives 29 in a leap year and 28
        // otherwise.
        host.waitFor(() -> host.find(LocalDate.of(year, 3, 1).minusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))) != null);
        assertEquals("02月", host.text("title_right_tv"));
    }

    private int memberRows() {
        // Rows held by the member adapter inside Adapter_History, including rows not on screen.
        return ((Adapter_History) ((RecyclerView) host.find("recyclerView")).getAdapter()).getMemberAdapter().getItemCount();
    }

    private int unreadDots() {
        RecyclerView list = (RecyclerView) host.find("alarm_RecyclerView");
        int dots = 0;
        // Only attached children are checked, so rows scrolled out of view are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View dot = list.getChildAt(i).findViewById(R.id.item_point_view);
            if (dot != null && dot.getVisibility() == View.VISIBLE) dots++;
        }
        return dots;
    }

    private int count(String id) {
        // Each view in the dump is a line of two spaces, its id, a space and a bracket; splitting
        // with limit -1 gives one more piece than there are matches.
        return host.describe().split("\n  " + id + " \\[", -1).length - 1;
    }

    private static double number(View row, int id) {
        // Strips ¥ and % first, so ¥1200.5 reads as 1200.5.
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString().replaceAll("[¥%]", ""));
    }
}
