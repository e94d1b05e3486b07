/*
 * Robolectric tests of the shared plumbing. deliver runs a reply through the two RxUtil
 * transformers the presenters use, into a BaseObserver that records whatever arrives, so each
 * assertion reads what a screen would receive. The remaining tests drive BasePresenter, MD5 and
 * the RolePermissions singleton directly.
 */
package com.zs.jianzhi;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.base.IView;
import com.zs.jianzhi.com_http.rx_net.BaseBean;
import com.zs.jianzhi.com_http.rx_net.BaseObserver;
import com.zs.jianzhi.com_http.rx_net.RxUtil;
import com.zs.jianzhi.module_login.bean.LoginBean;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: the reply envelope, the presenter's view, MD5 and role permissions. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /** Runs a reply through the presenters' compose chain and returns what BaseObserver handed on. */
    private static List<Object> deliver(Observable<BaseBean<LoginBean>> reply) throws Exception {
        List<Object> out = new ArrayList<>();
        reply.compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // Records a null bean as the string "null", so the test can assert on a
                        // success that carried no data.
                        out.add(bean == null ? "null" : bean);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        out.add("fail:" + errorMsg);
                    }
                });
        // Waits at most 200 rounds of 10 ms, idling the main looper each round so posted
        // deliveries run. If nothing arrives, the list comes back empty and get(0) fails the test.
        for (int i = 0; i < 200 && out.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out;
    }

    private static Observable<BaseBean<LoginBean>> envelope(String json) {
        // The TypeToken subclass carries the full generic type, so Gson builds data as a
        // LoginBean.
        return Observable.just(new Gson().<BaseBean<LoginBean>>fromJson(json,
                new TypeToken<BaseBean<LoginBean>>() { }.getType()));
    }

    @Test
    public void envelopeReachesTheObserverAsBaseObserverReadsIt() throws Exception {
        Object ok = deliver(envelope("{\"code\":0,\"msg\":\"ok\",\"data\":{\"userId\":\"7\",\"jwtToken\":\"t\"}}")).get(0);
        assertEquals("7", ((LoginBean) ok).getUserId());
        // A non-zero code fails with the server's msg as the text.
        assertEquals("fail:密码错误", deliver(envelope("{\"code\":1,\"msg\":\"密码错误\"}")).get(0));
        // Code -4 differs: the failure text is the code itself, not msg.
        assertEquals("fail:-4", deliver(envelope("{\"code\":-4,\"msg\":\"expired\"}")).get(0));
        // Code 0 without data is still a success, with a null bean.
        assertEquals("null", deliver(envelope("{\"code\":0,\"msg\":\"ok\"}")).get(0));
        HttpException unauthorized = new HttpException(Response.error(401,
                ResponseBody.create(MediaType.parse("text/plain"), "")));
        // An HTTP error from Retrofit fails with its status code as the text.
        assertEquals("fail:401", deliver(Observable.error(unauthorized)).get(0));
    }

    @Test
    public void aDetachedPresenterNoLongerReachesItsScreen() {
        List<String> shown = new ArrayList<>();
        IView screen = new IView() {
            @Override
            public void toast(String msg) {
                shown.add(msg);
            }

            @Override
            public void toast(int resId) {
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void hideLoadingDialog() {
            }
        };
        BasePresenter<IView> presenter = new BasePresenter<>();
        presenter.attachView(screen);
        presenter.getView().toast("attached");
        presenter.detachView();
        // After detachView, getView still returns something callable that does not reach the
        // screen, so a late call neither throws nor shows anything.
        presenter.getView().toast("detached");
        assertEquals("[attached]", shown.toString());
        assertFalse(presenter.isAttached());
    }

    @Test
    public void md5IsLowerCaseHex() {
        // A fixed digest pins both the UTF-8 encoding and the lower-case hex.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5("123456"));
    }

    @Test
    public void rolePermissionsFollowTheKeysSet() {
        RolePermissions permissions = RolePermissions.getInstance();
        // The singleton keeps its flags between tests, so it is reset first.
        permissions.initPermissionMap();
        // Setting one key turns on only its flag: task is on, data stays off.
        permissions.setPermissionState("A_m_task");
        assertTrue(permissions.isHaveTask());
        assertFalse(permissions.isHaveData());
        // A second init clears flags set earlier rather than only filling defaults.
        permissions.initPermissionMap();
        assertFalse(permissions.isHaveTask());
    }
}
