/*
 * Write-only body built from the bottom up: ListBean rows go into a list, that list and an id go
 * into one of the four bed-group objects, and those groups are set on the outer bean. Any group
 * left unset stays null.
 */
package com.zs.jianzhi.module_store.beans;

import java.util.List;

/**
 * Body of the room type update: four bed groups (id 1 single, 2 double, 3 triple, 4 family), each
 * a list of room names with their counts as typed. The four group types share one layout.
 */
public class RoomTypeJsonBean {

    private OneBedBean oneBed;
    private DoubleBedBean doubleBed;
    private ThreeBedBean threeBed;
    private FamilyBedBean familyBed;

    public void setOneBed(OneBedBean oneBed) {
        this.oneBed = oneBed;
    }

    public void setDoubleBed(DoubleBedBean doubleBed) {
        this.doubleBed = doubleBed;
    }

    public void setThreeBed(ThreeBedBean threeBed) {
        this.threeBed = threeBed;
    }

    public void setFamilyBed(FamilyBedBean familyBed) {
        this.familyBed = familyBed;
    }

    /**
     * Shared base holding id and list; the four subclasses add nothing and differ only in type,
     * and each outer setter accepts only its own subclass.
     */
    public static class BedBean {
        private int id;
        private List<ListBean> list;

        public void setId(int id) {
            this.id = id;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class OneBedBean extends BedBean {
    }

    public static class DoubleBedBean extends BedBean {
    }

    public static class ThreeBedBean extends BedBean {
    }

    public static class FamilyBedBean extends BedBean {
    }

    public static class ListBean {
        private String name;
        /**
         * num is text, so counts reach the body as typed, e.g. "3", without being parsed or
         * checked.
         */
        private String num;

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
