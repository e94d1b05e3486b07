/*
 * Holds the app's custom JPush message permission name.
 */
package com.zs.jianzhi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zs.jianzhi.permission.JPUSH_MESSAGE";
    }

}
