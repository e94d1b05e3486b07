/*
 * Holds an int and a boolean, both required by the only constructor, as the body that
 * StoreIndexPresenter.onUpdateState passes to HttpModel.updateStoreItem; the setters can still
 * change either value afterwards.
 */
package com.zs.jianzhi.module_store.beans;

public class StoreUpdateBodyBean {

    private int have;
    private boolean sate;

    public StoreUpdateBodyBean(int have, boolean sate) {
        this.have = have;
        this.sate = sate;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public boolean isSate() {
        return sate;
    }

    public void setSate(boolean sate) {
        this.sate = sate;
    }
}
