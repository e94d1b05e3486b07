/*
 * Holds one PersonalMsgBean for the whole process through a singleton. It is null until
 * setUseMsgBean is called, and the getter returns the same reference that was set.
 */
package com.zs.jianzhi.utils;

import com.zs.jianzhi.module_personal.beans.PersonalMsgBean;

public class ValueUtils {


    private PersonalMsgBean useMsgBean;

    public static ValueUtils getInstance(){
        return ValueHolder.instance;
    }

    public static class ValueHolder {
        private static ValueUtils instance = new ValueUtils();
    }

    public PersonalMsgBean getUseMsgBean() {
        return useMsgBean;
    }

    public void setUseMsgBean(PersonalMsgBean useMsgBean) {
        this.useMsgBean = useMsgBean;
    }
}
