/*
 * Drives the store tab and the screens it opens: the store page and its switches, bank, room
 * types, investors, ranking, the address picker and a second account's role limits, plus adapter
 * tests that build views by hand in a bare activity. Most tests begin with openStore, which logs
 * in and skips the first-run guide; setUp resets the server so edits from one test never show in
 * the next. touch sends raw MotionEvents where Host's taps and swipes are not enough, such as
 * dragging inside a list or tapping a map at a chosen spot.
 */
package com.zs.jianzhi.module_store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_store.adapter.Adapter_Rank;
import com.zs.jianzhi.module_store.adapter.Adapter_Store_UI;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.beans.StoreRankListBean;
import com.zs.jianzhi.module_store.beans.StoreUpdateBodyBean;
import com.zs.jianzhi.module_store.fragment.Fragment_Store_Rank;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store tab of a logged-in manager and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @After
    public void tearDown() {
        // Clears the position property the address test sets, so it never reaches later tests.
        System.clearProperty("amap.location");
    }

    /** Logs in as the manager and opens the store tab, skipping its first-run guide. */
    private void openStore() {
        host.login("13800000001", "123456");
        host.tap("门店");
        // The guide's skip button appears only once the tab has loaded, so the tap waits for it.
        host.waitFor(() -> host.find("跳过") != null);
        host.tap("跳过");
    }

    private void waitText(String text) {
        // Polls until host.find returns a view for this text.
        host.waitFor(() -> host.find(text) != null);
    }

    /** A finger on the view at the given fraction of its size, moved by dx, dy pixels (none: a tap). */
    private void touch(View v, float fx, float fy, float dx, float dy) {
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left in window coordinates, the ones the root
        // view's dispatchTouchEvent expects.
        v.getLocationInWindow(at);
        // A view at (0, 100) sized 360 by 200, with fx 0.5 and fy 0.8, is touched at (180, 260).
        float x = at[0] + v.getWidth() * fx, y = at[1] + v.getHeight() * fy;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        // Every event shares downTime t and goes to the root, so the normal touch path picks the
        // target view.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart reach the full offset in equal steps: with dy -400 each step is 40
        // px up. With dx and dy both 0 the loop is skipped and the touch is a tap.
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // The up lands at the end point 200 ms after the down; settle then lets any fling, load or
        // animation finish.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        host.settle(600);
    }

    @Test
    public void storePageShowsTheStoreRefreshesAndSwitchesStores() {
        openStore();
        // Pulling the list down by 400 px refreshes it.
        host.swipe("store_ui_recyclerView", 400);
        assertEquals("XL-SZ-001", host.text("code_tv"));
        assertEquals("营业中", host.text("state_tv"));
        assertEquals("深圳星岚酒店管理有限公司", host.text("brand_tv"));
        assertEquals("华南区-深圳", host.text("area_tv"));
        assertNotNull(host.find("深圳市南山区科技南十二路18号"));
        assertTrue(host.text("store_rank_tv").matches("第\\d\\d名"));
        // The switch icons keep their state in the view tag, true for on.
        assertEquals(true, host.find("store_item1_iv1").getTag());
        assertEquals(false, host.find("store_item1_iv4").getTag());

        // Turns item 4 on in the server directly; the page shows it only after the next refresh
        // pull.
        HttpModel.getInstance().updateStoreItem("1", new StoreUpdateBodyBean(4, true)).blockingFirst();
        host.swipe("store_ui_recyclerView", 400);
        host.waitFor(() -> Boolean.TRUE.equals(host.find("store_item1_iv4").getTag()));

        // Tapping the title opens the store list; picking one reloads the main screen with that
        // store's code and name.
        host.tap("title_tv");
        waitText("星岚酒店-广州天河体育中心店");
        host.tap("星岚酒店-广州天河体育中心店");
        host.waitFor(() -> host.current() instanceof Activity_Main && "XL-GZ-002".equals(host.text("code_tv")));
        assertEquals("星岚酒店-广州天河体育中心店", host.text("title_tv"));
    }

    @Test
    public void parkingSwitchIsConfirmedSavedAndShown() {
        openStore();
        host.tap("停车场");
        // Turning the parking switch off first asks for confirmation.
        assertNotNull(host.find("确定关闭门店停车场吗？"));
        host.tap("确定");
        host.waitFor(() -> Boolean.FALSE.equals(host.find("store_item1_iv1").getTag()));
        // The server holds the new value too, not only the icon.
        assertEquals(false, HttpModel.getInstance().getStoreIndex2("1").blockingFirst().getData().isHaveParkingLot());
    }

    @Test
    public void bankIsCheckedSavedAndShown() {
        openStore();
        host.tap("银行账号信息");
        assertEquals("755912345610801", host.text("bank_account_tv"));
        host.tap("bank_name_tv");
        assertTrue(host.current() instanceof Activity_Setting_Bank);
        assertEquals("招商银行深圳科技园支行", host.text("bank_et"));
        host.type("bank_et", "");
        // An empty bank name is rejected before anything is sent.
        host.tap("comfirmBtn");
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        host.type("bank_et", "中国银行深圳分行");
        host.tap("comfirmBtn");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Back on the main screen, the bank name shown is the saved one.
        host.waitFor(() -> host.current() instanceof Activity_Main && "中国银行深圳分行".equals(host.text("bank_name_tv")));
    }

    @Test
    public void roomTypesAreAddedRemovedSavedAndShown() {
        openStore();
        host.swipe("store_ui_recyclerView", -300);
        host.tap("房型房量");
        host.tap("高级大床房");
        assertTrue(host.current() instanceof Activity_Setting_Room);
        ViewGroup single = (ViewGroup) host.find("room_view_layout1");
        // Deleting the second row leaves three, so the seeded room type has four rows; each row is
        // removed by a raw tap on its delete icon.
        touch(single.getChildAt(1).findViewById(R.id.view_del_iv), 0.5f, 0.5f, 0, 0);
        assertEquals(3, single.getChildCount());
        // After the first row goes too, the row now at index 1 gets a new type name.
        touch(single.getChildAt(0).findViewById(R.id.view_del_iv), 0.5f, 0.5f, 0, 0);
        ((EditText) single.getChildAt(1).findViewById(R.id.view_type_et)).setText("豪华大床房");
        host.tap("addViewBtn");
        // A row with a type but no count is rejected, and the toast names that type.
        assertEquals("请完善豪华大床房房量信息", ShadowToast.getTextOfLatestToast());
        ((EditText) single.getChildAt(1).findViewById(R.id.view_count_et)).setText("5");
        host.tap("addViewBtn");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("豪华大床房:") != null);
        // The store page lists the saved types with their counts; the deleted type is gone.
        assertNull(host.find("标准大床房:"));
        assertNotNull(host.find("5间"));
    }

    @Test
    public void investorsAreLookedUpAddedViewedAndDeleted() {
        openStore();
        host.swipe("store_ui_recyclerView", -300);
        host.tap("投资人信息");
        host.swipe("store_ui_recyclerView", -300);
        host.tap("添加投资人");
        host.type("phone_et", "13700000003");
        // A known phone fills the name from the lookup and locks the field.
        assertEquals("赵国栋", host.text("contact_et"));
        assertFalse(host.find("contact_et").isEnabled());
        host.tap("确定添加");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("赵国栋") != null);

        host.tap("赵国栋");
        assertEquals("投资人信息", host.text("title_tv"));
        assertEquals("zhaoguodong@example.com", host.text("email_et"));
        host.back();

        // A short leftward swipe on the row reveals its delete button.
        host.swipe("赵国栋", -150, 0);
        host.tap("删除");
        host.tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The other investor must stay while the deleted one is gone.
        host.waitFor(() -> host.find("赵国栋") == null && host.find("李美玲") != null);
    }

    @Test
    public void investorLookupOfAnUnknownPhoneAddsANewPerson() {
        openStore();
        host.swipe("store_ui_recyclerView", -300);
        host.tap("投资人信息");
        host.swipe("store_ui_recyclerView", -300);
        host.tap("添加投资人");
        host.type("phone_et", "13700000003");
        // Changing to an unknown number clears the name and unlocks the field, so the lookup works
        // both ways.
        host.type("phone_et", "13911112222");
        assertEquals("", host.text("contact_et"));
        assertTrue(host.find("contact_et").isEnabled());
        host.tap("确定添加");
        // A new person needs a name before adding.
        assertEquals("请输入投资人姓名", ShadowToast.getTextOfLatestToast());
        host.type("contact_et", "孙新");
        host.type("email_et", "sunxin@example.com");
        host.tap("确定添加");
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("孙新") != null);
        host.tap("添加投资人");
        // The lookup still finds the earlier person after a new one was added.
        host.type("phone_et", "13700000003");
        assertEquals("赵国栋", host.text("contact_et"));
    }

    @Test
    public void rankingShowsTheStoreAndPagesTheWeeklyLists() {
        openStore();
        String rank = host.text("store_rank_tv");
        host.tap("门店排名");
        waitText("星岚酒店-佛山千灯湖店");
        // The pager adapter hands back the pages' fragments, so their views can be read without
        // switching tabs.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) host.find("rank_viewPager")).getAdapter();
        View page = pages.getItem(0).getView();
        // The header of the first page shows the same rank as the store page, without the wrapping
        // "第…名".
        assertEquals(rank, "第" + ((TextView) page.findViewById(R.id.item_rank_tv)).getText() + "名");
        TextView mine = (TextView) host.find("星岚酒店-深圳南山科技园店");
        assertEquals(R.id.item_name_tv, mine.getId());
        // The user's own store is drawn in the theme colour, other stores in color_content_sel.
        assertEquals(host.current().getResources().getColor(R.color.color_theme), mine.getCurrentTextColor());
        assertEquals(host.current().getResources().getColor(R.color.color_content_sel),
                ((TextView) host.find("星岚酒店-佛山千灯湖店")).getCurrentTextColor());
        // Dragging up from 80% of the list's height loads further pages until the no-more-data row
        // shows.
        touch(page.findViewById(R.id.recyclerView), 0.5f, 0.8f, 0, -400);
        assertNotNull(host.find("没有更多数据"));
        TextView revParRank = pages.getItem(1).getView().findViewById(R.id.item_rank_tv);
        // The second page shows "00" until its tab is first opened and it loads.
        assertEquals("00", revParRank.getText().toString());
        host.tap("RevPAR");
        host.waitFor(() -> !"00".equals(revParRank.getText().toString()));

        // another store picked on RevPAR: 营收, shown before, shows that store's rank and mark too
        host.tap("title_tv");
        host.tap("星岚酒店-广州天河体育中心店");
        host.tap("营收");
        // The expected rank, zero padded to two digits as the header shows it: 7 becomes "07".
        String picked = String.format("%02d", HttpModel.getInstance().onGetRank("2", 0, 1).blockingFirst().getData().getRanking());
        host.waitFor(() -> picked.equals(((TextView) page.findViewById(R.id.item_rank_tv)).getText().toString()));
        ArrayList<View> rows = new ArrayList<>();
        page.findViewsWithText(rows, "星岚酒店-广州天河体育中心店", View.FIND_VIEWS_WITH_TEXT);
        // The picked store's row on the first page carries the highlight colour as well.
        assertEquals(host.current().getResources().getColor(R.color.color_theme), ((TextView) rows.get(0)).getCurrentTextColor());
    }

    @Test
    public void guideLeadsToTheBankSetting() {
        host.login("13800000001", "123456");
        host.tap("门店");
        host.waitFor(() -> host.find("跳过") != null);
        // Without skipping, the guide stays on and tapping the bank item shows its next hint.
        host.tap("银行账号信息");
        host.waitFor(() -> host.find("点击这里编辑银行账户信息") != null);
        host.tap("bank_name_tv");
        host.waitFor(() -> host.current() instanceof Activity_Setting_Bank);
        assertEquals("招商银行深圳科技园支行", host.text("bank_et"));
    }

    @Test
    public void supervisorOnlySeesWhatTheRoleAllows() {
        host.login("13800000002", "654321");
        host.tap("门店");
        host.waitFor(() -> host.find("code_tv") != null && "XL-GZ-002".equals(host.text("code_tv")));
        // This role gets no first-run guide.
        assertNull(host.find("跳过"));
        host.tap("停车场");
        // Tapping parking brings no confirm dialog, so the switch cannot be changed in this role.
        assertNull(host.find("确定"));
        host.swipe("store_ui_recyclerView", -300);
        host.tap("银行账号信息");
        // Tapping the bank name does not leave the main screen, as the last assertion checks.
        host.tap("bank_name_tv");
        host.swipe("store_ui_recyclerView", -300);
        host.tap("投资人信息");
        host.swipe("store_ui_recyclerView", -300);
        assertNotNull(host.find("赵国栋"));
        // The investor list shows, but without an add entry.
        assertNull(host.find("添加投资人"));
        assertTrue(host.current() instanceof Activity_Main);
    }

    @Test
    public void addressIsLocatedSearchedPickedTypedAndSaved() {
        // Only latitude and longitude here, with no address part.
        System.setProperty("amap.location", "22.5364,113.9736");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openStore();
        host.swipe("store_ui_recyclerView", 400);
        host.tap("view");
        assertEquals("深圳市南山区科技南十二路18号", host.text("address_address_et"));
        host.tap("address_location_iv");
        // The locate button lists places near that position; tapping the map then fills the
        // address from the map point.
        waitText("世界之窗");
        host.tap("setting_mapView");
        assertEquals("广东省深圳市南山区深南大道9037号", host.text("address_address_et"));

        // Typing a query and then sending the keyboard's search action lists matching places.
        host.type("searchView_et", "深圳");
        ((EditText) host.find("searchView_et")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle(300);
        host.tap("深圳北站");
        assertEquals("广东省深圳市龙华区致远中路28号深圳北站", host.text("address_address_et"));
        // Picking a result fills the address and the latitude, shown to two decimals.
        assertEquals("22.61", host.text("address_lat_et"));
        touch(host.find("setting_mapView"), 0.3f, 0.3f, 0, 0);
        assertEquals("广东省深圳市龙华区致远中路28号", host.text("address_address_et"));
        // The latitude field's tag must differ from the picked result's value, so the map tap
        // replaced the chosen point.
        assertFalse("22.6097".equals(host.find("address_lat_et").getTag()));

        // Typing an address looks it up and fills both coordinates, shown to two decimals.
        host.type("address_address_et", "广州塔");
        assertEquals("23.11", host.text("address_lat_et"));
        assertEquals("113.32", host.text("address_lon_et"));
        host.tap("经纬");
        // On the coordinates tab the address is looked up from the typed point instead.
        host.type("lanlot_lat_et", "30.2588");
        host.type("lanlot_lon_et", "120.1513");
        assertEquals("浙江省杭州市西湖区北山街1号", host.text("lanlot_address_et"));
        host.tap("确认设置");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("浙江省杭州市西湖区北山街1号") != null);
    }

    @Test
    public void coordinateFieldsTakeALonePointOrMinusSign() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openStore();
        host.swipe("store_ui_recyclerView", 400);
        host.tap("view");
        host.tap("经纬");
        // A lone point or minus sign is taken as typing in progress and rejected only on save,
        // with the coordinate toast.
        host.type("lanlot_lat_et", ".");
        host.type("lanlot_lon_et", "-");
        host.tap("地址");
        host.type("address_lat_et", "-");
        host.tap("确认设置");
        assertEquals("请输入门店坐标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomRowsKeepTheirOwnTextsWhenTheScreenIsRecreated() {
        openStore();
        host.swipe("store_ui_recyclerView", -300);
        host.tap("房型房量");
        host.tap("高级大床房");
        // A second room screen built from the same intent, so recreate acts on a screen the test
        // controls.
        ActivityController<Activity_Setting_Room> screen = Robolectric.buildActivity(Activity_Setting_Room.class, host.current().getIntent()).setup();
        screen.recreate();
        // After recreation each row keeps its own type text, in order.
        assertEquals(Arrays.asList("标准大床房", "高级大床房"), roomTypes(screen.get()));
    }

    private static List<String> roomTypes(Activity screen) {
        ViewGroup single = screen.findViewById(R.id.room_view_layout1);
        List<String> out = new ArrayList<>();
        // Reads the type field of every row in the first room layout.
        for (int i = 0; i < single.getChildCount(); i++) out.add(((EditText) single.getChildAt(i).findViewById(R.id.view_type_et)).getText().toString());
        return out;
    }

    @Test
    public void storeTabWithoutAStoreLetsTheUserGoOn() {
        host.login("13800000001", "123456");
        // no store saved: the store tab sends nothing
        SharedPerfencensUtils.getInstance().putString("storeId", "");
        host.tap("门店");
        host.settle(1000);
        host.tap("我的");
        // The me tab must still load after the store tab was opened with no store.
        host.waitFor(() -> host.find("contact_tv") != null);
    }

    @Test
    public void storeDataBeforeTheListLaysOut() {
        // Built on a bare activity with null as the second argument and never attached to a list,
        // so no holder exists.
        Adapter_Store_UI ui = new Adapter_Store_UI(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ui.setDatas(new StoreIndexBean2());
        ui.clearUiData();
        // clearUiData with no bound holder must leave the holder null.
        assertNull(ui.getHolder());
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void rankListScrollsAfterAFailedRefresh() {
        // The short screen set above keeps the rank list long enough to scroll.
        host.login("13800000001", "123456");
        host.start(new Intent(host.current(), Activity_Store_Rank.class), null);
        waitText("星岚酒店-佛山千灯湖店");
        Fragment_Store_Rank first = (Fragment_Store_Rank) ((FragmentPagerAdapter) ((ViewPager) host.find("rank_viewPager")).getAdapter()).getItem(0);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        // a store the server no longer has: the refresh fails
        first.setStoreID("999");
        // Pulls down from 30% of the list's height to refresh, which fails for the unknown store.
        touch(list, 0.5f, 0.3f, 0, 300);
        host.settle(1500);
        touch(list, 0.5f, 0.8f, 0, -100);
        // -1 asks whether the list can scroll back toward its top, so true means the drag still
        // moved it after the failed refresh.
        assertTrue(list.canScrollVertically(-1));
    }

    @Test
    public void rankPagesAppendBelowTheRowsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter_Rank adapter = new Adapter_Rank(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Ten rows, then five more appended as the next page.
        adapter.setData(rows(1, 10));
        host.settle(100);
        adapter.addData(rows(11, 5));
        list.scrollToPosition(16);
        host.settle(100);
        // Row i sits at adapter position i + 1, so position 11 holds row 10 and position 16 holds
        // row 15.
        View former = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("门店10", ((TextView) former.findViewById(R.id.item_name_tv)).getText().toString());
        // The former last row now has the plain white background.
        assertEquals(R.color.white, shadowOf(former.findViewById(R.id.item_rank_layout).getBackground()).getCreatedFromResId());
        View last = list.findViewHolderForAdapterPosition(16).itemView;
        assertEquals("门店15", ((TextView) last.findViewById(R.id.item_name_tv)).getText().toString());
        // Only the new last row takes the shape with rounded bottom corners.
        assertEquals(R.drawable.shape_bottom_l_r_5_white, shadowOf(last.findViewById(R.id.item_rank_layout).getBackground()).getCreatedFromResId());
    }

    private static List<StoreRankListBean.PagerBean.ListBean> rows(int from, int n) {
        StringBuilder json = new StringBuilder("[");
        // Builds lenient JSON, which Gson's fromJson accepts: rows(11, 2) gives
        // "[{ranking:11,name:'门店11'},{ranking:12,name:'门店12'}]".
        for (int i = from; i < from + n; i++) json.append(i > from ? "," : "").append("{ranking:").append(i).append(",name:'门店").append(i).append("'}");
        return new Gson().fromJson(json + "]", new TypeToken<List<StoreRankListBean.PagerBean.ListBean>>() {}.getType());
    }
}
