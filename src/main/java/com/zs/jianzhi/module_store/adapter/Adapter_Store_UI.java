/*
 * Single-item RecyclerView adapter that draws a store management page with a map, bank, room-type,
 * investor and amenity sections. onCreateViewHolder inflates the page once, keeps it in mHolder,
 * sets up the shared map, hides sections by role permission and routes taps to onClick. The host
 * then calls setDatas, which resets the page through clearUiData and fills every section from a
 * StoreIndexBean2. Because onBindViewHolder is empty, data shows only once the holder exists. Taps
 * either toggle sections, open setting activities, or, after a confirm dialog, pass amenity
 * changes and investor deletions to the OnStoreUiListener.
 */
package com.zs.jianzhi.module_store.adapter;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.common.interfeces.OnClickItemListener;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_store.Activity_Setting_Address;
import com.zs.jianzhi.module_store.Activity_Setting_Bank;
import com.zs.jianzhi.module_store.Activity_Setting_Investment;
import com.zs.jianzhi.module_store.Activity_Setting_Room;
import com.zs.jianzhi.module_store.Activity_Store_Rank;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.beans.StoreUpdateBodyBean;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.PermissionUtils;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import java.util.List;

/**
 * @des 门店管理界面
 */

public class Adapter_Store_UI extends RecyclerView.Adapter<Adapter_Store_UI.StoreUIHolder> implements View.OnClickListener {
    /**
     * Host activity. It is used to inflate layouts, read string resources, start the setting
     * activities, show dialogs and toasts, and run permission checks.
     */
    private Activity context;
    /**
     * Map taken from the first holder's map view in initMap. setDatas and clearUiData clear it,
     * move its camera and add markers to it.
     */
    private AMap aMap;
    /**
     * Info window adapter for the map. initMap replaces it with a new instance, and addMarker
     * hands it the marker's name and address.
     */
    private MapMarkerAdapter mapMarkerAdapter;
    /**
     * Bundle from the constructor, passed unchanged to the map view's onCreate when the holder is
     * built.
     */
    private Bundle savedInstanceState;
    /**
     * The one holder made by onCreateViewHolder, and null until then. setDatas and clearUiData
     * return early while it is null. onClick reaches it only through listeners attached to this
     * same holder.
     */
    private StoreUIHolder mHolder;
    /**
     * Last bean given to setDatas, kept even when the holder does not exist yet. onClick checks it
     * to choose between opening an editor and toggling a section, and passes it to the bank and
     * room setting screens.
     */
    private StoreIndexBean2 storeBean;//门店数据
    /**
     * Overwritten by each addRoomView call, so after setDatas it points to the adapter of the last
     * room group added, the family rooms.
     */
    private StoreRoomAdapter roomAdapter;
    /**
     * Receiver for investor deletions and amenity updates. While it is null, those actions are
     * silently dropped after the click or dialog.
     */
    private OnStoreUiListener onStoreUiListener;
    /**
     * Address and raw coordinate strings from the last setDatas, handed to the address setting
     * screen. Unlike the cached store_lat and store_lon values, empty or zero coordinates are kept
     * as they arrived.
     */
    private String deffaultAddress;
    private String deffaultLat;
    private String deffaultLon;

