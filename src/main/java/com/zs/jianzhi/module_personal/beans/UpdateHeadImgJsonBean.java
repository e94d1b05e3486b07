/*
 * Wraps one headProtrait string. The constructor sets it, so a body can be built in one step, and
 * the setter can replace it later.
 */
package com.zs.jianzhi.module_personal.beans;

public class UpdateHeadImgJsonBean {

    /**
     * headProtrait : 58e9b07f-0512-417c-bbcf-17b24275cfe3
     */

    private String headProtrait;

    /**
     * There is no no-argument constructor, so every instance starts with a value passed in here.
     */
    public UpdateHeadImgJsonBean(String headProtrait) {
        this.headProtrait = headProtrait;
    }

    public String getHeadProtrait() {
        return headProtrait;
    }

    public void setHeadProtrait(String headProtrait) {
        this.headProtrait = headProtrait;
    }
}
