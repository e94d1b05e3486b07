/*
 * Drives the task tab end to end under Robolectric. Each test logs in through one Host, seeds the
 * server with tasks through the app's own HttpModel client, then taps, types and swipes through
 * the screens and checks list sizes, toasts and shown texts. Host.server() is reset before every
 * test, so each test starts from the server's fixed data plus whatever that test publishes. List
 * counts are the data rows plus one or two extra adapter items, so 10 + 1 means one page of ten
 * rows. The last test checks the adapters' append notices directly, without the Host.
 */
package com.zs.jianzhi.module_task;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.yanzhenjie.album.app.gallery.GalleryActivity;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.common.Activity_Preview_Web;

import com.zs.jianzhi.com_http.HttpModel;
import com.zs.jianzhi.host.Host;
import com.zs.jianzhi.module_data.bean.StoreListBean;
import com.zs.jianzhi.module_task.adapter.Adapter_ExecuteStore;
import com.zs.jianzhi.module_task.adapter.Adapter_Task;
import com.zs.jianzhi.module_task.adapter.Adapter_Task_Fragment2;
import com.zs.jianzhi.module_task.bean.FinishTaskJsonBean;
import com.zs.jianzhi.module_task.bean.PushTaskJsonBean;
import com.zs.jianzhi.module_task.bean.TaskListBean;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the task tab: the lists of the current store, finishing, history, publishing and the first-run guides. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskTest {
    /**
     * JUnit makes a new TaskTest instance for every test method, so this Host and its state never
     * carry over from one test to the next.
     */
    private final Host host = new Host();

    @Before
    public void setUp() throws IOException {
        // The reset keeps counts such as 14 pending tasks exact. Without it, tasks published by an
        // earlier test would still be listed.
        Host.server().reset();
    }

    @Test
    public void pendingAndFinishedListsOfTheStore() {
        login();
        // Two hours ahead is under the 12-hour countdown limit, so these rows show a running clock
        // near 02:00:00. The matcher below also accepts 01:5x:xx because time passes before the
        // text is read.
        publish("巡检", stop(2 * 3600_000L), 11, false);
        // Three days ahead is over the limit. These ten are finished at once, so they feed the
        // finished list instead of the pending one.
        publish("盘点", stop(3 * 24 * 3600_000L), 10, true);
        host.tap("任务");
        host.waitFor(() -> host.find("巡检1") != null);
        // the first three pending rows count down the time left when it is under 12 hours ("巡检1" is one of them)
        boolean counting = false;
        // Using |= keeps counting true once any row matches, so the order of the rows does not
        // matter.
        for (String text : texts("item_countDown_tv")) counting |= text.matches("01:5\\d:\\d\\d|02:00:00");
        assertTrue(texts("item_countDown_tv").toString(), counting);
        // Neither published batch has passed its stop time, so the overdue row must come from
        // tasks the server already holds.
        assertTrue(texts("item_countDown_tv").contains("任务超时"));

        // 14 pending tasks: page 2 comes with the scroll to the end
        RecyclerView waits = (RecyclerView) host.find("wait_recyclerView");
        // There are 14 pending tasks: the 11 just published plus the 3 the server already lists
        // (see 3 + 1 in finishingATaskWithAPhoto). At 10 per page, page 1 gives 10 rows plus the
        // extra item.
        assertEquals(10 + 1, waits.getAdapter().getItemCount());
        scrollToEnd("wait_recyclerView");
        // Reaching the end asks for page 2, which adds the last 4 rows: 10 + 4 = 14.
        host.waitFor(() -> waits.getAdapter().getItemCount() == 14 + 1);
        // This swipe brings the newly added rows on screen so that find can see them.
        host.swipe("wait_recyclerView", -300);
        assertNotNull(host.find("夏季消防通道检查"));

        host.tap("已完成任务(");
        host.waitFor(() -> host.find("盘点1") != null);
        assertNotNull(host.find("按时完成"));
        RecyclerView finished = (RecyclerView) host.find("finish_recyclerView");
        scrollToEnd("finish_recyclerView");
        // There are 11 finished tasks: the 10 just finished plus the one already on the server
        // that the next test opens.
        host.waitFor(() -> finished.getAdapter().getItemCount() == 11 + 1);
        host.swipe("finish_recyclerView", -300);
        assertNotNull(host.find("盘点10"));

        // back on the pending list, its pages are not asked for again
        host.tap("待完成任务(");
        scrollToEnd("wait_recyclerView");
        // settle leaves time for a page request to be answered. The count staying at 15 proves
        // that no request was made.
        host.settle(2000);
        assertEquals(14 + 1, waits.getAdapter().getItemCount());

        // a pull brings page 1 again, with what was published meanwhile
        publish("新任务", "2020-01-01 08:00", 1, false);
        // A positive distance pulls down. Up to ten pulls allow for the list not being at its top
        // after the earlier scrolls.
        for (int i = 0; i < 10 && host.find("新任务1") == null; i++) host.swipe("wait_recyclerView", 300);
        assertNotNull(host.find("新任务1"));
        // A refresh replaces the rows with page 1 alone. The count drops from 15 back to 11 even
        // though 15 tasks are now pending.
        assertEquals(10 + 1, waits.getAdapter().getItemCount());

        // The title opens the store picker. Choosing another store reloads the tab with that
        // store's tasks, so a task published for store 1 must be gone.
        host.tap("title_tv");
        host.tap("星岚酒店-广州天河体育中心店");
        host.waitFor(() -> host.find("大堂绿植更换") != null);
        assertEquals("星岚酒店-广州天河体育中心店", host.text("title_tv"));
        assertNull(host.find("巡检1"));
    }

    @Test
    public void pendingTaskToWeChatAndFinishedTaskWithPictures() {
        login();
        host.tap("任务");
        host.waitFor(() -> host.find("夏季消防通道检查") != null);
        host.tap("夏季消防通道检查");
        host.waitFor(() -> host.find("附件1：安全检查纪录表.txt") != null);
        assertNotNull(host.find("#安全管理"));
        assertNotNull(host.find("#消防安全"));
        ShadowLog.clear();
        host.tap("转办");
        boolean handed = false;
        // The SDK's send-request log entry is the only sign that the forward happened. The log is
        // cleared first so that an older entry cannot satisfy the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) handed |= item.tag.startsWith("MicroMsg.SDK") && item.msg.startsWith("sendReq");
        assertTrue("the forward goes to the WeChat SDK", handed);
        host.tap("查看");
        assertTrue(host.current() instanceof Activity_Preview_Web);
        // One back leaves the preview and the next leaves the task detail, returning to the tab.
        host.back();
        host.back();

        host.tap("已完成任务(");
        host.tap("员工服务礼仪培训");
        host.waitFor(() -> host.find("已完成培训，共18人参加") != null);
        assertNotNull(host.find("按时完成！"));
        // Swiping up past the description brings the picture row on screen before it is tapped.
        host.swipe("info_finishDesc_tv", -300);
        host.tap("item_iv");
        assertTrue(host.current() instanceof GalleryActivity);
    }

    @Test
    public void finishingATaskWithAPhoto() {
        login();
        // Camera and storage are granted up front so that no permission prompt interrupts the
        // picture step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.tap("任务");
        host.waitFor(() -> host.find("夏季消防通道检查") != null);
        RecyclerView waits = (RecyclerView) host.find("wait_recyclerView");
        // Nothing is published in this test, so only the server's three pending tasks are listed,
        // plus the extra item.
        assertEquals(3 + 1, waits.getAdapter().getItemCount());
        host.tap("夏季消防通道检查");
        host.waitFor(() -> host.find("完成任务") != null);
        host.tap("完成任务");
        // Tapping without a description, and then without a picture, checks the two validations in
        // their order: description first, picture second.
        host.tap("确认完成");
        assertEquals("请输入完成情况", ShadowToast.getTextOfLatestToast());
        host.type("desc_et", "通道畅通，灭火器均在有效期内");
        host.tap("确认完成");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        answerWithPicture("item_iv");
        RecyclerView pictures = (RecyclerView) host.find("pic_recyclerView");
        // Once the picture is added, the list holds two items.
        host.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        host.tap("确认完成");
        host.waitFor(() -> host.current() instanceof Activity_Task_Info && host.find("按时完成！") != null);
        assertNotNull(host.find("通道畅通，灭火器均在有效期内"));
        // The detail page lists only the one uploaded picture.
        assertEquals(1, ((RecyclerView) host.find("pic_recyclerView")).getAdapter().getItemCount());
        host.back();
        // Coming back reloads the pending list. One of the three tasks is now finished, leaving 2
        // + 1.
        host.waitFor(() -> waits.getAdapter().getItemCount() == 2 + 1);
        host.tap("已完成任务(");
        host.waitFor(() -> host.find("夏季消防通道检查") != null);
    }

    @Test
    public void historyByStore() {
        login();
        // These ten are past due and finished at once, so they end up in the history list.
        publish("旧任务", "2020-01-01 18:00", 10, true);
        host.tap("任务");
        host.tap("历史任务");
        host.waitFor(() -> host.find("客房卫生抽检") != null);
        RecyclerView history = (RecyclerView) host.find("recyclerView");
        assertEquals(10 + 1, history.getAdapter().getItemCount());
        scrollToEnd("recyclerView");
        // There are 12 history tasks: these 10 plus 2 the server already holds for store 1. Page 2
        // adds the last 2.
        host.waitFor(() -> history.getAdapter().getItemCount() == 12 + 1);
        host.swipe("recyclerView", -300);
        assertNotNull(host.find("旧任务10"));

        host.tap("title_tv");
        host.tap("星岚酒店-东莞松山湖店");
        host.waitFor(() -> host.find("厨房食品留样检查") != null);
        // The other store has one history task (1 + 1), which proves the list was replaced and not
        // appended to.
        assertEquals(1 + 1, ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount());
        host.tap("厨房食品留样检查");
        host.waitFor(() -> host.find("留样记录完整") != null);
        assertTrue(host.current() instanceof Activity_Task_Info);
    }

    @Test
    public void publishingATask() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.tap("任务");
        // The right title icon opens the page with the publisher's own tasks and the publish form.
        host.tap("title_right_iv");
        host.waitFor(() -> host.find("大堂绿植更换") != null);
        // Each publish tap with one field missing must toast that field's prompt. The steps below
        // follow the order in which the form checks: title, stop time, first category, second
        // category, description.
        host.tap("发布任务");
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
        host.tap("任务标题");
        host.type("task_title_et", "消防演练");
        host.tap("发布任务");
        assertEquals("请选择最终完成时间", ShadowToast.getTextOfLatestToast());
        host.tap("最终完成时间");
        host.tap("task_time_tv");
        // ">" moves the calendar on one month before the 15th is picked.
        host.tap(">");
        host.tap("15");
        // Tapping outside closes the picker, which leaves the picked day in task_time_tv, as the
        // check below reads.
        host.tap("touch_outside");
        String day = host.text("task_time_tv");
        assertTrue(day, day.matches("\\d{4}-\\d{2}-15"));
        host.tap("发布任务");
        assertEquals("请选择一级类别", ShadowToast.getTextOfLatestToast());
        host.tap("任务类别");
        host.tap("task_type_tv1");
        host.tap("安全管理");
        host.tap("发布任务");
        assertEquals("请选择二级类别", ShadowToast.getTextOfLatestToast());
        host.tap("task_type_tv2");
        host.tap("消防安全");
        host.tap("发布任务");
        assertEquals("请输入任务描述", ShadowToast.getTextOfLatestToast());
        host.tap("任务描述");
        host.type("task_desc_et", "全员参加消防疏散演练");
        host.tap("任务附件");
        // The attachment section needs a swipe to bring its add item on screen.
        host.swipe("任务附件", -200);
        host.tap("item_iv");
        answerWithPicture("选择相册图片");
        RecyclerView files = (RecyclerView) host.find("file_recyclerView");
        host.waitFor(() -> files.getAdapter().getItemCount() == 2);
        host.tap("执行门店必须上传附件");
        host.tap("发布任务");

        // Publishing opens store selection. Its select-all row shows only while the list is
        // unfiltered, as the search below proves.
        host.waitFor(() -> host.current() instanceof Activity_Confirm_Push && host.find("全选") != null);
        host.type("searchView_et", "东莞");
        host.enter("searchView_et");
        // A search narrows the list to matching stores and hides the select-all row.
        host.waitFor(() -> host.find("全选") == null && host.find("星岚酒店-东莞松山湖店") != null);
        assertNull(host.find("星岚酒店-深圳南山科技园店"));
        // Pulling down clears the search and brings back the full list with its select-all row.
        host.swipe("recyclerView", 300);
        host.waitFor(() -> host.find("全选") != null);
        host.tap("全选");
        // checks reads only the rows laid out on screen, so 6 is what fits this screen size and
        // need not be the number of stores.
        assertEquals(Collections.nCopies(6, true), checks());
        host.tap("全选");
        assertEquals(Collections.nCopies(6, false), checks());
        // Exactly one store is chosen, which the detail later shows as one store in all.
        host.tap("星岚酒店-深圳南山科技园店");
        host.tap("确认发布");
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("消防演练") != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        host.tap("消防演练");
        host.waitFor(() -> host.find("已执行：0门店/共1门店") != null);
        assertNotNull(host.find("#消防安全"));
        // One attachment was uploaded, so the detail's file list has one item.
        assertEquals(1, ((RecyclerView) host.find("file_recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void myPublishedTasksAndTheirExecuters() {
        login();
        // The executer list repeats store 1 twelve times. That gives 12 executions, which fill two
        // pages of executers.
        publish("执行", stop(24 * 3600_000L), 1, 12, false);
        publish("巡检", stop(24 * 3600_000L), 10, false);
        host.tap("任务");
        host.tap("title_right_iv");
        host.waitFor(() -> host.find("执行1") != null);
        host.tap("执行1");
        host.waitFor(() -> host.find("已执行：0门店/共12门店") != null);
        host.tap("查看执行详情");
        RecyclerView executers = (RecyclerView) host.find("recyclerView");
        // Executers come 10 per page: 10 + 1 at first, then 12 + 1 after scrolling.
        host.waitFor(() -> executers.getAdapter().getItemCount() == 10 + 1);
        scrollToEnd("recyclerView");
        host.waitFor(() -> executers.getAdapter().getItemCount() == 12 + 1);
        host.tap("待完成");
        host.waitFor(() -> host.current() instanceof Activity_Task_Info && host.find("待完成任务详情") != null);
        host.back();
        host.back();
        // Three backs leave the task info, the executer list and the task detail, in that order.
        host.back();

        RecyclerView mine = (RecyclerView) host.find("myTaskRecyclerView");
        // This list carries two extra items. Page 1 is 10 + 2, and the 13 rows are the 11
        // published plus 2 already on the server.
        assertEquals(10 + 2, mine.getAdapter().getItemCount());
        scrollToEnd("myTaskRecyclerView");
        host.waitFor(() -> mine.getAdapter().getItemCount() == 13 + 2);
        host.swipe("myTaskRecyclerView", -300);
        // The rows must show both states, so tasks still running and tasks already ended are both
        // present.
        assertTrue(texts("item_state_tv").toString(), texts("item_state_tv").containsAll(Arrays.asList("进行中", "已截止")));
        host.tap("治安登记核查");
        host.waitFor(() -> host.find("已执行：1门店/共2门店") != null);
    }

    @Test
    public void firstRunGuidesToTheirEnd() {
        // Logging in directly skips login()'s guide flags, so both guides have not been seen and
        // their masks show.
        host.login("13800000001", "123456");
        host.tap("任务");
        host.waitFor(() -> host.find("点击这里，按提示完成任务") != null);
        assertNotNull(host.find("消防通道检查（示例任务）"));
        host.tap("wait_recyclerView");
        host.waitFor(() -> host.current() instanceof Activity_WaitTask_Info && host.find("点击这里，按提示完成任务") != null);
        host.tap("btnLayout");
        host.waitFor(() -> host.current() instanceof Activity_FinishTask && host.find("点击这里，按提示完成任务") != null);
        // The guide's sample task comes with its finishing text already filled in.
        assertEquals("顺利完成！", host.text("desc_et"));
        host.tap("finishBtn");
        host.waitFor(() -> host.current() instanceof Activity_Task_Info);
        assertNotNull(host.find("已完成！"));
        host.back();
        host.waitFor(() -> host.current() instanceof Activity_Main && host.find("点击这里发布新任务") != null);
        host.tap("title_right_iv");
        host.waitFor(() -> host.find("选择执行门店后，点击发布即可推送任务") != null);
        host.tap("task_message_layout");

        // afterwards: no mask, both pages show the store's own tasks, the tabs answer
        host.waitFor(() -> host.find("大堂绿植更换") != null);
        assertNull(host.find("选择执行门店后，点击发布即可推送任务"));
        // Going back to the first page must show the store's real tasks and no sample task.
        host.tap("title_left_iv");
        host.waitFor(() -> host.find("夏季消防通道检查") != null);
        assertNull(host.find("消防通道检查（示例任务）"));
        host.tap("我的");
        // The other tab replaces the task tab, so none of its rows can be found.
        assertNull(host.find("夏季消防通道检查"));
    }

    @Test
    public void skippingTheGuides() {
        host.login("13800000001", "123456");
        host.tap("任务");
        host.waitFor(() -> host.find("点击这里，按提示完成任务") != null);
        // Skipping the first guide leads straight to the second. Skipping that one ends the
        // guides.
        host.tap("guide_skip_iv");
        host.waitFor(() -> host.find("点击这里发布新任务") != null);
        host.tap("跳过");
        host.waitFor(() -> host.find("夏季消防通道检查") != null);
        assertNull(host.find("点击这里发布新任务"));
        host.tap("title_right_iv");
        host.waitFor(() -> host.find("大堂绿植更换") != null);
        host.tap("我的");
        assertNull(host.find("大堂绿植更换"));
    }

    @Test
    public void aPickedPictureThatCannotBeReadIsNotUploaded() throws IOException {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.tap("任务");
        host.tap("title_right_iv");
        host.waitFor(() -> host.find("大堂绿植更换") != null);
        host.tap("任务附件");
        host.swipe("任务附件", -200);
        host.tap("item_iv");
        host.tap("选择相册图片");
        // The picked file holds text, not image data, so decoding it as a picture fails.
        File broken = new File(host.current().getExternalCacheDir(), "broken.jpg");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("no picture".getBytes("UTF-8"));
        }
        host.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        host.settle(1000);
        // The list still has only its single starting item, so the unreadable file was not added.
        assertEquals(1, ((RecyclerView) host.find("file_recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void furtherPagesAreInsertedAfterTheRowsShown() {
        // A plain Activity gives the adapters a context without the Host or the server.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Adapter_Task tasks = new Adapter_Task(activity, 1);
        tasks.setData(rows(10));
        // For each adapter, appending a page after a first page of ten must be reported as one
        // insertion after the items shown.
        assertInsertedAtEnd(tasks, () -> tasks.addData(rows(4)));
        Adapter_Task_Fragment2 mine = new Adapter_Task_Fragment2(activity);
        mine.setData(rows(10));
        assertInsertedAtEnd(mine, () -> mine.addData(rows(3)));
        Adapter_ExecuteStore stores = new Adapter_ExecuteStore(activity);
        List<StoreListBean.ListBean> page = new ArrayList<>();
        for (int i = 1; i <= 10; i++) page.add(new StoreListBean.ListBean());
        stores.setData(page, false);
        // Two beans from the first page are reused. Only the count matters to the check.
        assertInsertedAtEnd(stores, () -> stores.addData(page.subList(0, 2)));
    }

    /** The list is told that the rows the append adds were inserted after those it shows, and nothing else. */
    private static void assertInsertedAtEnd(RecyclerView.Adapter<?> adapter, Runnable append) {
        // This is counted before appending so that it is the first new position. For Adapter_Task,
        // 11 shown and 15 afterwards expect "inserted 11,4".
        int shown = adapter.getItemCount();
        List<String> told = new ArrayList<>();
        // Only range changes and inserts are recorded. A full data-set change records nothing,
        // which leaves told empty and still fails the check.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                told.add("changed " + start + "," + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "," + count);
            }
        });
        append.run();
        // Expecting exactly one entry rejects extra change notices as well as a wrong start or
        // count.
        assertEquals(Collections.singletonList("inserted " + shown + "," + (adapter.getItemCount() - shown)), told);
    }

    private static List<TaskListBean.ListBean> rows(int n) {
        List<TaskListBean.ListBean> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            TaskListBean.ListBean row = new TaskListBean.ListBean();
            // Only the title is set, because nothing else is read from these rows.
            row.setTitle("任务" + i);
            out.add(row);
        }
        return out;
    }

    private void login() {
        // Both guides are marked as seen before logging in, which keeps their masks off the task
        // tab.
        SharedPerfencensUtils.getInstance().putBoolean("guide_task_wait", true);
        SharedPerfencensUtils.getInstance().putBoolean("guide_task_push", true);
        host.login("13800000001", "123456");
    }

    /** Tasks for store 1 (each to it executions times) sent by the logged-in publisher through the app's client; finished by the store when asked. */
    private static void publish(String title, String stop, int count, boolean finish) {
        publish(title, stop, count, 1, finish);
    }

    /**
     * Each task must come back with code 0. blockingFirst waits for the reply, so the tasks exist
     * before the screens load them.
     */
    private static void publish(String title, String stop, int count, int executions, boolean finish) {
        for (int i = 1; i <= count; i++) {
            PushTaskJsonBean task = new PushTaskJsonBean();
            task.setTitle(title + i);
            task.setStopDate(stop);
            task.setContents(title);
            task.setFirstLv("1");
            task.setSecondLv("11");
            PushTaskJsonBean.ExecutersBean store = new PushTaskJsonBean.ExecutersBean();
            store.setId(1);
            // nCopies repeats one store bean, so executions is how many times store 1 executes the
            // task, for example 12 in myPublishedTasksAndTheirExecuters.
            task.setExecuters(Collections.nCopies(executions, store));
            assertEquals(0, HttpModel.getInstance().pushTask(task).blockingFirst().getCode());
        }
        if (!finish) return;
        List<Integer> ids = new ArrayList<>();
        // Store 1's pending pages are read up to getTotalPage and the matching ids collected. All
        // ids are gathered before any task is finished, so finishing does not shift the pages
        // still being read.
        for (int page = 1; ; page++) {
            TaskListBean list = HttpModel.getInstance().getWaitTaskList("1", String.valueOf(page)).blockingFirst().getData();
            for (TaskListBean.ListBean row : list.getList()) if (row.getTitle().startsWith(title)) ids.add(row.getId());
            if (page >= list.getTotalPage()) break;
        }
        for (int id : ids) {
            FinishTaskJsonBean done = new FinishTaskJsonBean();
            done.setRemark("完成");
            assertEquals(0, HttpModel.getInstance().finishTask(String.valueOf(id), done).blockingFirst().getCode());
        }
    }

    private static String stop(long fromNow) {
        // Formats the time fromNow milliseconds ahead to the minute, in the default locale and
        // time zone. For example, stop(2 * 3600_000L) at 09:30 gives 11:30 that day.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + fromNow));
    }

    /** The user swipes the list up until its end shows. */
    private void scrollToEnd(String list) {
        RecyclerView view = (RecyclerView) host.find(list);
        // Swipes up to ten times while more content lies below. One more swipe is always made,
        // because at the end a swipe is what asks for the next page in the tests above.
        for (int i = 0; i < 10 && view.canScrollVertically(1); i++) host.swipe(list, -300);
        host.swipe(list, -300);
    }

    /** The user taps the view; the camera or album app the app asks answers with a picture, as a device's would. */
    private void answerWithPicture(String textOrId) {
        host.tap(textOrId);
        // outside returns the intent the app started toward another app. Its action chooses how
        // the answer is built below.
        Intent request = host.outside();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Intent answer = new Intent();
        File cache = host.current().getExternalCacheDir();
        try {
            OutputStream out;
            // A camera request names its output file and expects that file to be written, with no
            // data in the answer. An album request expects the picked picture's Uri as data.
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                // the file behind the app's FileProvider path "cache" (its external cache directory)
                Uri asked = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // Dropping "/cache" from the Uri path turns "/cache/x.jpg" into "x.jpg" under the
                // external cache directory.
                out = new FileOutputStream(new File(cache, asked.getPath().substring("/cache".length())));
            } else {
                File picked = new File(cache, "picked.jpg");
                answer.setData(Uri.fromFile(picked));
                out = new FileOutputStream(picked);
            }
            // A real 64×48 JPEG is written, so the app receives a picture it can decode.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            // The checked IOException is wrapped so that callers need no throws clause, and a
            // failed write still fails the test.
            throw new IllegalStateException(e);
        }
        host.answerOutside(Activity.RESULT_OK, answer);
    }

    /** The ticks of the store list's check boxes, top down. */
    private List<Boolean> checks() {
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        List<Boolean> out = new ArrayList<>();
        // Only children that are laid out are read, so rows scrolled off screen are not included.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((CheckBox) list.getChildAt(i).findViewById(R.id.item_cb)).isChecked());
        return out;
    }

    private List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        // Each dump line that starts with the id and a space is one view. The text after its first
        // "] " is taken as that view's text, so the list keeps the dump's order.
        for (String line : host.describe().split("\n")) {
            if (line.trim().startsWith(id + " ")) out.add(line.substring(line.indexOf("] ") + 2));
        }
        return out;
    }
}
