/*
 * Shows the selected store's dashboard in a RecyclerView filled by Adapter_Store_UI and loads it
 * through StoreIndexPresenter, which answers through the StoreIndexContact.View callbacks. getMsg
 * asks for the index and the rank of mStoreId. onGetStoreIndex2 fills the adapter and, while the
 * fragment is shown, may start a two-step guide over the bank section; onStoreRank writes the rank
 * text. From the first load, unless a guide has already been opened, touches on the list and on
 * Activity_Main stay blocked until the guide ends, is skipped or is not needed, or no data
 * returns. Store changes, deletions, state updates and pull-to-refresh all reload through getMsg.
 */
package com.zs.jianzhi.module_store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.common.interfeces.OnDialogListener;
import com.zs.jianzhi.module_data.Activity_Store_List;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.module_store.adapter.Adapter_Store_UI;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.beans.StoreRankBean;
import com.zs.jianzhi.module_store.beans.StoreUpdateBodyBean;
import com.zs.jianzhi.module_store.contacts.StoreIndexContact;
import com.zs.jianzhi.module_store.presenters.StoreIndexPresenter;
import com.zs.jianzhi.utils.DensityUtil;
import com.zs.jianzhi.utils.DialogUtils;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.GuideUtils;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.Tools;

public class Fragment_Store extends BaseFragment<StoreIndexPresenter> implements StoreIndexContact.View {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.store_ui_recyclerView)
    RecyclerView storeUiRecyclerView;
    @BindView(R.id.store_refresh_layout)
    TwinklingRefreshLayout storeRefreshLayout;


    private Adapter_Store_UI uiAdapter;
    public static boolean isGetData;
    private String mStoreId;
    /**
     * Set when openGuide runs; while false, main blocks touches for the first load.
     */
    public boolean isOpenGuide;
    /**
     * Set by the first guide's onSkip and cleared at the end of its onNext, so an onNext that
     * follows a skip opens neither the bank content nor the second guide.
     */
    private boolean isSkip;
    /**
     * While true the list's touch listener consumes every event, so the list cannot be scrolled or
     * tapped.
     */
    private boolean isDoNotTouch;

    @Override
    protected StoreIndexPresenter createPresenter() {
        return new StoreIndexPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(spUtils.getString("storeName"))){
            titleTv.setText(spUtils.getString("storeName"));
        }else {
            titleTv.setText("请选择门店");
        }
        // Returning true consumes the event; false lets the RecyclerView handle it normally.
        storeUiRecyclerView.setOnTouchListener((v, event) -> {
            if (isDoNotTouch){
                return true;
            }else {
                return false;
            }
        });

        // Marks the fragment as shown before the first load so onGetStoreIndex2 may open the
        // guide; the field itself starts as true.
        currentIsHidden = false;
        initUI(savedInstanceState);
        mStoreId = spUtils.getString("storeId");
        if (!isOpenGuide){
            ((Activity_Main)getActivity()).setDoNoTouch(true);
            isDoNotTouch = true;
        }
        // The first load runs through postDelayedHandler300 rather than inline, with the loading
        // dialog shown.
        postDelayedHandler300(() -> {
            isGetData = true;
            showLoadingDialog();
            getMsg();
        });

    }

    private void initUI(Bundle savedInstanceState) {
        initRefresh();

        storeUiRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        uiAdapter = new Adapter_Store_UI(getActivity(), savedInstanceState);
        uiAdapter.setOnStoreUiListener(new Adapter_Store_UI.OnStoreUiListener() {
            @Override
            public void delInvestors(int id) {
                // The investor is removed only when the dialog returns 1; the presenter's success
                // answer arrives in onDelInvestors, which reloads the page.
                DialogUtils.getInstance().showNormBtnDialog(mContext, "温馨提示", "是否确定移除该投资人", true, new OnDialogListener() {
                    @Override
                    public void onDialogClick(int result, Object o) {
                        if (result == 1){
                            if (mPresenter != null){
                                mPresenter.delInvestors(id);
                            }
                        }
                    }
                });
            }

            @Override
            public void updateState(StoreUpdateBodyBean bodyBean) {
                if (mPresenter != null){
                    // Sent for the current mStoreId; the presenter answers through onUpdateState,
                    // which reloads.
                    mPresenter.onUpdateState(mStoreId, bodyBean);
                }
            }
        });
        storeUiRecyclerView.setAdapter(uiAdapter);
    }

    private void initRefresh() {
        Tools.getInstance().initRefreshLayout(mContext, storeRefreshLayout);
        storeRefreshLayout.setEnableOverScroll(true);
        // Load-more is switched off; onLoadMore below still finishes at once if it fires.
        storeRefreshLayout.setAutoLoadMore(false);
        storeRefreshLayout.setEnableLoadmore(false);
        storeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh reloads after postDelayedHandler500; the spinner is stopped in
                // hideLoadingDialog, which both load callbacks call.
                postDelayedHandler500(()->{
                    getMsg();
                });
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle event to the map view held by the adapter, if one exists;
        // onPause, onSaveInstanceState and onDestroy do the same.
        if (null != uiAdapter && null != uiAdapter.getMapView()){
            uiAdapter.getMapView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != uiAdapter && null != uiAdapter.getMapView()){
            uiAdapter.getMapView().onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != uiAdapter && null != uiAdapter.getMapView()){
            uiAdapter.getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != uiAdapter && null != uiAdapter.getMapView()){
            uiAdapter.getMapView().onDestroy();
        }
    }

    /**
     * With an empty store id nothing is sent and the page shows no store. Otherwise index and rank
     * are requested together.
     */
    public void getMsg() {
        if (!TextUtils.isEmpty(mStoreId)){
            if (mPresenter != null){
                mPresenter.getStoreIndex2(mStoreId);
                mPresenter.getStoreRank(mStoreId);
            }
        }else {
            onGetStoreIndex2(null);
        }
    }


    @OnClick({R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv:
                Activity_Store_List.startForResult((Activity_Main) getActivity(), Activity_Main.class, 111);
                break;
        }
    }

    @Override
    public void onGetStoreIndex2(StoreIndexBean2 bean2) {
        //如果访问到了门店信息，就可以开启页面点击
        hideLoadingDialog();
        // Kept for showNextGuide, which passes it to Activity_Setting_Bank.
        storeBean = bean2;
        // A null bean, which getMsg passes when mStoreId is empty, unlocks touches and clears the
        // list without opening any guide.
        if (null == bean2){
            ((Activity_Main)getActivity()).setDoNoTouch(false);
            isDoNotTouch = false;
            uiAdapter.clearUiData();
            return;
        }
        uiAdapter.setDatas(bean2);
        // The guide opens only while the fragment is not hidden, as tracked by onHiddenChanged.
        if (!currentIsHidden){
            openGuide();
        }
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        // The field is null once the binding's unbind has run.
        if (null != storeRefreshLayout){
            storeRefreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onUpdateState() {
        showLoadingDialog();
        getMsg();
    }

    @Override
    public void onStoreRank(StoreRankBean bean) {
        // Hides the dialog again because each of the two requests ends in its own callback.
        hideLoadingDialog();
        if (null != uiAdapter){
            Adapter_Store_UI.StoreUIHolder holder = uiAdapter.getHolder();
            int ranking = bean.getRanking();
            // Ranks up to 9 get a leading zero: 5 gives "第05名", 12 gives "第12名".
            holder.storeRankTv.setText("第" + (ranking <= 9 ? "0" + ranking : ranking + "")  + "名");
        }
    }

    @Override
    public void onDelInvestors() {
        toast("删除成功");
        showLoadingDialog();
        getMsg();
    }

    public void openGuide() {
        isOpenGuide = true;
        boolean haveGuide = RolePermissions.getInstance().isHaveGuide();
        boolean isGuided = spUtils.getBoolean("guide_store");
        boolean haveBank = RolePermissions.getInstance().isHaveBank();
        // The guide runs only if the role has both guide and bank permissions and guide_store has
        // not been saved yet; otherwise touches are unlocked at once.
        if (haveGuide && haveBank && !isGuided){
            int[] wh = Tools.getInstance().getViewWandH(titleLayout);//获取标题栏的高度
            View view = uiAdapter.getHolder().bankTitleLayout;
            final int[] location = new int[2];//获取bankTitleLayout布局当前在屏幕的哪里
            view.getLocationInWindow(location);
            int y = location[1];
            LogUtils.e(TAG,">>>>>>>   bankTitleLayout当前在屏幕的什么位置 = " + y + "  ,  获取标题栏的高度 = " + wh[1]);
            // If bankTitleLayout sits above the title bar's bottom, scroll up by the gap. Example:
            // y = 40, height 120 scrolls by -80 pixels.
            if (y < wh[1]){
               storeUiRecyclerView.scrollBy(0, (wh[1] - y) * -1);
            }else {
                // When the section is already below the title bar, the list is scrolled down by
                // 250 dp converted to pixels.
                storeUiRecyclerView.scrollBy(0, DensityUtil.dip2px(mContext, 250.0F));
            }
            // The guide is shown after a delay, so it targets bankTitleLayout in its position
            // after the scroll.
            postDelayedHandler300(new Runnable() {
                @Override
                public void run() {
                    GuideUtils.getInstance().showGuideView5(getActivity(), uiAdapter.getHolder().bankTitleLayout, new GuideUtils.OnGuideListener() {
                        @Override
                        public void onSkip() {
                            // Skipping saves guide_store, so later loads show no guide, and
                            // unlocks touches.
                            isSkip = true;
                            spUtils.putBoolean("guide_store", true);
                            ((Activity_Main)getActivity()).setDoNoTouch(false);
                            isDoNotTouch = false;
                        }

                        @Override
                        public void onNext() {
                            if (!isSkip){
                                uiAdapter.getHolder().bankContentLayout.setVisibility(View.VISIBLE);
                                // With bank-update permission the second guide follows; without it
                                // the guide ends here with the same closing steps that
                                // showNextGuide uses.
                                if (RolePermissions.getInstance().isHaveBankUpdate()){
                                    showNextGuide();
                                }else {
                                    ((Activity_Main)getActivity()).setDoNoTouch(false);
                                    isDoNotTouch = false;
                                    // is_to_guide_store is a one-shot flag: FINISH_TASK is posted
                                    // once and the flag is cleared.
                                    if (spUtils.getBoolean("is_to_guide_store")){
                                        spUtils.putBoolean("is_to_guide_store", false);
                                        postEvent(EventBusConfig.FINISH_TASK);
                                    }
                                    spUtils.putBoolean("guide_store", true);
                                }
                            }
                            isSkip = false;
                        }
                    });
                }
            });
        }else {
            ((Activity_Main)getActivity()).setDoNoTouch(false);
            isDoNotTouch = false;
        }
    }

    /**
     * Locks Activity_Main again and, after a delay, highlights bankContentLayout. Its onNext
     * unlocks touches, saves guide_store, posts FINISH_TASK if is_to_guide_store is set, and opens
     * Activity_Setting_Bank with the last loaded storeBean. Its onSkip does nothing.
     */
    private void showNextGuide() {
        ((Activity_Main)getActivity()).setDoNoTouch(true);
        postDelayedHandler300(new Runnable() {
            @Override
            public void run() {
                GuideUtils.getInstance().showGuideView6(getActivity(), uiAdapter.getHolder().bankContentLayout, new GuideUtils.OnGuideListener() {
                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onNext() {
                        ((Activity_Main)getActivity()).setDoNoTouch(false);
                        isDoNotTouch = false;
                        if (spUtils.getBoolean("is_to_guide_store")){
                            spUtils.putBoolean("is_to_guide_store", false);
                            postEvent(EventBusConfig.FINISH_TASK);
                        }
                        spUtils.putBoolean("guide_store", true);
                        Activity_Setting_Bank.newInstance(mContext, storeBean);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the store picker's answer to request 111: an RESULT_OK result with data replaces
        // the title and store id and reloads; anything else changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            if (data == null) {
                return;
            }
            String storeName = data.getStringExtra("name");
            titleTv.setText(storeName);
            mStoreId = data.getStringExtra("id");
            getMsg();
        }
    }

    /**
     * Re-reads the saved store name and id and reloads; the null check lets it run when the title
     * view is not bound.
     */
    public void setCurrentStore(){
        if (null != titleTv){
            titleTv.setText(spUtils.getString("storeName"));
        }
        mStoreId = spUtils.getString("storeId");
        getMsg();
    }

    /**
     * Last loaded index data; it is null after a load that returned nothing.
     */
    private StoreIndexBean2 storeBean;
    boolean currentIsHidden = true;
    /**
     * Only records visibility for the guide check in onGetStoreIndex2; showing the fragment again
     * does not reload it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        currentIsHidden = hidden;
        LogUtils.e(TAG,">>>>>>当前门店显示>>>>>>>" + hidden);
    }
}
