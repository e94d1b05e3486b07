/*
 * Calls HttpModel's requests against the stub server through the RxUtil and BaseObserver chain the
 * presenters use, and checks what reaches onSuccess or onFail: password and captcha login,
 * permissions, token rejection, a bank record written and read back, and a page of notices. Calls
 * that need a session first store the login token as the login screen does. A separate local
 * HttpServer checks how the client from Retrofit2Manager keeps cookies across calls.
 */
package com.zs.jianzhi.com_http;

import android.os.Looper;

import com.zs.jianzhi.com_http.rx_net.BaseBean;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_data.bean.WarningBean;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_login.bean.RolePermissionBean;
import com.zs.jianzhi.module_store.beans.BankJsonBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.stubserver.StubServer;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's HttpModel, RxUtil and BaseObserver, composed as the presenters do, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    /**
     * The stub server shared by all tests; its base URL becomes the app's request address.
     */
    private StubServer server;

    /** What a BaseObserver reported: data on onSuccess, the message on onFail. */
    private static class Result<T> {
        /**
         * Set only by onSuccess, while fail is set only by onFail, so a test can tell which
         * callback ran.
         */
        T data;
        String fail;
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // Points the app's request address at the stub server before any request in the test is
        // built.
        UrlUtils.IP = server.url();
    }

    /**
     * Runs one request to its end and returns what the observer got; the test fails with no answer
     * if neither callback ran.
     */
    private <T> Result<T> call(Observable<BaseBean<T>> request) throws InterruptedException {
        Result<T> result = new Result<>();
        CountDownLatch done = new CountDownLatch(1);
        // The same two transformers the presenters apply, in the same order.
        request.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        result.data = t;
                        done.countDown();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        result.fail = errorMsg;
                        done.countDown();
                    }
                });
        // Robolectric's main looper runs posted work only when idled, so this idles it and sleeps
        // 10 ms up to 1000 times, about ten seconds, until a callback counts the latch down.
        for (int i = 0; i < 1000 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("no answer", 0, done.getCount());
        return result;
    }

    /** Stores the token the way Activity_Login.onLoginSuccess does. */
    private void signIn(LoginBean bean) {
        // Later calls in the same test are made as this user.
        SharedPerfencensUtils.getInstance().putString("Header", "Bearer " + bean.getJwtToken());
    }

    @Test
    public void aNewCookieJoinsTheStoredOnesAndReplacesItsNamesake() throws Exception {
        // each path sets the cookie it names; every request reports the cookies it carried
        List<String> carried = new ArrayList<>();
        // Port 0 takes a free port; the handler records the cookies each request carried, sorted
        // by TreeSet, then sets the cookie named by the path without its slash.
        HttpServer cookies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cookies.createContext("/", exchange -> {
            List<String> sent = exchange.getRequestHeaders().get("Cookie");
            carried.add(sent == null ? "" : String.join("; ", new TreeSet<>(sent)));
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1) exchange.getResponseHeaders().add("Set-Cookie", path.substring(1));
            // Length -1 sends no body, so each call can be closed right away.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        cookies.start();
        try {
            // The normal Retrofit's OkHttpClient with the cookie handling it was built with; the
            // URLs below are absolute, so the base address does not matter.
            OkHttpClient client = (OkHttpClient) Retrofit2Manager.getInstance().createRetrofitNormal(UrlUtils.IP).callFactory();
            // Trace: session=1 is stored, lang=zh joins it, session=2 replaces session=1, and the
            // bare path sets nothing but carries both.
            for (String path : new String[]{"/session=1", "/lang=zh", "/session=2", "/"}) {
                String url = "http://127.0.0.1:" + cookies.getAddress().getPort() + path;
                client.newCall(new Request.Builder().url(url).build()).execute().close();
            }
        } finally {
            cookies.stop(0);
        }
        assertEquals("lang=zh; session=2", carried.get(3));
    }

    @Test
    public void passwordLoginChecksThePasswordAndOpensThePermissions() throws Exception {
        // A wrong password reaches onFail with the server's message.
        assertEquals("密码错误", call(HttpModel.getInstance().loginFormPassword("13800000001", "wrong")).fail);

        LoginBean bean = call(HttpModel.getInstance().loginFormPassword("13800000001", "123456")).data;
        assertEquals("1", bean.getHotel().getId());
        signIn(bean);
        // Made as the signed-in user, whose mode list includes A_m_task.
        RolePermissionBean permission = call(HttpModel.getInstance().getPermission()).data;
        assertTrue(permission.getMode().contains("A_m_task"));
    }

    @Test
    public void captchaLoginTakesTheCodeTheServerSent() throws Exception {
        assertNull(call(HttpModel.getInstance().getCode("13800000002")).fail);
        // The stub keeps the code it sent, so the test reads it there.
        String code = server.captcha("13800000002");

        LoginBean bean = call(HttpModel.getInstance().loginFormCode("13800000002", code)).data;
        assertEquals("1002", bean.getUserId());
        // The same code fails a second time: it is good for one login only.
        assertEquals("验证码错误", call(HttpModel.getInstance().loginFormCode("13800000002", code)).fail);
    }

    @Test
    public void unknownTokenIs401AndLoggedOutTokenIsExpired() throws Exception {
        SharedPerfencensUtils.getInstance().putString("Header", "Bearer unknown");
        // An unknown token fails with 401, while one that was issued and then logged out fails
        // with -4.
        assertEquals("401", call(HttpModel.getInstance().getPersonalMsg()).fail);

        signIn(call(HttpModel.getInstance().loginFormPassword("13800000001", "123456")).data);
        call(HttpModel.getInstance().logout());
        assertEquals("-4", call(HttpModel.getInstance().getPersonalMsg()).fail);
    }

    @Test
    public void bankWrittenIsReadBack() throws Exception {
        signIn(call(HttpModel.getInstance().loginFormPassword("13800000001", "123456")).data);
        BankJsonBean bank = new BankJsonBean();
        bank.setBankName("中国农业银行东莞支行");
        bank.setBankNameAccount("6228480000000000001");
        bank.setAccountHolder("东莞星岚酒店有限公司");
        Result<?> saved = call(HttpModel.getInstance().setBank("3", bank));
        assertNull(saved.fail);

        StoreIndexBean2.BankBean read = call(HttpModel.getInstance().getStoreIndex2("3")).data.getBank();
        assertEquals("中国农业银行东莞支行", read.getBankName());
        assertEquals("6228480000000000001", read.getBankNameAccount());
    }

    @Test
    public void secondPageOfNotices() throws Exception {
        signIn(call(HttpModel.getInstance().loginFormPassword("13800000001", "123456")).data);
        // Asking for page 2 returns index 2 of 2 pages, with two notices on it.
        WarningBean page = call(HttpModel.getInstance().getWarring("2")).data;
        assertEquals(2, page.getIndex());
        assertEquals(2, page.getTotalPage());
        assertEquals(2, page.getList().size());
        assertEquals("账号安全提醒", page.getList().get(1).getTitle());
    }
}
