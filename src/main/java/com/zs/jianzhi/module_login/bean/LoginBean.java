/*
 * Carries the three parts of a login reply; no setter or constructor fills them, so each getter
 * returns null until the reply is parsed into the object.
 */
package com.zs.jianzhi.module_login.bean;

/**
 * Reply of both login calls: the user, the token for the Authorization header and the user's
 * current hotel.
 */
public class LoginBean {

    private String userId;
    private String jwtToken;
    private HotelBean hotel;

    public String getUserId() {
        return userId;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public HotelBean getHotel() {
        return hotel;
    }

    /**
     * Nested hotel part whose id and name are both text, so the hotel id is a string, not a
     * number.
     */
    public static class HotelBean {
        private String id;
        private String hotelName;

        public String getId() {
            return id;
        }

        public String getHotelName() {
            return hotelName;
        }
    }
}
