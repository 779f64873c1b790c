/*
 * Read-only msg and uid strings, null unless set by reflection.
 */
package com.example.nicholas.a6hifi.Adapter;

public class RegDataBean {
    private String msg;
    private String uid;

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }
}
