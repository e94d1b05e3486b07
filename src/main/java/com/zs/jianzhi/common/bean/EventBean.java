/*
 * Only the tag can be read back; obj is stored but has no getter, and BaseFragment.postEvent
 * always passes null.
 */
package com.zs.jianzhi.common.bean;

/**
 * EventBus message: a code and an optional payload.
 */
public class EventBean {
    private int tag;
    private Object obj;

    public EventBean(int tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }

    public int getTag() {
        return tag;
    }
}
