/*
 * Groups three lists of permission keys, read only through getters; an absent list stays null
 * rather than empty, so check before iterating.
 */
package com.zs.jianzhi.module_login.bean;

import java.util.List;

/**
 * Permission keys of the user's role, split into modules, menus and buttons; each key switches on
 * one flag of RolePermissions.
 */
public class RolePermissionBean {

    private List<String> mode;
    private List<String> menus;
    private List<String> buttons;

    public List<String> getMode() {
        return mode;
    }

    public List<String> getMenus() {
        return menus;
    }

    public List<String> getButtons() {
        return buttons;
    }
}
