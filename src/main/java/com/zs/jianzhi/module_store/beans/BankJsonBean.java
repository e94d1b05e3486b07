/*
 * Mutable holder of three strings, the bank name, the account and its holder, that
 * SettingBankContact.Model.setBank sends together with an id. Each field starts null, and no
 * setter checks its input.
 */
package com.zs.jianzhi.module_store.beans;

public class BankJsonBean {

    private String bankName;
    private String bankNameAccount;
    private String accountHolder;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNameAccount() {
        return bankNameAccount;
    }

    public void setBankNameAccount(String bankNameAccount) {
        this.bankNameAccount = bankNameAccount;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }
}
