package com.zs.jianzhi.module_store.beans;

/**
 * Reply of the old store home call (getStoreIndex), which nothing calls; no field is read.
 */
public class StoreIndexBean {

}
