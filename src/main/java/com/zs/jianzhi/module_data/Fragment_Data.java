/*
 * Dashboard for the current store: it shows the store name and unread alarm count and loads
 * revenue, service, member and customer figures into one adapter. The store id and name come from
 * preferences, which Activity_Store_List writes, and getData sends five presenter requests whose
 * replies arrive separately through the on... callbacks. Changing store goes through
 * Activity_Store_List with request code 100, and onActivityResult reloads with the returned id.
 * setCurrentStore and getCount are public entry points that re-read the saved store or re-request
 * the count.
 */
package com.zs.jianzhi.module_data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BaseFragment;
import com.zs.jianzhi.module_data.adapter.Adapter_Data_UI;
import com.zs.jianzhi.module_data.bean.CustomerDataBean;
import com.zs.jianzhi.module_data.bean.MemberDataBean;
import com.zs.jianzhi.module_data.bean.MessageCountBean;
import com.zs.jianzhi.module_data.bean.RevenueDataBean;
import com.zs.jianzhi.module_data.bean.ServiceDataBean;
import com.zs.jianzhi.module_data.contact.FragmentDataContact;
import com.zs.jianzhi.module_data.presenter.FragmentDataPresenter;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.utils.Tools;

/**
 * 功能:    数据
 */

public class Fragment_Data extends BaseFragment<FragmentDataPresenter> implements FragmentDataContact.View {


    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.alarm_iv)
    ImageView alarmIv;
    @BindView(R.id.store_name_layout)
    LinearLayout storeNameLayout;
    @BindView(R.id.alarm_count_tv)
    TextView alarmCountTv;

    /**
     * One adapter holds all four data sections; each callback fills its own section, then redraws
     * the whole list.
     */
    private Adapter_Data_UI adapterUi;

    @Override
    protected FragmentDataPresenter createPresenter() {
        return new FragmentDataPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        // With no saved store name, the header prompts the user to pick a store instead of showing
        // an empty label.
        if (!TextUtils.isEmpty(spUtils.getString("storeName"))) {
            storeNameTv.setText(spUtils.getString("storeName"));
        } else {
            storeNameTv.setText("请选择门店");
        }
        // The alarm icon appears only when the role has message-data permission; the count badge
        // is handled separately by onGetMessageCount.
        alarmIv.setVisibility(RolePermissions.getInstance().isHaveMessageData() ? View.VISIBLE : View.GONE);
        initRefresh();
        initRecyclerView();
        // The first load starts after a short delay and shows the loading dialog, which
        // hideLoadingDialog later closes along with the refresh animation.
        postDelayedHandler300(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                getData();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterUi = new Adapter_Data_UI(getContext());
        recyclerView.setAdapter(adapterUi);

    }

    /**
     * getMessageCount takes no store id, while the other four requests all use the id saved in
     * preferences.
     */
    private void getData() {
        mPresenter.getMessageCount();
        mPresenter.getRevenue(spUtils.getString("storeId"));
        mPresenter.getService(spUtils.getString("storeId"));
        mPresenter.getMember(spUtils.getString("storeId"));
        mPresenter.getCoustomer(spUtils.getString("storeId"));
    }

    private void initRefresh() {
        Tools.getInstance().initRefreshLayout(mContext, refreshLayout);
        refreshLayout.setEnableOverScroll(true);
        // Load-more is turned off, and onLoadMore below still finishes at once in case it fires.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The header is re-read from preferences, so a store chosen elsewhere shows after
                // a pull-to-refresh.
                String name = spUtils.getString("storeName");
                storeNameTv.setText(name);
                postDelayedHandler500(() -> getData());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });

    }


    @OnClick({R.id.alarm_iv, R.id.store_name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name_layout:
                // Activity_Main.class becomes the target class of the result Intent, and 100 is
                // the request code that onActivityResult checks.
                Activity_Store_List.startForResult((BaseActivity) getActivity(), Activity_Main.class, 100);
                break;
            case R.id.alarm_iv:
                Activity_Alarm_List.newInstance(getContext());
                break;
        }
    }

    @Override
    public void onRevenue(RevenueDataBean bean) {
        if (adapterUi == null) return;
        adapterUi.initRevenueData(bean);
        adapterUi.notifyDataSetChanged();
    }

    @Override
    public void onService(ServiceDataBean bean) {
        if (adapterUi == null) return;
        adapterUi.initServiceData(bean);
        adapterUi.notifyDataSetChanged();
    }

    @Override
    public void onMember(MemberDataBean bean) {
        if (adapterUi == null) return;
        adapterUi.initMemberData(bean);
        adapterUi.notifyDataSetChanged();
    }

    @Override
    public void onCustomer(CustomerDataBean bean) {
        if (adapterUi == null) return;
        adapterUi.initCustomerData(bean);
        adapterUi.notifyDataSetChanged();
    }

    @Override
    public void onGetMessageCount(MessageCountBean bean) {
        if (bean==null) return;
        int count = bean.getNumber();
        // A count of 0 hides the badge.
        if (count!=0){
            alarmCountTv.setVisibility(View.VISIBLE);
            String text=count>=99?"...":String.valueOf(count);

            alarmCountTv.setText(text);

        }else {
            alarmCountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Only finishRefreshing is needed here because load-more is disabled in initRefresh.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
        super.hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the store picker started with code 100 is handled; a
        // cancelled pick keeps the current store and data.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data == null) return;
            String name = data.getStringExtra("name");
            storeNameTv.setText(name);
            // The returned id is used directly rather than read from preferences, although
            // Activity_Store_List has saved the same id there.
            String id = data.getStringExtra("id");
            mPresenter.getMessageCount();
            mPresenter.getRevenue(id);
            mPresenter.getService(id);
            mPresenter.getMember(id);
            mPresenter.getCoustomer(id);
        }

    }

    public void setCurrentStore() {
        // The null check skips the name when storeNameTv is not bound; getData runs in either
        // case.
        if (storeNameTv != null) storeNameTv.setText(spUtils.getString("storeName"));
        getData();
    }

    public void getCount() {
        // The null check lets this be called before mPresenter is set.
        if (mPresenter != null)
           mPresenter.getMessageCount();
    }
}
