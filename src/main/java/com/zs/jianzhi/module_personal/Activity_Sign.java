/*
 * Runs a store sign-in screen with a header showing today's weekday and date, a map with the
 * device's position, and a paged, pull-to-refresh list of past sign records loaded through
 * SignPresenter. A sign tap first makes sure the store's coordinates are cached in preferences,
 * fetching them through the presenter when absent, and then starts a single location fix. Because
 * isClickSign is set, onLocationChanged draws the marker and calls toSign, which sends the
 * position to the presenter. Closing the sign result dialog reloads list page 1. Map taps and
 * header taps trade screen height between the map and the list, and the map view is fed the
 * activity's lifecycle callbacks.
 */
package com.zs.jianzhi.module_personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.interfaces.OnDialogClickListener;
import com.zs.jianzhi.module_personal.adapter.Adapter_SignHistory;
import com.zs.jianzhi.module_personal.adapter.IndexComparator;
import com.zs.jianzhi.module_personal.beans.SignBodyJsonBean;
import com.zs.jianzhi.module_personal.beans.SignListBean;
import com.zs.jianzhi.module_personal.beans.SignResultBean;
import com.zs.jianzhi.module_personal.contacts.SignContact;
import com.zs.jianzhi.module_personal.presenters.SignPresenter;
import com.zs.jianzhi.module_store.Activity_Setting_Address;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.PermissionUtils;
import com.zs.jianzhi.utils.SharedPerfencensUtils;
import com.zs.jianzhi.utils.TimeUtils;
import com.zs.jianzhi.utils.Tools;
import com.zs.jianzhi.widght.RefreshBottomView;
import com.zs.jianzhi.widght.dialog.NormTipDialog;

import java.util.Collections;
import java.util.List;

