/*
 * Plain data holder filled through setters and read through getters. It does no parsing,
 * formatting or validation, so every field stays null until it is set, and callers must convert
 * the numeric text themselves.
 */
package com.dorvodor.ss.mrc.exide.targetvsactual;

/**
 * Target against actual figures of one distribution channel. Every figure is numeric text.
 */
public class TargetActualListBean {
    /**
     * Distribution channel code.
     */
    private String Vtweg;
    /**
     * Month target amount.
     */
    private String Mnet;
    /**
     * Month actual (sales) amount.
     */
    private String Msnet;
    /**
     * Month target quantity.
     */
    private String Mqty;
    /**
     * Month actual (sales) quantity.
     */
    private String Msqty;
    /**
     * Stored exactly as given with no range check; like the other figures, it is null until its
     * setter runs.
     */
    private String PercMval;
    private String PercYval;

    public String getVtweg() {
        return Vtweg;
    }

    public void setVtweg(String vtweg) {
        Vtweg = vtweg;
    }

    public String getMnet() {
        return Mnet;
    }

    public void setMnet(String mnet) {
        Mnet = mnet;
    }

    public String getMsnet() {
        return Msnet;
    }

    public void setMsnet(String msnet) {
        Msnet = msnet;
    }

    public String getMqty() {
        return Mqty;
    }

    public void setMqty(String mqty) {
        Mqty = mqty;
    }

    public String getMsqty() {
        return Msqty;
    }

    public void setMsqty(String msqty) {
        Msqty = msqty;
    }

    public String getPercMval() {
        return PercMval;
    }

    public void setPercMval(String percMval) {
        PercMval = percMval;
    }

    public String getPercYval() {
        return PercYval;
    }

    public void setPercYval(String percYval) {
        PercYval = percYval;
    }
}
