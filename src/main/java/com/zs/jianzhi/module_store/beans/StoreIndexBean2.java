/*
 * Read-only snapshot of one store, filled by a parser and then handed between screens whole. It
 * nests NameBean labels, a BankBean, a RoomNumBean of four bed groups that each hold ListBean
 * rows, and a list of InvestorBean entries. The outer class is passed as a Serializable extra, so
 * every nested type must stay Serializable too. A new field whose type is not Serializable would
 * make writing the extra throw NotSerializableException.
 */
package com.zs.jianzhi.module_store.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The store page: identity, location (coordinates as text), bank account, rooms, investors and
 * facility flags. It travels to the settings screens in an Intent, so every part is Serializable.
 */
public class StoreIndexBean2 implements Serializable {

    private String code;
    /**
     * state, enterPrise and organization carry only a name, not an id.
     */
    private NameBean state;
    private NameBean enterPrise;
    private NameBean organization;
    private String address;
    /**
     * Coordinates arrive as Strings, so a map caller must parse them, e.g.
     * Double.parseDouble("31.2"), and handle null or non-numeric text itself.
     */
    private String latitude;
    private String longitude;
    private BankBean bank;
    private RoomNumBean roomNum;
    /**
     * Stays null if the reply omits it.
     */
    private List<InvestorBean> investor;
    /**
     * The eight facility flags are primitives, so any flag missing from the reply reads as false.
     */
    private boolean haveParkingLot;
    private boolean haveRestaurant;
    private boolean haveMeetingRoom;
    private boolean haveGym;
    private boolean haveLaundry;
    private boolean haveHall;
    private boolean haveSingleBuilding;
    private boolean haveComfortStation;

    public String getCode() {
        return code;
    }

    public NameBean getState() {
        return state;
    }

    public NameBean getEnterPrise() {
        return enterPrise;
    }

    public NameBean getOrganization() {
        return organization;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public BankBean getBank() {
        return bank;
    }

    public RoomNumBean getRoomNum() {
        return roomNum;
    }

    public List<InvestorBean> getInvestor() {
        return investor;
    }

    public boolean isHaveParkingLot() {
        return haveParkingLot;
    }

    public boolean isHaveRestaurant() {
        return haveRestaurant;
    }

    public boolean isHaveMeetingRoom() {
        return haveMeetingRoom;
    }

    public boolean isHaveGym() {
        return haveGym;
    }

    public boolean isHaveLaundry() {
        return haveLaundry;
    }

    public boolean isHaveHall() {
        return haveHall;
    }

    public boolean isHaveSingleBuilding() {
        return haveSingleBuilding;
    }

    public boolean isHaveComfortStation() {
        return haveComfortStation;
    }

    public static class NameBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class BankBean implements Serializable {
        /**
         * Account details are kept as plain text, read through getters only.
         */
        private String bankName;
        private String bankNameAccount;
        private String accountHolder;

        public String getBankName() {
            return bankName;
        }

        public String getBankNameAccount() {
            return bankNameAccount;
        }

        public String getAccountHolder() {
            return accountHolder;
        }
    }

    /**
     * Mirrors the four groups of RoomTypeJsonBean, but its BedBean has no id and is a separate
     * nested type, not RoomTypeJsonBean.BedBean.
     */
    public static class RoomNumBean implements Serializable {
        private BedBean oneBed;
        private BedBean doubleBed;
        private BedBean threeBed;
        private BedBean familyBed;

        public BedBean getOneBed() {
            return oneBed;
        }

        public BedBean getDoubleBed() {
            return doubleBed;
        }

        public BedBean getThreeBed() {
            return threeBed;
        }

        public BedBean getFamilyBed() {
            return familyBed;
        }

        /**
         * Its full name is StoreIndexBean2.RoomNumBean.BedBean; it implements Serializable because
         * it travels inside RoomNumBean.
         */
        public static class BedBean implements Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }
        }
    }

    public static class ListBean implements Serializable {
        private String name;
        /**
         * The count is kept as text, matching the num that the room type body sends.
         */
        private String num;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }

    public static class InvestorBean implements Serializable {
        /**
         * An int id that reads 0 if absent; sex is an int code too, like the one in
         * InvestmentMessageBean.
         */
        private int investorsId;
        private String name;
        private String phone;
        private int sex;
        private String email;

        public int getInvestorsId() {
            return investorsId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }
    }
}