public class Activity_Sign extends BaseActivity<SignPresenter> implements SignContact.View
        , AMapLocationListener {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.signBtn)
    Button signBtn;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    @BindView(R.id.map_layout)
    FrameLayout mapLayout;

    private AMap aMap;
    private LatLng currentLatLng; //地图定位的经纬度
    private Adapter_SignHistory adapter;
    private NormTipDialog mTipDialog;
    private boolean isShowMap; //标记是否触发了地图
    private AMapLocationClient mLocationClient = null;
    /**
     * Starts as a non-empty placeholder and is overwritten by each successful fix. toSign only
     * checks that it is non-empty, so the coordinate checks are what block a sign before any fix.
     */
    private String currentAddress = "address";
    /**
     * index is the last page the server reported and totalPage its page count. Both are set only
     * in onGetSignList, so a failed request leaves paging where it was.
     */
    private int totalPage = 1;
    private int index = 1;
    /**
     * Set by a sign tap so that the next successful fix signs; it is cleared right after toSign.
     * It stays set through a failed fix, so a later retry that succeeds still signs.
     */
    private boolean isClickSign = false;

    /**
     * Static launcher; the screen needs no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, Activity_Sign.class);
        context.startActivity(intent);
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("打卡签到");
        // Header reads weekday, a tab, then the date in yyyy/MM/dd format inside parentheses.
        String week = TimeUtils.getInstance().getWeek();
        String day = TimeUtils.getInstance().getCurrentTime("yyyy/MM/dd");
        timeTv.setText(week + "\t" + "(" + day + ")");
        //创建地图
        initMap(savedInstanceState);
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 11 is checked again in the callback. On grant, the fix only shows the
        // position, because isClickSign is still false, so nothing is signed.
        PermissionUtils.getInstance().checkPermissions(this, permission, 11, (success, requestCode) -> {
            if (requestCode == 11) {
                if (success) {
                    initLocation();
                } else {
                    toast("未开启定位权限，无法获取位置信息");
                }
            }
        });
        initRefresh();
        initRecyclerView();
        showLoadingDialog();
        // The first page is requested as the string "1"; pages are passed to the presenter as
        // strings.
        mPresenter.getSignList(String.valueOf(index));
    }

    private void initRefresh() {
        RefreshBottomView refreshBottomView =
                Tools.getInstance().initRefreshLayout(mContext, refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setAutoLoadMore(true);
        refreshBottomView.setNoData(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onFinishLoadMore() {
                refreshBottomView.setFinishLoadMore();
                super.onFinishLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoData(false);
                // Pull-to-refresh goes back to page 1, and onGetSignList then replaces the
                // adapter's data instead of appending.
                index = 1;
                postDelayedHandler500(() -> mPresenter.getSignList(String.valueOf(index)));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBottomView.setNoData(false);
                // More pages exist only while totalPage exceeds index. For example, index 2 of 3
                // requests "3", and index 3 of 3 shows the no-more footer and ends the load after
                // one second.
                if (totalPage > index) {
                    refreshBottomView.setStartLoadMore();
                    // index is not bumped here; the response's own index does that, so a repeated
                    // pull before the reply asks for the same page again.
                    postDelayedHandler500(() -> mPresenter.getSignList(String.valueOf(index + 1)));
                } else {
                    refreshBottomView.setNoMore(true);
                    postDelayedHandler1s(() -> refreshLayout.finishLoadmore());
                }
            }
        });
    }


    //创建地图
    private void initMap(Bundle savedInstanceState) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The first map tap enlarges the map to fill the free height and hides the list. Further
        // taps do nothing until the header is tapped, because isShowMap guards both directions.
        OnMapClickListener mapClickListener = latLng -> {
            //点击地图切换布局大小
            if (!isShowMap) {
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                para.weight = 1;
                mapLayout.setLayoutParams(para);
                refreshLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams list_para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, -2);
                // Overwrites the weight passed to the constructor, so the list block keeps only
                // its content height while the map takes the rest.
                list_para.weight = 0;
                listLayout.setLayoutParams(list_para);
                isShowMap = true;
            }
        };
        aMap.setOnMapClickListener(mapClickListener);
        mapView.onCreate(savedInstanceState);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_SignHistory(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.title_back_iv, R.id.signBtn, R.id.time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.signBtn:
                // Set before both branches, so whichever path produces the next fix ends in
                // toSign.
                isClickSign = true;
                // 门店是否设置了经纬度？
                String latitude = spUtils.getString("store_lat");
                String longitude = spUtils.getString("store_lon");
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    String storeId = spUtils.getString("storeId");
                    mPresenter.getStoreIndex(storeId);
                } else {
                    showLoadingDialog();
                    // An existing client is reused. With the once-location option, each
                    // startLocation yields one callback.
                    if (mLocationClient == null) {
                        initLocation();
                    } else {
                        mLocationClient.startLocation();
                    }
                }
                break;
            case R.id.time_tv:
                if (isShowMap) {
                    //展开列表
                    LogUtils.e(TAG, "onViewClicked: >>>>>> 展开列表 >>>>> ");
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    // Weights 0.7 and 1.2 split the shared height, giving the map about 37% (0.7
                    // of 1.9) and the list about 63%.
                    para.weight = 0.7f;
                    mapLayout.setLayoutParams(para);
                    LinearLayout.LayoutParams list_para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    list_para.weight = 1.2f;
                    listLayout.setLayoutParams(list_para);
                    refreshLayout.setVisibility(View.VISIBLE);
                    isShowMap = false;
                }
                break;
        }
    }

    private void toSign() {
        // Position fields are filled only when a fix exists; with none, the bean is left unfilled
        // and the check below routes to the dialog.
        SignBodyJsonBean bodyJsonBean = new SignBodyJsonBean();
        if (currentLatLng != null) {
            bodyJsonBean.setAddress(currentAddress);
            bodyJsonBean.setLatitude(currentLatLng.latitude);
            bodyJsonBean.setLongitude(currentLatLng.longitude);
        }
        //验证是否网络请求格式
        String json = new Gson().toJson(bodyJsonBean);
        LogUtils.e("Json = " + json);
        // A fix at exactly 0 latitude or longitude is treated as no fix.
        if (!TextUtils.isEmpty(currentAddress)
                && currentLatLng != null
                && currentLatLng.latitude != 0 && currentLatLng.longitude != 0) {
            mPresenter.sign(bodyJsonBean);
        } else {
            DialogUtils.getInstance().showNormDialog(mContext, "温馨提示",
                    "无法获取当前位置信息，请检查定位服务是否开启或是否连接wifi。", true, "重新获取", (result, param) -> {
                        // Result 1 is the "重新获取" button. isClickSign has already been cleared by
                        // then, so the new fix updates the map without signing.
                        if (result == 1) {
                            initLocation();
                        }
                    });

        }
    }


    private void initLocation() {
        // A client made before is released, so only one holds the listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Called by the location client for each fix, on both success and failure.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A non-zero error code is handled as failure; the loading dialog is hidden on both
            // paths.
            if (aMapLocation.getErrorCode() == 0) {
                hideLoadingDialog();
                LogUtils.i(TAG, "定位成功");
                currentLatLng = new LatLng(aMapLocation.getLatitude()
                        , aMapLocation.getLongitude());
                aMapLocation.getPoiName();
                currentAddress = aMapLocation.getAddress();
                // Clearing first leaves only the current marker; the camera centres on the fix at
                // zoom level 17.
                aMap.clear();
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 17, 0, 30)));
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sign_now))
                        .position(currentLatLng));
                if (isClickSign) { //点击了签到，定位成功后执行签到
                    toSign();
                    isClickSign = false;
                }
                // Dismisses the permission dialog left from an earlier failed fix once a fix
                // succeeds.
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            } else {
                hideLoadingDialog();
                // Dropping the old position keeps toSign from sending a stale fix.
                currentLatLng = null;
                // 定位失败
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                //errCode等于12/13提示用户缺少定位权限/GPS关闭所需要的定位权限
                int errorCode = aMapLocation.getErrorCode();
                // Only codes 12 and 13 prompt the user; other failures are just logged.
                if ((errorCode == 12) || (errorCode == 13)) {
                    mTipDialog = (NormTipDialog) DialogUtils.getInstance().
                            showLocationDialog(mBaseActivity, new OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {
                                    // 重新获取
                                    if (mLocationClient == null) {
                                        initLocation();
                                    } else {
                                        mLocationClient.startLocation();
                                    }
                                }

                                @Override
                                public void onRightClick() {
                                    // Opens the system location settings; nothing re-runs location
                                    // on return, so the user retries from the dialog or the sign
                                    // button.
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            });
                }
            }
        }
    }


    @Override
    public void onGetSignList(SignListBean signListBean) {
        // Paging state comes from the response, so page counting advances only on a successful
        // load.
        index = signListBean.getIndex();
        totalPage = signListBean.getTotalPage();
        List<SignListBean.ListBean> list = signListBean.getList();
        // Each page is sorted on its own with IndexComparator before it is shown, so order across
        // appended pages follows the server.
        Collections.sort(list, new IndexComparator());
        if (adapter != null) {
            // Page 1 replaces the list, and later pages append to it.
            if (index == 1) {
                adapter.setDatas(list);
            } else {
                adapter.addDatas(list);
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onSign(SignResultBean signResultBean) {
        int color;
        if (signResultBean.isIsSuccess()) {
            color = mContext.getResources().getColor(R.color.color_theme);
        } else {
            color = getResources().getColor(R.color.color_pink);
        }
        String title = signResultBean.isIsSuccess() ? "签到成功" : "签到失败";
        DialogUtils.getInstance().showSignResultDialog(mContext, title, currentAddress, color,
                (result, param) -> {
                    index = 1;
                    mPresenter.getSignList(String.valueOf(index));
                });
    }

    @Override
    public void onGetStoreIndex2(StoreIndexBean2 storeIndexBean2) {
        String latitude = storeIndexBean2.getLatitude();
        String longitude = storeIndexBean2.getLongitude();
        if (TextUtils.isEmpty(latitude) || Double.valueOf(latitude) == 0
                || TextUtils.isEmpty(longitude) || Double.valueOf(longitude) == 0) {
            // 显示门店未设置定位
            DialogUtils.getInstance().showNormDialog(mContext, "温馨提示",
                    "当前门店未设置地址，请先设置门店地址。", true, "去设置地址", (result, param) -> {
                        // Result 1 opens the address settings screen with no preset values and
                        // closes this one.
                        if (result == 1) {
                            Activity_Setting_Address.newInstance(mContext, null, null, null);
                            finish();
                        }
                    });
        } else {
            // Cached for later sign taps only once the store has a position.
            SharedPerfencensUtils.getInstance().putString("store_lat", latitude);
            SharedPerfencensUtils.getInstance().putString("store_lon", longitude);
            // isClickSign is still set from the tap, so the fix that follows goes straight to
            // toSign.
            if (mLocationClient == null) {
                initLocation();
            } else {
                mLocationClient.startLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map and the location client together with the activity.
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location while paused, so no fix arrives in the background; a pending sign waits
        // for the next tap or retry.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's own state so the mapView.onCreate call in initMap can restore it.
        mapView.onSaveInstanceState(outState);
    }
}
