/*
 * Holds shared integer constants: a database version that, unlike the others, is not final, plus
 * pairwise-distinct codes in the 1001 to 3002 range and four distinct item values.
 */
package com.zs.jianzhi.utils;

public class Code {
    public static int DB_VERSION = 3;
    public static final int CROP_PIC = 3001;
    public static final int CROP_PIC_F = 3002;

    public static final int OPEN_CAMERA = 1001;
    public static final int OPEN_ALBUM = 1002;
    public static final int OPEN_CAMERA_F = 2001;
    public static final int OPEN_ALBUM_F = 2002;

    public static final int FOOT_ITEM = 44;
    public static final int HEAD_ITEM = 33;
    public static final int NORM_ITEM = 22;
    public static final int NODATE_ITEM = 11;
}
