/*
 * Lets the user pick a store's position on an AMap map and submit its address, latitude and
 * longitude through the presenter. Positions enter from several sources: the intent extras, a
 * one-shot location fix, a map tap, a POI search popup, a marker tap, or text typed into either
 * tab. Map taps, typed text and search all go through LocatManager or PoiSearch callbacks, which
 * redraw the markers and rewrite the fields. The fields' visible text shows two decimals, while
 * their view tags keep the full-precision value that the confirm button reads. The isNoTrigger
 * flags let code write fields without the text watchers starting another geocode, and
 * searchResultList maps marker titles back to positions. A successful save comes back through
 * onSetting, which posts a refresh event and closes the screen.
 */
package com.zs.jianzhi.module_store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.common.bean.WindowBean;
import com.zs.jianzhi.interfaces.OnDialogClickListener;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_store.adapter.Adapter_Address;
import com.zs.jianzhi.module_store.adapter.MapMarkerAdapter;
import com.zs.jianzhi.module_store.adapter.MapMarkerAdapter.MarkerBean;
import com.zs.jianzhi.module_store.beans.AddressJsonBean;
import com.zs.jianzhi.module_store.contacts.SettingAddressContact;
import com.zs.jianzhi.module_store.presenters.SettingAddressPresenter;
import com.zs.jianzhi.utils.DensityUtil;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LocatManager;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.PermissionUtils;
import com.zs.jianzhi.widght.CSearchView;
import com.zs.jianzhi.widght.dialog.NormTipDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置门店 地址/经纬度
 */