    /**
     * Stores the activity and saved state only. No views or map exist until the RecyclerView asks
     * for the holder.
     */
    public Adapter_Store_UI(Activity context, Bundle savedInstanceState) {
        this.context = context;
        this.savedInstanceState = savedInstanceState;
    }
    /**
     * Gives the host the page's map view so it can drive the view's lifecycle. Returns null before
     * the holder is created, so callers must check.
     */
    public TextureMapView getMapView(){
        return mHolder !=null?mHolder.mapView:null;
    }
    public StoreUIHolder getHolder(){
        return mHolder;
    }
    /**
     * Builds the single page view and records it in mHolder before setup, because the init steps
     * and later setDatas all write through that field. The map is set up first so aMap exists
     * before any data arrives. Permission visibility is applied only here, so a change of role is
     * reflected only in a newly created holder.
     */
    @NonNull
    @Override
    public StoreUIHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the root's layout params come from parent
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_store_ui, parent, false);
        StoreUIHolder holder = new StoreUIHolder(view);
        mHolder = holder;
        initMap(holder, savedInstanceState);
        initPermissionUI(holder);
        initClickListnener(holder);
        return holder;
    }

    //初始化权限UI
    private void initPermissionUI(StoreUIHolder holder) {
        // Each permission flag is read once from the RolePermissions singleton and decides whether
        // a section and its divider are shown.
        boolean haveRank = RolePermissions.getInstance().isHaveRank();
        boolean haveBank = RolePermissions.getInstance().isHaveBank();
        boolean haveRoom = RolePermissions.getInstance().isHaveRoom();
        boolean haveStoreMessage = RolePermissions.getInstance().isHaveStoreMessage();
        boolean haveInvestor = RolePermissions.getInstance().isHaveInvestor();
        boolean haveInvestorUpdate = RolePermissions.getInstance().isHaveInvestorUpdate();
        // GONE rather than INVISIBLE, so hidden sections take no space. Investor update rights
        // control only the add button, while investor view rights control the investor title and
        // its divider.
        holder.investmentAddViewBtn.setVisibility(haveInvestorUpdate ? View.VISIBLE : View.GONE);
        holder.storeRankLayout.setVisibility(haveRank?View.VISIBLE:View.GONE);
        holder.rankLineView.setVisibility(haveRank?View.VISIBLE:View.GONE);
        holder.bankTitleLayout.setVisibility(haveBank?View.VISIBLE:View.GONE);
        holder.bankLineView.setVisibility(haveBank?View.VISIBLE:View.GONE);
        holder.roomTypeTitleLayout.setVisibility(haveRoom?View.VISIBLE:View.GONE);
        holder.roomLineView.setVisibility(haveRoom?View.VISIBLE:View.GONE);
        holder.itemLayout.setVisibility(haveStoreMessage?View.VISIBLE:View.GONE);
        holder.showItemIv.setVisibility(haveStoreMessage?View.VISIBLE:View.GONE);
        holder.investmentLineView.setVisibility(haveInvestor?View.VISIBLE:View.GONE);
        holder.investmentTitleLayout.setVisibility(haveInvestor?View.VISIBLE:View.GONE);

    }

    /**
     * Left empty because getItemCount is 1 and all content is written straight to mHolder by
     * setDatas and clearUiData. A rebind by the RecyclerView therefore changes nothing on screen.
     */
    @Override
    public void onBindViewHolder(@NonNull StoreUIHolder holder, int position) {

    }

    /**
     * Sets up the page map: aMap is taken from the first holder's map view only, and later calls
     * reuse it. The saved state goes to the map view's onCreate, zoom buttons are turned off, and
     * a fresh MapMarkerAdapter builds the info windows.
     */
    private void initMap(StoreUIHolder holder, Bundle savedInstanceState) {
        if (aMap == null) {
            aMap = holder.mapView.getMap();
        }
        // The map view receives its onCreate with the saved state here, before any camera move or
        // marker is applied to aMap.
        holder.mapView.onCreate(savedInstanceState);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mapMarkerAdapter = new MapMarkerAdapter(context);
        aMap.setInfoWindowAdapter(mapMarkerAdapter);
    }

    /**
     * Places one marker at latLng with the store icon and poiName as title, opens its info window,
     * then gives the info adapter the name and address it displays. setDatas calls it only right
     * after aMap.clear, so this class keeps at most one marker on the map.
     */
    private void addMarker(LatLng latLng, String poiName, String address) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sign_now))
                .title(poiName)
                .position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        MapMarkerAdapter.MarkerBean mMarkerBean = new MapMarkerAdapter.MarkerBean(poiName, address);
        mapMarkerAdapter.setMarkerBean(mMarkerBean);
    }

    /**
     * The whole store page is a single row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    //设置数据
    public void setDatas(StoreIndexBean2 bean2) {
        // Stores bean2 even when no holder exists yet, but renders only once mHolder is set.
        // Nothing redraws it later on its own, because onBindViewHolder is empty. The state,
        // enterprise, organization, bank, room number and four bed groups are dereferenced without
        // checks, so they must be non-null. The investor list may be null or empty.
        storeBean = bean2;
        if (mHolder == null) return;
        // Resetting first matters because the room and investor sections below only append rows,
        // and the old marker must go.
        clearUiData();
        mHolder.codeTv.setText(bean2.getCode());
        mHolder.stateTv.setText(bean2.getState().getName());
        mHolder.brandTv.setText(bean2.getEnterPrise().getName());
        mHolder.areaTv.setText(bean2.getOrganization().getName());
        String address = bean2.getAddress();
        String latitude = bean2.getLatitude();
        String longitude = bean2.getLongitude();
        // The latitude is cached under store_lat only when it is non-empty and nonzero; otherwise
        // null is stored. For example, "" and "0" both store null, while "31.2" stores "31.2". A
        // non-empty string must parse as a double.
        if (TextUtils.isEmpty(latitude)|| Double.valueOf(latitude)==0) {
            SharedPerfencensUtils.getInstance().putString("store_lat", null);
        }else {
            SharedPerfencensUtils.getInstance().putString("store_lat", latitude);
        }
        // Same rule for longitude under the store_lon key.
        if (TextUtils.isEmpty(longitude)|| Double.valueOf(longitude)==0) {
            SharedPerfencensUtils.getInstance().putString("store_lon", null);
        }else {
            SharedPerfencensUtils.getInstance().putString("store_lon", longitude);
        }
        deffaultAddress =address;
        deffaultLat =latitude;
        deffaultLon =longitude;
        // Cleared again so that, after this point, only the marker added below can be on the map.
        aMap.clear();
        // Without address view rights the camera stays where clearUiData put it and no marker is
        // added.
        if (RolePermissions.getInstance().isHaveAddressCheck()){
            //如果没有经纬度 则显示默认经纬度
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)
                    || Double.valueOf(latitude)==0 || Double.valueOf(longitude)==0) {
                // Missing or zero coordinates fall back to a fixed default point at zoom 14, the
                // same view clearUiData sets.
                LatLng defaultLatLng = new LatLng(39.909187, 116.397451);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 14));
            } else {
                LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                // Known coordinates get a closer zoom of 17 and a marker labelled with the store
                // address.
                CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 30);
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                aMap.moveCamera(mCameraUpdate);
                addMarker(latLng, "门店位置", address);
            }
        }

        // Bank texts are shown exactly as given. onClick separately decides whether they are
        // complete enough to toggle rather than edit.
        StoreIndexBean2.BankBean bankBean = bean2.getBank();
        mHolder.bankNameTv.setText(bankBean.getBankName());
        mHolder.bankAccountTv.setText(bankBean.getBankNameAccount());
        mHolder.bankUserTv.setText(bankBean.getAccountHolder());
        mHolder.roomViewLayout.removeAllViews();
        StoreIndexBean2.RoomNumBean roomNumBean = bean2.getRoomNum();
        // The four room groups are appended in a fixed order (single, double, triple, family),
        // each as its own block with a title and a list.
        List<StoreIndexBean2.ListBean> oneList = roomNumBean.getOneBed().getList();
        addRoomView("单床房", oneList);
        List<StoreIndexBean2.ListBean> twoList = roomNumBean.getDoubleBed().getList();
        addRoomView("双床房", twoList);
        List<StoreIndexBean2.ListBean> threeList = roomNumBean.getThreeBed().getList();
        addRoomView("三床房", threeList);
        List<StoreIndexBean2.ListBean> familyList = roomNumBean.getFamilyBed().getList();
        addRoomView("家庭房", familyList);

        //投资人
        List<StoreIndexBean2.InvestorBean> investors = bean2.getInvestor();
        // Investors appear in list order, one row each. A null or empty list leaves the section
        // without rows.
        mHolder.investmentViewLayout.removeAllViews();
        if (investors != null && investors.size() > 0) {
            for (int i = 0; i < investors.size(); i++) {
                addView(investors.get(i));
            }
        }

        boolean haveParkingLot = bean2.isHaveParkingLot();
        // The tag keeps the amenity state as a Boolean so onClick can read it back when the
        // matching store_item row is tapped. The icon switches between the active picture and its
        // _nor variant.
        mHolder.storeItem1Iv1.setTag(haveParkingLot);
        mHolder.storeItem1Iv1.setImageResource(haveParkingLot ? R.mipmap.icon_stores_an_park : R.mipmap.icon_stores_an_park_nor);
        boolean haveRestaurant = bean2.isHaveRestaurant();
        mHolder.storeItem1Iv2.setTag(haveRestaurant);
        mHolder.storeItem1Iv2.setImageResource(haveRestaurant ? R.mipmap.icon_stores_an_restaurant : R.mipmap.icon_stores_an_restaurant_nor);
        boolean haveMeetingRoom = bean2.isHaveMeetingRoom();
        mHolder.storeItem1Iv3.setTag(haveMeetingRoom);
        mHolder.storeItem1Iv3.setImageResource(haveMeetingRoom ? R.mipmap.icon_stores_an_meeting : R.mipmap.icon_stores_an_meeting_nor);
        boolean haveGym = bean2.isHaveGym();
        mHolder.storeItem1Iv4.setTag(haveGym);
        mHolder.storeItem1Iv4.setImageResource(haveGym ? R.mipmap.icon_stores_an_gym : R.mipmap.icon_stores_an_gym_nor);
        boolean haveLaundry = bean2.isHaveLaundry();
        mHolder.storeItem1Iv5.setTag(haveLaundry);
        mHolder.storeItem1Iv5.setImageResource(haveLaundry ? R.mipmap.icon_stores_an_laundry : R.mipmap.icon_stores_an_laundry_nor);
        boolean haveHall = bean2.isHaveHall();
        mHolder.storeItem1Iv6.setTag(haveHall);
        mHolder.storeItem1Iv6.setImageResource(haveHall ? R.mipmap.icon_stores_an_hall : R.mipmap.icon_stores_an_hall_nor);
        boolean haveSingleBuilding = bean2.isHaveSingleBuilding();
        mHolder.storeItem1Iv7.setTag(haveSingleBuilding);
        mHolder.storeItem1Iv7.setImageResource(haveSingleBuilding ? R.mipmap.icon_stores_an_single : R.mipmap.icon_stores_an_single_nor);
        boolean haveComfortStation = bean2.isHaveComfortStation();
        mHolder.storeItem1Iv8.setTag(haveComfortStation);
        mHolder.storeItem1Iv8.setImageResource(haveComfortStation ? R.mipmap.icon_stores_an_toilet : R.mipmap.icon_stores_an_toilet_nor);

    }

    //添加房间view
    private void addRoomView(String type, List<StoreIndexBean2.ListBean> list) {
        // Builds one room-type block and appends it to roomViewLayout. It is inflated with a null
        // parent, so the XML layout params of its root are not applied when it is added. Each
        // block gets its own StoreRoomAdapter filled with list. Tapping a row or the block opens
        // the room setting screen with storeBean, but only for users with room update rights.
        View view = LayoutInflater.from(context).inflate(R.layout.view_store_room, null);
        LinearLayout viewRootLayout = view.findViewById(R.id.view_root_layout);
        TextView typeTv = view.findViewById(R.id.view_type_tv);
        RecyclerView recyclerView = view.findViewById(R.id.view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        roomAdapter = new StoreRoomAdapter(context);
        roomAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onItemClick(View view, int pos, Object data) {
                if (RolePermissions.getInstance().isHaveRoomUpdate()){
                    Activity_Setting_Room.newInstance(context, storeBean);
                }
            }
        });
        recyclerView.setAdapter(roomAdapter);
        roomAdapter.setDatas(list);
        typeTv.setText(type);
        viewRootLayout.setOnClickListener(v -> {
           if (RolePermissions.getInstance().isHaveRoomUpdate()){
               Activity_Setting_Room.newInstance(context, storeBean);
           }
        });
        mHolder.roomViewLayout.addView(view);
    }

    //添加投资人view
    private void addView(StoreIndexBean2.InvestorBean investorsBean) {
        // Builds one swipeable investor row and appends it to investmentViewLayout. Without
        // investor delete rights, swiping is disabled and the delete button is hidden. Tapping the
        // row opens the investor screen in mode true with this investor, for users with investor
        // view rights.
        View view = LayoutInflater.from(context).inflate(R.layout.view_investment, null);
        SwipeMenuLayout swipeMenuLayout = view.findViewById(R.id.item_update_join_contact_layout);
        LinearLayout rootLayout = view.findViewById(R.id.item_root_layout);
        TextView nameTv = view.findViewById(R.id.view_name_tv);
        TextView phoneTv = view.findViewById(R.id.view_phone_tv);
        TextView delTv = view.findViewById(R.id.item_delete);
        swipeMenuLayout.setSwipeEnable(RolePermissions.getInstance().isHaveInvestorDelete());
        if (!RolePermissions.getInstance().isHaveInvestorDelete()){
            delTv.setVisibility(View.GONE);
        }
        // A null entry still adds an empty row. Its tap opens the investor screen with null, and
        // its delete does nothing.
        if (investorsBean != null) {
            nameTv.setText(investorsBean.getName());
            phoneTv.setText(investorsBean.getPhone());
        }
        //点击跳转至投资人详情
        rootLayout.setOnClickListener(v -> {
            if (RolePermissions.getInstance().isHaveInvestorCheck()){
                Activity_Setting_Investment.newInstance(context, true, investorsBean);
            }
        });
        //删除操作
        delTv.setOnClickListener(v -> {
            // Delete only reports the id to the listener. The row stays until setDatas runs again.
            if (investorsBean != null) {
                int investorsId = investorsBean.getInvestorsId();
                if (onStoreUiListener != null) {
                    onStoreUiListener.delInvestors(investorsId);
                }
            }
        });
        mHolder.investmentViewLayout.addView(view);
    }

    /**
     * Single handler for every listener attached in initClickListnener, chosen by view id. Title
     * rows open an editor when their section has no data and otherwise toggle its content. Content
     * rows open editors, and store_item1 to store_item8 confirm and request an amenity change.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_title_layout://银行卡
                // Bank data counts as missing when the bean, its bank, the holder name, the
                // account or the bank name is empty. Users with bank update rights are then sent
                // to the editor, and the return skips the toggle for everyone.
                if (storeBean == null || storeBean.getBank() == null
                        || TextUtils.isEmpty(storeBean.getBank().getAccountHolder())
                        || TextUtils.isEmpty(storeBean.getBank().getBankNameAccount())
                        || TextUtils.isEmpty(storeBean.getBank().getBankName())) {
                    if (RolePermissions.getInstance().isHaveBankUpdate()){
                        Activity_Setting_Bank.newInstance(context, storeBean);
                    }
                    return;
                }
                // With complete data, only users with bank view rights can expand or collapse the
                // details; others see no change.
                if (RolePermissions.getInstance().isHaveBankCheck()){
                    if (mHolder.bankContentLayout.getVisibility() == View.VISIBLE) {
                        mHolder.bankContentLayout.setVisibility(View.GONE);
                    } else {
                        mHolder.bankContentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.roomType_title_layout://房型设置
                // Room data counts as missing only when the bean or its room numbers are null.
                // Empty bed lists still toggle.
                if (storeBean == null || storeBean.getRoomNum() == null) {
                    if (RolePermissions.getInstance().isHaveRoomUpdate()) {
                        Activity_Setting_Room.newInstance(context, storeBean);
                    }
                    return;
                }
                if (RolePermissions.getInstance().isHaveRoomCheck()){
                    if (mHolder.roomTypeContentLayout.getVisibility() == View.VISIBLE) {
                        mHolder.roomTypeContentLayout.setVisibility(View.GONE);
                    } else {
                        mHolder.roomTypeContentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.investment_title_layout://投资人信息
                // A null or empty investor list opens the investor screen in mode false with no
                // investor, the same action as the add button.
                if (storeBean == null || storeBean.getInvestor() == null
                        || storeBean.getInvestor().size() == 0) {
                    if (RolePermissions.getInstance().isHaveInvestorUpdate()) {
                        Activity_Setting_Investment.newInstance(context, false, null);
                    }
                    return;
                }
                if (RolePermissions.getInstance().isHaveInvestorCheck()){
                    if (mHolder.investmentContentLayout.getVisibility() == View.VISIBLE) {
                        mHolder.investmentContentLayout.setVisibility(View.GONE);
                    } else {
                        mHolder.investmentContentLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.investment_addViewBtn:
                if (RolePermissions.getInstance().isHaveInvestorUpdate()){
                    Activity_Setting_Investment.newInstance(context, false, null);
                }
                break;
            case R.id.bank_content_layout://银行卡详情
                if (RolePermissions.getInstance().isHaveBankUpdate()){
                    Activity_Setting_Bank.newInstance(context, storeBean);
                }
                break;
            case R.id.roomType_content_layout://房型详情
                if (RolePermissions.getInstance().isHaveRoomUpdate()){
                    Activity_Setting_Room.newInstance(context, storeBean);
                }
                break;
            // Opens without a permission check. initPermissionUI already hides this row when rank
            // rights are absent.
            case R.id.store_rank_layout://门店排名
                Activity_Store_Rank.newInstance(context);
                break;
            case R.id.store_item_show_iv:
                // Expands or collapses the amenity grid and swaps the indicator icon. The shown
                // state is read from the layout's visibility, not stored separately.
                if (mHolder.itemLayout.getVisibility() == View.GONE) {
                    mHolder.itemLayout.setVisibility(View.VISIBLE);
                    mHolder.showItemIv.setImageResource(R.mipmap.icon_stores_details);
                } else {
                    mHolder.itemLayout.setVisibility(View.GONE);
                    mHolder.showItemIv.setImageResource(R.mipmap.icon_stores_details_nor);
                }
                break;
            case R.id.view://跳转地图
                // Starts the permission request in toSettingAddress only for users with address
                // view rights.
                if (RolePermissions.getInstance().isHaveAddressCheck()){
                    toSettingAddress();
                }

                break;
            // Each amenity case N reads its state from the tag of storeItem1IvN. It shows the
            // close tip when the state is on and the open tip when off, and on dialog result 1
            // sends StoreUpdateBodyBean(N, !state). For example, parking on gives tag true, close
            // tip 1, and StoreUpdateBodyBean(1, false). The icon is not changed here. Cases 2 to 8
            // repeat this pattern with their own number, title and tips.
            case R.id.store_item1://1号按钮
                //权限
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv1.getTag();
                    // A null tag means neither setDatas nor clearUiData has written this icon yet,
                    // so the whole click is ignored.
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip1);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip1);
                    }
                    // currentState is captured when the dialog opens, so the value sent is the
                    // opposite of what was shown at that moment.
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置停车场", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(1, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }
                break;
            case R.id.store_item2:
                //权限
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv2.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip2);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip2);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置餐厅", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(2, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }

                break;
            case R.id.store_item3:
                //权限
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv3.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip3);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip3);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置会议室", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(3, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }

                break;
            case R.id.store_item4:
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv4.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip4);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip4);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置健身房", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(4, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }
                break;
            case R.id.store_item5:
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv5.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip5);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip5);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置洗衣房", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(5, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }
                break;
            case R.id.store_item6:
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv6.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip6);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip6);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置独立大堂", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(6, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }
                break;
            case R.id.store_item7:
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv7.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip7);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip7);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置独栋", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(7, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }
                break;
            case R.id.store_item8:
                if(RolePermissions.getInstance().isHaveStoreMessageUpdate()){
                    Object tag = mHolder.storeItem1Iv8.getTag();
                    if (tag == null) return;
                    boolean currentState = (boolean) tag;
                    String msg;
                    if (currentState) {
                        msg = context.getResources().getString(R.string.store_close_tip8);
                    } else {
                        msg = context.getResources().getString(R.string.store_open_tip8);
                    }
                    DialogUtils.getInstance().showNormBtnDialog(context, "设置公共厕所", msg, true, (result, o) -> {
                        if (result == 1) {
                            if (onStoreUiListener != null) {
                                StoreUpdateBodyBean bodyBean = new StoreUpdateBodyBean(8, !currentState);
                                onStoreUiListener.updateState(bodyBean);
                            }
                        }
                    });
                }
                break;
        }
    }

    //跳转地址设置界面
    private void toSettingAddress() {
        // Asks for fine and coarse location plus external storage under request code 111. The
        // address screen opens only when the callback reports success with that same code;
        // otherwise a toast asks for location. The address and raw coordinates passed are those
        // saved by the last setDatas, or null if it has not run.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.getInstance().checkPermissions(context, permissions, 111, (isSuccess, requestCode) -> {
            if (isSuccess && requestCode == 111) {
                Activity_Setting_Address.newInstance(context, deffaultAddress, deffaultLat, deffaultLon);
            } else {
                Toast.makeText(context, "请开启定位权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every view registered here shares onClick. The eight storeItemLayout rows come from the
     * holder's findViewById lookups and map to the store_item1 to store_item8 cases.
     */
    private void initClickListnener(StoreUIHolder holder) {
        holder.bankTitleLayout.setOnClickListener(this);
        holder.roomTypeTitleLayout.setOnClickListener(this);
        holder.investmentTitleLayout.setOnClickListener(this);
        holder.investmentAddViewBtn.setOnClickListener(this);
        holder.bankContentLayout.setOnClickListener(this);
        holder.roomTypeContentLayout.setOnClickListener(this);
        holder.showItemIv.setOnClickListener(this);
        holder.view.setOnClickListener(this);
        holder.storeRankLayout.setOnClickListener(this);
        holder.storeItemLayout1.setOnClickListener(this);
        holder.storeItemLayout2.setOnClickListener(this);
        holder.storeItemLayout3.setOnClickListener(this);
        holder.storeItemLayout4.setOnClickListener(this);
        holder.storeItemLayout5.setOnClickListener(this);
        holder.storeItemLayout6.setOnClickListener(this);
        holder.storeItemLayout7.setOnClickListener(this);
        holder.storeItemLayout8.setOnClickListener(this);
    }

    /**
     * Public reset. It does nothing until onCreateViewHolder has made mHolder and aMap.
     */
    public void clearUiData() {
        // Returns the page to its empty state: blank texts, no markers, the default point at zoom
        // 14, no room or investor rows, and every amenity tag false with its _nor icon. storeBean
        // and the saved address values are left unchanged.
        if (mHolder == null) return;
        mHolder.codeTv.setText("");
        mHolder.stateTv.setText("");
        mHolder.brandTv.setText("");
        mHolder.areaTv.setText("");

        //默认经纬度
        aMap.clear();
        LatLng defaultLatLng = new LatLng(39.909187, 116.397451);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 14));

        mHolder.bankNameTv.setText("");
        mHolder.bankAccountTv.setText("");
        mHolder.bankUserTv.setText("");
        mHolder.roomViewLayout.removeAllViews();
        mHolder.investmentViewLayout.removeAllViews();

        // Writing false tags makes onClick treat each amenity as off, showing the open tips, until
        // setDatas supplies real values.
        boolean haveParkingLot = false;
        mHolder.storeItem1Iv1.setTag(haveParkingLot);
        mHolder.storeItem1Iv1.setImageResource(haveParkingLot ? R.mipmap.icon_stores_an_park : R.mipmap.icon_stores_an_park_nor);
        boolean haveRestaurant = false;
        mHolder.storeItem1Iv2.setTag(haveRestaurant);
        mHolder.storeItem1Iv2.setImageResource(haveRestaurant ? R.mipmap.icon_stores_an_restaurant : R.mipmap.icon_stores_an_restaurant_nor);
        boolean haveMeetingRoom = false;
        mHolder.storeItem1Iv3.setTag(haveMeetingRoom);
        mHolder.storeItem1Iv3.setImageResource(haveMeetingRoom ? R.mipmap.icon_stores_an_meeting : R.mipmap.icon_stores_an_meeting_nor);
        boolean haveGym = false;
        mHolder.storeItem1Iv4.setTag(haveGym);
        mHolder.storeItem1Iv4.setImageResource(haveGym ? R.mipmap.icon_stores_an_gym : R.mipmap.icon_stores_an_gym_nor);
        boolean haveLaundry = false;
        mHolder.storeItem1Iv5.setTag(haveLaundry);
        mHolder.storeItem1Iv5.setImageResource(haveLaundry ? R.mipmap.icon_stores_an_laundry : R.mipmap.icon_stores_an_laundry_nor);
        boolean haveHall = false;
        mHolder.storeItem1Iv6.setTag(haveHall);
        mHolder.storeItem1Iv6.setImageResource(haveHall ? R.mipmap.icon_stores_an_hall : R.mipmap.icon_stores_an_hall_nor);
        boolean haveSingleBuilding = false;
        mHolder.storeItem1Iv7.setTag(haveSingleBuilding);
        mHolder.storeItem1Iv7.setImageResource(haveSingleBuilding ? R.mipmap.icon_stores_an_single : R.mipmap.icon_stores_an_single_nor);
        boolean haveComfortStation = false;
        mHolder.storeItem1Iv8.setTag(haveComfortStation);
        mHolder.storeItem1Iv8.setImageResource(haveComfortStation ? R.mipmap.icon_stores_an_toilet : R.mipmap.icon_stores_an_toilet_nor);
    }

    /**
     * Holds the views of the single store page. Annotated fields are filled by ButterKnife.bind,
     * while the eight store item rows have no annotation and are looked up by id afterwards. The
     * three section divider fields are package-private, unlike the other bound views.
     */
    public class StoreUIHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bank_title_layout)
        public LinearLayout bankTitleLayout;
        @BindView(R.id.bank_content_layout)
        public LinearLayout bankContentLayout;
        @BindView(R.id.roomType_title_layout)
        public LinearLayout roomTypeTitleLayout;
        @BindView(R.id.roomType_content_layout)
        public LinearLayout roomTypeContentLayout;
        @BindView(R.id.investment_title_layout)
        public LinearLayout investmentTitleLayout;
        @BindView(R.id.investment_view_layout)
        public LinearLayout investmentViewLayout;
        @BindView(R.id.investment_content_layout)
        public LinearLayout investmentContentLayout;
        @BindView(R.id.code_tv)
        public TextView codeTv;
        @BindView(R.id.state_tv)
        public TextView stateTv;
        @BindView(R.id.brand_tv)
        public TextView brandTv;
        @BindView(R.id.area_tv)
        public TextView areaTv;
        @BindView(R.id.bank_name_tv)
        public TextView bankNameTv;
        @BindView(R.id.bank_account_tv)
        public TextView bankAccountTv;
        @BindView(R.id.bank_user_tv)
        public TextView bankUserTv;
        @BindView(R.id.room_view_layout)
        public LinearLayout roomViewLayout;
        @BindView(R.id.investment_addViewBtn)
        public Button investmentAddViewBtn;
        @BindView(R.id.store_map_view)
        public TextureMapView mapView;
        @BindView(R.id.store_item_layout)
        public LinearLayout itemLayout;
        @BindView(R.id.store_item_show_iv)
        public ImageView showItemIv;
        @BindView(R.id.store_rank_layout)
        public LinearLayout storeRankLayout;
        @BindView(R.id.line)
        public View rankLineView;
        @BindView(R.id.store_rank_tv)
        public TextView storeRankTv;
        @BindView(R.id.store_item1_iv1)
        public ImageView storeItem1Iv1;
        @BindView(R.id.store_item1_iv2)
        public ImageView storeItem1Iv2;
        @BindView(R.id.store_item1_iv3)
        public ImageView storeItem1Iv3;
        @BindView(R.id.store_item1_iv4)
        public ImageView storeItem1Iv4;
        @BindView(R.id.store_item1_iv5)
        public ImageView storeItem1Iv5;
        @BindView(R.id.store_item1_iv6)
        public ImageView storeItem1Iv6;
        @BindView(R.id.store_item1_iv7)
        public ImageView storeItem1Iv7;
        @BindView(R.id.store_item1_iv8)
        public ImageView storeItem1Iv8;
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.bank_line_view)
        View bankLineView;
        @BindView(R.id.room_line_view)
        View roomLineView;
        @BindView(R.id.investment_line_view)
        View investmentLineView;
        LinearLayout storeItemLayout1,storeItemLayout2,storeItemLayout3,storeItemLayout4,
                storeItemLayout5,storeItemLayout6,storeItemLayout7,storeItemLayout8;


        public StoreUIHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // findViewById returns null for an id absent from itemView, so the layout must contain
            // store_item1 to store_item8 for initClickListnener to attach listeners.
            storeItemLayout1 =itemView.findViewById(R.id.store_item1);
            storeItemLayout2 =itemView.findViewById(R.id.store_item2);
            storeItemLayout3 =itemView.findViewById(R.id.store_item3);
            storeItemLayout4 =itemView.findViewById(R.id.store_item4);
            storeItemLayout5 =itemView.findViewById(R.id.store_item5);
            storeItemLayout6 =itemView.findViewById(R.id.store_item6);
            storeItemLayout7 =itemView.findViewById(R.id.store_item7);
            storeItemLayout8 =itemView.findViewById(R.id.store_item8);
        }
    }

    /**
     * Sends user actions back to the host. The adapter does not change its own rows or icons after
     * these calls, so the result shows only when the host calls setDatas again.
     */
    public interface OnStoreUiListener {
        void delInvestors(int investorsId);

        void updateState(StoreUpdateBodyBean body);
    }

    /**
     * Can be set before or after the holder exists, since the listener is read only when a click
     * or dialog result happens.
     */
    public void setOnStoreUiListener(OnStoreUiListener listener) {
        this.onStoreUiListener = listener;
    }
}
