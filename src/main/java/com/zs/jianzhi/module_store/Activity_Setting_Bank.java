/*
 * Screen for editing a store's bank account details. It opens with a StoreIndexBean2 passed as a
 * serializable extra and pre-fills bank name, account number and account holder from that bean's
 * bank entry. On confirm it validates the three fields plus the storeId saved in spUtils, then
 * sends a BankJsonBean through SettingBankPresenter.setBank. When the presenter calls onSetting,
 * the screen toasts, waits 500 ms, posts REFRESH_STORE_MSG and closes.
 */
package com.zs.jianzhi.module_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_store.beans.BankJsonBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.contacts.SettingBankContact;
import com.zs.jianzhi.module_store.presenters.SettingBankPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;

public class Activity_Setting_Bank extends BaseActivity<SettingBankPresenter>
        implements SettingBankContact.View {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bank_et)
    EditText bankEt;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.contact_et)
    EditText contactEt;
    @BindView(R.id.comfirmBtn)
    Button comfirmBtn;

    /**
     * Starts this screen with bean stored under the key "bean", which main reads back with
     * getSerializableExtra and casts to StoreIndexBean2.
     */
    public static void newInstance(Context context, StoreIndexBean2 bean) {
        context.startActivity(new Intent(context, Activity_Setting_Bank.class)
                .putExtra("bean", bean));
    }

    @Override
    protected SettingBankPresenter createPresenter() {
        return new SettingBankPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting_bank;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        titleTv.setText("修改银行账号信息");
        StoreIndexBean2 bean = (StoreIndexBean2) getIntent().getSerializableExtra("bean");
        setData(bean);
    }

    /**
     * A null bean leaves all three fields empty; otherwise each field is filled from
     * bean.getBank().
     */
    private void setData(StoreIndexBean2 bean) {
        if (bean == null){
            return;
        }
        StoreIndexBean2.BankBean bankBean = bean.getBank();
        bankEt.setText(bankBean.getBankName());
        accountEt.setText(bankBean.getBankNameAccount());
        contactEt.setText(bankBean.getAccountHolder());
    }

    @OnClick({R.id.title_back_iv, R.id.comfirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            // Checks run in the order bank, account number, holder, then store id. The first empty
            // value toasts its prompt and stops, so nothing is sent until all four are present.
            // Text is sent as typed without trimming, so whitespace-only input passes the isEmpty
            // checks.
            case R.id.comfirmBtn:
                String bankStr = bankEt.getText().toString();
                String accountNumberStr = accountEt.getText().toString();
                String accountStr = contactEt.getText().toString();
                if (TextUtils.isEmpty(bankStr)){
                    toast("请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(accountNumberStr)){
                    toast("请输入银行账号");
                    return;
                }
                if (TextUtils.isEmpty(accountStr)){
                    toast("请输入开户人");
                    return;
                }
                // The company id comes from the storeId saved in spUtils, not from the bean this
                // screen was opened with.
                String companyId = spUtils.getString("storeId");
                if (TextUtils.isEmpty(companyId)){
                    toast("请选择门店");
                    return;
                }
                BankJsonBean bankJsonBean = new BankJsonBean();
                bankJsonBean.setBankName(bankStr);
                bankJsonBean.setAccountHolder(accountStr);
                bankJsonBean.setBankNameAccount(accountNumberStr);
                LogUtils.e("..json = "+new Gson().toJson(bankJsonBean));
                mPresenter.setBank(companyId,bankJsonBean);
                break;
        }
    }

    @Override
    public void onSetting() {
        toast("设置成功");
        // Posting REFRESH_STORE_MSG and finishing run 500 ms after the success toast. The posted
        // runnable is not removed anywhere, so it still runs if the screen is closed sooner.
        new Handler().postDelayed(() -> {
            postEvent(EventBusConfig.REFRESH_STORE_MSG);
            finish();
        },500);
    }
}
