/*
 * Holds one timeline entry's type flag and its time, station and address strings, set by the
 * constructor and changeable by setters, with no checks on any value.
 */
package com.zalrofen.moreshopping.bean;

/**
 * One row of the logistics timeline. type 0 is the latest trace, 1 the others.
 */
public class TraceBean {
    /**
     * Nothing in this class checks this value, so any int passed in is kept as given.
     */
    private int type;
    /**
     * Kept as plain text; no date parsing or format check happens here, so sorting entries by this
     * field would be textual.
     */
    private String acceptTime;
    private String acceptStation;
    private String address;

    public TraceBean(int type, String acceptTime, String acceptStation, String address) {
        this.type = type;
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