public class Activity_Setting_Address extends BaseActivity<SettingAddressPresenter> implements SettingAddressContact.View, AMapLocationListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, LocatManager.OnPoiCallbackListener, PoiSearch.OnPoiSearchListener {


    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.setting_mapView)
    MapView mapView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    /**
     * Holds the coordinate tab (tab 1) fields and is shown only while that tab is selected;
     * addressLayout holds tab 0.
     */
    @BindView(R.id.latlon_layout)
    LinearLayout lanlotLayout;
    @BindView(R.id.address_address_et)
    EditText addressAddressEt;
    /**
     * Shows the latitude rounded to two decimals, while its tag holds the full value; the
     * longitude field below works the same way.
     */
    @BindView(R.id.address_lat_et)
    EditText addressLatEt;
    @BindView(R.id.address_lon_et)
    EditText addressLonEt;
    @BindView(R.id.lanlot_address_et)
    EditText lanlotAddressEt;
    @BindView(R.id.lanlot_lat_et)
    EditText lanlotLatEt;
    @BindView(R.id.lanlot_lon_et)
    EditText lanlotLonEt;
    @BindView(R.id.comfirmBtn)
    Button comfirmBtn;
    @BindView(R.id.searchView)
    CSearchView searchView;
    @BindView(R.id.address_msg_layout)
    LinearLayout addressMsgLayout;
    @BindView(R.id.address_location_iv)
    ImageView locationIv;
    @BindView(R.id.map_root_layout)
    ConstraintLayout mapRootLayout;

    /**
     * Taken once from mapView in initMap and used for every marker, clear and camera move
     * afterwards.
     */
    private AMap aMap;
    //显示地图需要的变量
    private MapMarkerAdapter mapMarkerAdapter;
    //定位需要的声明
    private AMapLocationClient mLocationClient = null;//定位发起端
    //搜索结果对象
    private List<MarkerBean> searchResultList = new ArrayList<>();
    //选中标记对象
    private MarkerBean currentSelectMarkerBean;
    //当前经纬度信息
    private LatLng currentLatLng;
    /**
     * Set only by a successful location fix and passed as the city of the POI search, so it is
     * null until a fix arrives.
     */
    private String currentCityCode;
    /**
     * Title of the current-location marker, which each redraw re-adds through the icon overload of
     * addMarker.
     */
    private String currentPoiName;
    //当前地址
    private String currentAddress;
    /**
     * Last clicked marker, kept so its info window can be hidden on pause or on the next map tap.
     */
    private Marker mMarker;
    //门店原有的经纬度地址
    private MarkerBean mDefaultMarkerBean;
    /**
     * 0 is the address tab and 1 the coordinate tab; it picks which fields confirm reads and gates
     * geocoding from the coordinate fields.
     */
    private int currentTabSelected;

    /**
     * Set by onMapClick so onLatlng2AddressSuccess treats its result as a tapped selection instead
     * of typed coordinates, then cleared there.
     */
    private boolean isMapClick;

    //当前位置
    private MarkerBean mCurrentMarkerBean;

    /**
     * True when the address-tab latitude text changed while that field had focus; confirm then
     * uses the typed text instead of the tag.
     */
    private boolean isChangeLat;
    private boolean isChangeLon;
    /**
     * Focus state of the address-tab latitude field, used by its text watcher to tell typing from
     * writes made by code.
     */
    private boolean latFocusChange;
    private boolean lonFocusChange;
    //是否重新调用定位方法  ==》   开启定位服务后 需要重新定位 这里做判断
    private boolean isReStartLocation;
    //是否有地址更新权限
    private boolean haveAddressUpdate;
    //控制地址和经纬度是否触发
    private boolean isNoTriggerForAddress = true;
    /**
     * Gates the lanlotLonEt watcher, while isNoTriggerForLon gates the lanlotLatEt watcher; each
     * watcher resets its flag to false after running, so setting a flag true skips only the next
     * change of that field.
     */
    private boolean isNoTriggerForLat = true;
    private boolean isNoTriggerForLon = true;
    /**
     * Location-services dialog, dismissed when a later fix succeeds.
     */
    private NormTipDialog mTipDialog;


    /**
     * Passes all three values as strings; main uses them only when none is empty and both
     * coordinates parse to non-zero.
     */
    public static void newInstance(Context context, String address, String lat, String lon) {
        context.startActivity(new Intent(context, Activity_Setting_Address.class).putExtra("address", address).putExtra("lat", lat).putExtra("lon", lon));
    }

    @Override
    protected SettingAddressPresenter createPresenter() {
        return new SettingAddressPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting_address;
    }

    /**
     * Order matters: watchers and tabs are set up and aMap is fetched in initMap before any marker
     * is drawn, and initEditListener runs before setAddressMsg so its flags, all starting true,
     * swallow that first write without geocoding.
     */
    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("设置门店定位");
        haveAddressUpdate = RolePermissions.getInstance().isHaveAddressUpdate();
        // Without the address-update permission the locate button, search bar and input panel are
        // hidden, and initMap also skips the map-click listener, so the screen is view-only.
        if (!haveAddressUpdate) {
            locationIv.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            addressMsgLayout.setVisibility(View.GONE);
        }
        //实时监听经纬度信息
        watchLatlngEt();


        //获取上个页面传回的地址以及经纬度信息
        String defaultAddress = getIntent().getStringExtra("address");
        String defaultLat = getIntent().getStringExtra("lat");
        String defaultLon = getIntent().getStringExtra("lon");

        //初始化Tablayout
        initTabLayout();

        initMap(savedInstanceState);


        // Requested under code 11, which the callback below checks together with the result.
        String[] locationPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        initEditListener();

        // A store that already has an address and coordinates is shown from them, and no location
        // is requested in that case.
        if (!TextUtils.isEmpty(defaultAddress) && !TextUtils.isEmpty(defaultLat) && !TextUtils.isEmpty(defaultLon)) {  //用户已经设置过门店信息   以门店设置信息来展示地图
            // A zero coordinate counts as unset; then the fields stay empty and no marker is
            // drawn, because the permission request lives in the outer else branch.
            if (Double.valueOf(defaultLat) != 0 && Double.valueOf(defaultLon) != 0) {
                //设置地址信息
                setAddressMsg(defaultAddress, Double.valueOf(defaultLat), Double.valueOf(defaultLon));

                // Added to searchResultList so tapping this marker, matched by its fixed name,
                // writes the stored values back into the fields.
                mDefaultMarkerBean = new MarkerBean("当前门店位置", defaultAddress, Double.valueOf(defaultLat), Double.valueOf(defaultLon));
                searchResultList.add(mDefaultMarkerBean);
                LatLng latLng = new LatLng(mDefaultMarkerBean.getLatitude(), mDefaultMarkerBean.getLongitude());
                addMarker(latLng, mDefaultMarkerBean.getName(), mDefaultMarkerBean.getDesc());
                // Zoom 17, tilt 0, bearing 30, the same camera used after a fix or a geocode.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 30)));
            }
        } else {// 用户第一次设置门店信息  进行定位权限申请
            // Location starts only if permission is granted; otherwise the user is told no
            // position can be obtained.
            PermissionUtils.getInstance().checkPermissions(this, locationPermissions, 11, (isSuccess, requestCode) -> {
                if (isSuccess && requestCode == 11) {
                    initLocation();
                } else {
                    toast("未开启定位权限，无法获取位置信息");
                }
            });
        }

        //点击键盘搜索
        searchView.setOnSearchListener(searchStr -> {
            // Empty text is ignored; the loading dialog opened here is hidden in onPoiSearched
            // whatever the result code.
            if (!TextUtils.isEmpty(searchStr)) {
                showLoadingDialog();
                searchForMap(searchStr);
            }
        });

        searchView.setOnFocusListener(new CSearchView.OnFocusListener() {
            @Override
            public void onFocus(boolean isFocus, EditText editText) {
                // Pans the window while the search box has focus and resizes it otherwise.
                if (isFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //平移布局
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//调整布局大小

                }
            }
        });
    }


    /**
     * 实时监听经纬度信息
     */
    private void watchLatlngEt() {
        // Recording focus lets the watchers below count only edits made while the field is focused
        // as typing.
        addressLatEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, ">>>> addressLatEt 是否获取焦点>>>> " + hasFocus);
                latFocusChange = hasFocus;
            }
        });

        addressLonEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, ">>>> addressLonEt 是否获取焦点>>>> " + hasFocus);
                lonFocusChange = hasFocus;
            }
        });


        addressLatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeStr = s.toString();
                // A write made while the field is unfocused, as setAddressMsg does, clears the
                // flag again. For example, typing 30.5 sets it, and a later map tap resets it so
                // confirm falls back to the tag.
                if (latFocusChange) {
                    isChangeLat = true;
                    LogUtils.e(TAG, "<<<<<<<<<<<<<  内容改变  <<<<<<<<<<<<<<<" + changeStr);
                } else {
                    isChangeLat = false;
                }
            }
        });

        addressLonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeStr = s.toString();
                if (lonFocusChange) {
                    isChangeLon = true;
                    LogUtils.e(TAG, ">>>>>>>>>>  内容改变  >>>>>>>>>>>>>>>>>>" + changeStr);
                } else {
                    isChangeLon = false;
                }
            }
        });
    }

    /**
     * poi搜索
     *
     * @param searchStr
     */
    private void searchForMap(String searchStr) {
        LogUtils.e(TAG, "searchForMap: >>>> cityCode= " + currentCityCode);
        // The empty second argument sets no POI type; one page of at most 20 items is requested,
        // and results arrive asynchronously in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(searchStr, "", currentCityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 监听地址和经纬度的改变
     */
    private void initEditListener() {
        // 监听地址改变，请求经纬度
        addressAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When armed, every change of the address text starts a forward geocode. Both
                // coordinate flags are set first so the coordinate-tab writes made in
                // onAddress2LatlngSuccess do not start a reverse geocode. The flag is re-armed at
                // the end either way, so a suppressed write skips only once.
                if (!isNoTriggerForAddress) {
                    isNoTriggerForLat = true;
                    isNoTriggerForLon = true;
                    String address = s.toString();
                    if (!TextUtils.isEmpty(address)) {
                        LocatManager.getInstance().address2Latlng(mContext, address, null, Activity_Setting_Address.this);
                    }
                }
                isNoTriggerForAddress = false;
            }
        });

        //监听经纬度改变，请求地址
        lanlotLonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pairs the typed longitude with the latitude held in the other field's tag, and
                // runs only on tab 1. For example, with a latitude tag of 30.2741 and typed text
                // 120.5, it queries (30.2741, 120.5), and the result then stores both values in
                // the tags.
                if (!isNoTriggerForLat) {
                    // Suppresses the address watcher so the address that onLatlng2AddressSuccess
                    // writes for this query does not geocode back again.
                    isNoTriggerForAddress = true;
                    String lon = s.toString();
                    String lat = (String) lanlotLatEt.getTag();
                    if (currentTabSelected == 1 && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
                        try {
                            LatLonPoint point = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lon));
                            LocatManager.getInstance().latlng2Address(mContext, point, Activity_Setting_Address.this);
                        } catch (NumberFormatException e) {
                            // A lone "." or "-" typed so far is no coordinate yet.
                        }
                    }
                }
                isNoTriggerForLat = false;
            }
        });

        // 监听经纬度改变
        lanlotLatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the longitude watcher: the typed latitude is paired with the longitude
                // tag and reverse geocoded only on tab 1.
                if (!isNoTriggerForLon) {
                    isNoTriggerForAddress = true;
                    String lon = (String) lanlotLonEt.getTag();
                    String lat = s.toString();
                    if (currentTabSelected == 1 && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
                        try {
                            LatLonPoint point = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lon));
                            LocatManager.getInstance().latlng2Address(mContext, point, Activity_Setting_Address.this);
                        } catch (NumberFormatException e) {
                            // A lone "." or "-" typed so far is no coordinate yet.
                        }
                    }
                }
                isNoTriggerForLon = false;
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // Map clicks are registered only with edit permission; marker clicks and the info-window
        // adapter are always set.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        mapMarkerAdapter = new MapMarkerAdapter(mContext);
        aMap.setInfoWindowAdapter(mapMarkerAdapter);
        if (haveAddressUpdate) {
            aMap.setOnMapClickListener(this);
        }
        //隐藏自带缩放控件
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The MapView lifecycle is forwarded here and in onResume, onPause, onSaveInstanceState
        // and onDestroy, as the AMap MapView requires.
        mapView.onCreate(savedInstanceState);
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single fix is requested. The address button starts this client again for a new one.
        option.setOnceLocation(true);
        // Fixes arrive in onLocationChanged on this activity.
        mLocationClient.setLocationOption(option);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 初始化Tablayout
     */
    private void initTabLayout() {
        // The order of these titles fixes positions 0 and 1, which currentTabSelected and the
        // confirm branch rely on.
        String[] tabs = {"地址", "经纬"};
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_tab_text, null);
            TextView textView = view.findViewById(R.id.view_tab_tv);
            textView.setText(tabs[i]);
            tab.setCustomView(view);
            //把tab添加到tablayout中
            tabLayout.addTab(tab);
        }

        // The listener is attached after the tabs exist, so the flags keep their field defaults
        // until the user switches tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabSelected = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        // On the address tab, the address watcher is armed and the next write of
                        // each coordinate field is skipped.
                        isNoTriggerForAddress = false;
                        isNoTriggerForLat = true;
                        isNoTriggerForLon = true;

                        addressLayout.setVisibility(View.VISIBLE);
                        lanlotLayout.setVisibility(View.GONE);
                        addressLayout.setAnimation(AnimationUtils.makeInAnimation(mBaseActivity, true));
                        lanlotLayout.setAnimation(AnimationUtils.makeOutAnimation(mBaseActivity, true));
                        break;
                    case 1:
                        //经纬度编辑时不监听地址改变
                        isNoTriggerForAddress = true;
                        isNoTriggerForLat = false;
                        isNoTriggerForLon = false;
                        addressLayout.setVisibility(View.GONE);
                        lanlotLayout.setVisibility(View.VISIBLE);
                        addressLayout.setAnimation(AnimationUtils.makeOutAnimation(mBaseActivity, true));
                        lanlotLayout.setAnimation(AnimationUtils.makeInAnimation(mBaseActivity, true));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.title_back_iv, R.id.comfirmBtn,R.id.address_location_iv,R.id.map_root_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_root_layout:
                // Makes the root able to take focus in touch mode; it does not request focus
                // itself.
                mapRootLayout.setFocusable(true);
                mapRootLayout.setFocusableInTouchMode(true);
                mapRootLayout.requestLayout();
                break;
                case R.id.address_location_iv:
                    // Creates the client on first use, otherwise reuses it; because the option is
                    // one-shot, each press yields one new fix.
                    if (mLocationClient == null) {
                        initLocation();
                    } else {
                        mLocationClient.startLocation();
                    }
                    break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.comfirmBtn:
                // The base values come from the selected tab: its address text and its
                // full-precision tags, where an empty tag counts as 0.
                AddressJsonBean jsonBean = new AddressJsonBean();
                String address;
                double lat;
                double lon;
                if (currentTabSelected == 0) {
                    address = addressAddressEt.getText().toString();
                    String latStr = (String) addressLatEt.getTag();
                    String lonStr = (String) addressLonEt.getTag();
                    lat = Double.valueOf(TextUtils.isEmpty(latStr) ? "0" : latStr);
                    lon = Double.valueOf(TextUtils.isEmpty(lonStr) ? "0" : lonStr);
                } else {
                    address = lanlotAddressEt.getText().toString();
                    String latStr = (String) lanlotLatEt.getTag();
                    String lonStr = (String) lanlotLonEt.getTag();
                    lat = Double.valueOf(TextUtils.isEmpty(latStr) ? "0" : latStr);
                    lon = Double.valueOf(TextUtils.isEmpty(lonStr) ? "0" : lonStr);
                }
                // Values typed into the address-tab coordinate fields replace the tag values
                // whichever tab is selected. For example, a tag of 30.2741 with a typed 30.3
                // submits 30.3, and text that does not parse submits 0, which the check below
                // rejects.
                if (isChangeLat) {
                    String latStr = addressLatEt.getText().toString();
                    try {
                        lat = TextUtils.isEmpty(latStr) ? 0 : Double.valueOf(latStr);
                    } catch (NumberFormatException e) {
                        lat = 0;
                    }
                }
                if (isChangeLon) {
                    String lonStr = addressLonEt.getText().toString();
                    try {
                        lon = TextUtils.isEmpty(lonStr) ? 0 :
                                Double.valueOf(lonStr);
                    } catch (NumberFormatException e) {
                        lon = 0;
                    }
                }
                if (TextUtils.isEmpty(address)) {
                    toast("请输入门店地址");
                    return;
                }
                // A coordinate of 0, including one from an empty field or tag or a typed lone "." or
                // "-", counts as missing.
                if (lon == 0 || lat == 0) {
                    toast("请输入门店坐标");
                    return;
                }
                // The store id comes from shared preferences; the request is sent only after
                // address, coordinates and id all pass.
                String id = spUtils.getString("storeId");
                if (TextUtils.isEmpty(id)) {
                    toast("请选择门店");
                    return;
                }
                jsonBean.setAddress(address);
                jsonBean.setLongitude(lon);
                jsonBean.setLatitude(lat);
                LogUtils.e(">.. id = " + id + " json =  " + new Gson().toJson(jsonBean));
                // A successful save is reported back through onSetting.
                mPresenter.setAddress(id, jsonBean);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Set when the user opened system location settings from the error dialog, so exactly one
        // new fix is requested on return.
        if (isReStartLocation) {
            if (mLocationClient == null) {
                initLocation();
            } else {
                mLocationClient.startLocation();
            }
            isReStartLocation = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while paused and hides any open info window.
        if (mLocationClient != null) {
            //停止定位
            mLocationClient.stopLocation();
        }
        if (mMarker != null) {
            mMarker.hideInfoWindow();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 定位回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is success; the fix replaces the current position, city code, POI name
            // and address used by later redraws and searches.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                LogUtils.i(TAG, "定位成功");
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentCityCode = aMapLocation.getCityCode();
                currentPoiName = aMapLocation.getPoiName();
                currentAddress = aMapLocation.getAddress();
                mCurrentMarkerBean = new MarkerBean(currentPoiName, currentAddress, currentLatLng.latitude, currentLatLng.longitude);
                // Clearing removes every marker, so the current selection is redrawn before the
                // current-location marker.
                aMap.clear();
                if (currentSelectMarkerBean != null) {
                    LatLng latLng = new LatLng(currentSelectMarkerBean.getLatitude(), currentSelectMarkerBean.getLongitude());
                    addMarker(latLng, currentSelectMarkerBean.getName(), currentSelectMarkerBean.getDesc());
                }
                addMarker(currentLatLng, currentPoiName, currentAddress, R.mipmap.icon_orientation_now);
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 17, 0, 30)));
                // Appended so a tap on the current-location marker can be matched by its title;
                // repeated fixes add more entries, and onMarkerClick takes the first name match.
                searchResultList.add(mCurrentMarkerBean);
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            } else {
                //定位失败
                int errCode = aMapLocation.getErrorCode();
                LogUtils.e("AmapError", "location Error, ErrCode:" + errCode + ", errInfo:" + aMapLocation.getErrorInfo());

                // Only these two codes open the dialog; any other error is only logged. The left
                // button retries the fix and the right button opens location settings.
                if (errCode == 12 || errCode == 13) {
                    mTipDialog = (NormTipDialog) DialogUtils.getInstance().showLocationDialog(mBaseActivity, new OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            if (mLocationClient == null) {
                                initLocation();
                            } else {
                                mLocationClient.startLocation();
                            }
                        }

                        @Override
                        public void onRightClick() {
                            isReStartLocation = true;
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
                }
            }
        }
    }


    //添加marker
    private void addMarker(LatLng latLng, String poiName, String address) {
        // Title is the key that onMarkerClick uses to look up data. MapMarkerAdapter, the map's
        // info-window adapter, is handed a new bean on every call, so it holds the one for the
        // last marker added.
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sign_now)).title(poiName).position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        MarkerBean mMarkerBean = new MarkerBean(poiName, address);
        mapMarkerAdapter.setMarkerBean(mMarkerBean);
    }

    /**
     * Same as above with a caller-chosen icon, which is used for the current-location marker.
     */
    private void addMarker(LatLng latLng, String poiName, String address, int iconRes) {
        Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(iconRes)).title(poiName).position(latLng));
        marker.showInfoWindow();
        MarkerBean mMarkerBean = new MarkerBean(poiName, address);
        mapMarkerAdapter.setMarkerBean(mMarkerBean);
    }

    //marker 单击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        String title = marker.getTitle();
        if (!TextUtils.isEmpty(title) && mapMarkerAdapter != null) {
            // Markers are matched to data by title, and the first entry with an equal name wins.
            // If no name matches, markerBean stays null and the fields stay unchanged.
            MarkerBean markerBean = null;
            if (searchResultList.size() > 0) {
                for (int i = 0; i < searchResultList.size(); i++) {
                    if (title.equals(searchResultList.get(i).getName())) {
                        markerBean = searchResultList.get(i);
                        break;
                    }
                }
            }
            if (markerBean != null) {
                try {
                    // All three flags are set so the writes in setAddressMsg start no geocoding.
                    mapMarkerAdapter.setMarkerBean(markerBean);
                    isNoTriggerForAddress = true;
                    isNoTriggerForLat = true;
                    isNoTriggerForLon = true;
                    setAddressMsg(markerBean.getDesc(), markerBean.getLatitude(), markerBean.getLongitude());
                } catch (Exception e) {
                    LogUtils.e(TAG, " onMarkerClick() error == " + e.toString());
                }
            }
        }
        mMarker = marker;
        mMarker.showInfoWindow();
        // Returning true marks the click as handled, so the info window is shown here explicitly.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //隐藏自定义marker
        isChangeLat = false;
        isChangeLon = false;
        addressMsgLayout.requestFocus();
        if (mMarker != null && mMarker.isInfoWindowShown()) {
            mMarker.hideInfoWindow();
            mMarker = null;
        }
        // Makes onLatlng2AddressSuccess record the result as the selection.
        isMapClick = true;

        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        LocatManager.getInstance().latlng2Address(mContext, point, this);
    }

    /**
     * 经纬度转地址
     *
     * @param regeocodeResult
     */
    @Override
    public void onLatlng2AddressSuccess(RegeocodeResult regeocodeResult) {
        // A missing result or address ends the callback without changing any field.
        if (regeocodeResult == null) {
            return;
        }
        RegeocodeAddress addressBean = regeocodeResult.getRegeocodeAddress();
        if (addressBean == null) {
            return;
        }

        String formatAddress = addressBean.getFormatAddress();
        String title = null;

        // The title is taken from the first POI whose text is not empty, falling back to the
        // street name when none is found.
        List<PoiItem> pois = addressBean.getPois();
        if (pois != null && pois.size() > 0) {
            for (int i = 0; i < pois.size(); i++) {
                String s = pois.get(i).toString();
                if (TextUtils.isEmpty(s)) {
                    continue;
                } else {
                    title = s;
                    break;
                }
            }
        }
        addressBean.getAois();

        StreetNumber streetNumber = addressBean.getStreetNumber();
        String street = streetNumber.getStreet();

        if (TextUtils.isEmpty(title)) {
            title = street;
        }
        // Always writes the coordinate-tab address, which has no watcher; the map is then redrawn
        // with the current-location marker and a marker at the queried point.
        lanlotAddressEt.setText(formatAddress);
        aMap.clear();
        if (currentLatLng != null) {
            addMarker(currentLatLng, currentPoiName, currentAddress, R.mipmap.icon_orientation_now);
        }
        // Uses the point that was asked for, not a point from the result, so the marker sits
        // exactly where the user tapped or typed.
        LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        addMarker(latLng, title, formatAddress);
        // A tapped point becomes the selection and is added to searchResultList, so its marker can
        // be clicked later; then both tabs are filled.
        if (isMapClick) {
            currentSelectMarkerBean = new MarkerBean(title, formatAddress, latLng.latitude, latLng.longitude);
            searchResultList.add(currentSelectMarkerBean);
            isNoTriggerForAddress = true;
            isNoTriggerForLat = true;
            isNoTriggerForLon = true;
            setAddressMsg(formatAddress, latLng.latitude, latLng.longitude);
            isMapClick = false;
        } else {
            // Typed coordinates move the camera and fill the address tab, but on the coordinate
            // tab only the tags change, so the user's text stays. For example, latitude 30.2741
            // shows as 30.27, while the tag keeps "30.2741".
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 30)));
            double lat = new BigDecimal(latLng.latitude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double lon = new BigDecimal(latLng.longitude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            addressAddressEt.setText(formatAddress);
            addressLatEt.setText("" + lat);
            addressLatEt.setTag(String.valueOf(latLng.latitude));
            addressLonEt.setText("" + lon);
            addressLonEt.setTag(String.valueOf(latLng.longitude));

            lanlotAddressEt.setText(formatAddress);
            lanlotLatEt.setTag(String.valueOf(latLng.latitude));
            lanlotLonEt.setTag(String.valueOf(latLng.longitude));
        }
    }

    /**
     * 地址转换经纬度
     *
     * @param geocodeResult
     */
    @Override
    public void onAddress2LatlngSuccess(GeocodeResult geocodeResult) {
        // Only the first geocode match is used; an empty list leaves everything as it was.
        List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
        if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
            GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
            LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            aMap.clear();
            // The current-location marker is preferred, with the stored store marker as the
            // fallback, because the clear above removed both.
            if (currentLatLng != null) {
                addMarker(currentLatLng, currentPoiName, currentAddress, R.mipmap.icon_orientation_now);
            } else {
                if (mDefaultMarkerBean != null) {
                    addMarker(new LatLng(mDefaultMarkerBean.getLatitude(), mDefaultMarkerBean.getLongitude()), mDefaultMarkerBean.getName(), mDefaultMarkerBean.getDesc());
                }
            }
            String formatAddress = geocodeAddress.getFormatAddress();
            String locationName = geocodeResult.getGeocodeQuery().getLocationName();

            LatLng latLng = new LatLng(latitude, longitude);
            // This marker's title is the typed query, which is not added to searchResultList, so
            // tapping it leaves the fields unchanged unless another entry has that name.
            addMarker(latLng, locationName, formatAddress);
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 30)));
            double lat = new BigDecimal(latitude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double lon = new BigDecimal(longitude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


            // Coordinates on both tabs are rewritten, but the address-tab address is not, so the
            // text being typed is kept; the coordinate-tab writes are suppressed by the flags set
            // in the address watcher.
            addressLatEt.setText("" + lat);
            addressLatEt.setTag(String.valueOf(latitude));
            addressLonEt.setText("" + lon);
            addressLonEt.setTag(String.valueOf(longitude));

            lanlotAddressEt.setText(formatAddress);
            lanlotLatEt.setText("" + lat);
            lanlotLatEt.setTag(String.valueOf(latitude));
            lanlotLonEt.setText("" + lon);
            lanlotLonEt.setTag(String.valueOf(longitude));
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        hideLoadingDialog();
        // Only code 1000 is handled; any other code only hides the loading dialog.
        if (code == 1000) {
            // The list is replaced, which drops the store and current-location entries, so those
            // markers no longer map to data until a new fix adds its entry again.
            searchResultList.clear();
            List<PoiItem> pois = poiResult.getPois();
            if (pois != null && pois.size() > 0) {
                for (int i = 0; i < pois.size(); i++) {
                    PoiItem bean = pois.get(i);
                    LatLonPoint latLonPoint = bean.getLatLonPoint();
                    // The description joins province, city, district, snippet and title with no
                    // separator.
                    String address = bean.getProvinceName() + bean.getCityName() + bean.getAdName() + bean.getSnippet() + bean.getTitle();
                    MarkerBean mMarkerBean = new MarkerBean(bean.getTitle(), address, latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    searchResultList.add(mMarkerBean);
                }
            }
            if (searchResultList != null && searchResultList.size() <= 0) {
                toast("暂无搜索内容");
                searchView.setBackgroupRes(R.drawable.shape_25_white);
            } else {
                initSearchWindow();
            }
        }
    }

    private void initSearchWindow() {
        // The squared-top background joins the search bar to the popup below it, and the dismiss
        // listener restores it.
        searchView.setBackgroupRes(R.drawable.shape_top_l_r_15_white);
        View view = LayoutInflater.from(mContext).inflate(R.layout.window_address, null);
        RecyclerView recyclerView = view.findViewById(R.id.window_recyclerView);
        LinearLayout layout = view.findViewById(R.id.window_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<WindowBean> windowBeans = new ArrayList<>();
        for (int i = 0; i < searchResultList.size(); i++) {
            WindowBean windowBean = new WindowBean();
            windowBean.setName(searchResultList.get(i).getName());
            windowBean.setAddress(searchResultList.get(i).getDesc());
            windowBean.setLatitude(searchResultList.get(i).getLatitude());
            windowBean.setLongitude(searchResultList.get(i).getLongitude());
            windowBeans.add(windowBean);
        }
        Adapter_Address adapter = new Adapter_Address(getContext(), windowBeans, searchView.getText());
        recyclerView.setAdapter(adapter);

        int bottom = searchView.getBottom();
        int top = addressMsgLayout.getTop();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen width minus 20 dp, with a height of six 62 dp rows; for example, at density 2
        // that is 124 × 6 = 744 px.
        int width = wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(getContext(), 20);
        int height = DensityUtil.dip2px(mContext, 62) * 6;

        final PopupWindow popupWindow = new PopupWindow(view, width, height);

        adapter.setOnItemClickListener((itemView, position) -> {
            // Picking a result suppresses the watchers, redraws the fixed marker plus the chosen
            // one at zoom 14, and fills both tabs.
            isNoTriggerForAddress = true;
            isNoTriggerForLat = true;
            isNoTriggerForLon = true;
            WindowBean bean = adapter.getItemBean(position);
            aMap.clear();
            if (currentLatLng != null) {
                addMarker(currentLatLng, currentPoiName, currentAddress, R.mipmap.icon_orientation_now);
            } else {
                if (mDefaultMarkerBean != null) {
                    addMarker(new LatLng(mDefaultMarkerBean.getLatitude(), mDefaultMarkerBean.getLongitude()), mDefaultMarkerBean.getName(), mDefaultMarkerBean.getDesc());
                }
            }
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());

            addMarker(latLng, bean.getName(), bean.getAddress());
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 30)));

            setAddressMsg(bean.getAddress(), bean.getLatitude(), bean.getLongitude());
            // Stored so the next location fix redraws this marker after clearing the map.
            currentSelectMarkerBean = new MarkerBean(bean.getName(), bean.getAddress(), latLng.latitude, latLng.longitude);

            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(() -> {
            searchView.setBackgroupRes(R.drawable.shape_25_white);
            addressMsgLayout.setVisibility(View.VISIBLE);
        });

        // With a background set, an outside tap can dismiss the focusable popup; the input panel
        // stays hidden until it is dismissed.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(searchView, 0, 0, Gravity.CENTER);
        addressMsgLayout.setVisibility(View.GONE);
    }

    /**
     * 设置地址信息
     *
     * @param address
     * @param latitude
     * @param longitude
     */
    private void setAddressMsg(String address, double latitude, double longitude) {
        // Fills both tabs with the same position, showing two decimals and keeping the full value
        // in the tags. For example, 120.1551 shows as 120.16 and its tag stays "120.1551". Callers
        // set the isNoTrigger flags first, and main relies on their initial true values.
        double lat = new BigDecimal(latitude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double lon = new BigDecimal(longitude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        addressAddressEt.setText(address);
        addressLatEt.setText("" + lat);
        addressLatEt.setTag(String.valueOf(latitude));
        addressLonEt.setText("" + lon);
        addressLonEt.setTag(String.valueOf(longitude));

        lanlotAddressEt.setText(address);
        lanlotLatEt.setText("" + lat);
        lanlotLatEt.setTag(String.valueOf(latitude));
        lanlotLonEt.setText("" + lon);
        lanlotLonEt.setTag(String.valueOf(longitude));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view and the location client when the screen goes away.
        mapView.onDestroy();
        mDefaultMarkerBean = null;
        mCurrentMarkerBean = null;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onSetting() {
        toast("设置成功");
        new Handler().postDelayed(() -> {
            postEvent(EventBusConfig.REFRESH_STORE_MSG);
            finish();
        }, 500);
    }
}
