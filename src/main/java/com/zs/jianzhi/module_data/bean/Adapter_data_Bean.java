/*
 * Holds one displayable metric row: a title, a value with its yoY and chain figures kept as
 * strings, two int flags paired with those figures, an int valueType, and six unit strings that
 * sit to the left or right of each figure. The constructor fills the seven core fields. The unit
 * strings are set afterwards through their setters. Every accessor is a plain read or write with
 * no checks.
 */
package com.zs.jianzhi.module_data.bean;

public class Adapter_data_Bean {
    private String title;
    private String value;
    private String yoY;
    private String chain;
    private int yoYup;
    private int chainup;
    private int valueType;

    /**
     * The unit strings start as empty text rather than null. A row built only through the
     * constructor returns "" from each unit getter until a setter replaces it, and a setter can
     * still store null.
     */
    private String leftValueUnit = "";
    private String rightValueUnit = "";
    private String leftYoyUnit = "";
    private String rightYoyUnit = "";
    private String leftChainUnit = "";
    private String rightChainUnit = "";

    /**
     * yoYup and chainup are both int, and value, yoY and chain are all String. Passing any of
     * these in the wrong order still compiles and silently swaps the figures. Note that yoYup
     * comes before chainup here, while the metric beans in the data classes declare chainup first.
     */
    public Adapter_data_Bean(String title, String value, String yoY, String chain, int yoYup, int chainup, int valueType) {
        this.title = title;
        this.value = value;
        this.yoY = yoY;
        this.chain = chain;
        this.yoYup = yoYup;
        this.chainup = chainup;
        this.valueType = valueType;
    }

    public String getLeftValueUnit() {
        return leftValueUnit;
    }

    public void setLeftValueUnit(String leftValueUnit) {
        this.leftValueUnit = leftValueUnit;
    }

    public String getRightValueUnit() {
        return rightValueUnit;
    }

    public void setRightValueUnit(String rightValueUnit) {
        this.rightValueUnit = rightValueUnit;
    }

    public String getLeftYoyUnit() {
        return leftYoyUnit;
    }

    public void setLeftYoyUnit(String leftYoyUnit) {
        this.leftYoyUnit = leftYoyUnit;
    }

    public String getRightYoyUnit() {
        return rightYoyUnit;
    }

    public void setRightYoyUnit(String rightYoyUnit) {
        this.rightYoyUnit = rightYoyUnit;
    }

    public String getLeftChainUnit() {
        return leftChainUnit;
    }

    public void setLeftChainUnit(String leftChainUnit) {
        this.leftChainUnit = leftChainUnit;
    }

    public String getRightChainUnit() {
        return rightChainUnit;
    }

    public void setRightChainUnit(String rightChainUnit) {
        this.rightChainUnit = rightChainUnit;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public int getYoYup() {
        return yoYup;
    }

    public void setYoYup(int yoYup) {
        this.yoYup = yoYup;
    }

    public int getChainup() {
        return chainup;
    }

    public void setChainup(int chainup) {
        this.chainup = chainup;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getYoY() {
        return yoY;
    }

    public void setYoY(String yoY) {
        this.yoY = yoY;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }
}
