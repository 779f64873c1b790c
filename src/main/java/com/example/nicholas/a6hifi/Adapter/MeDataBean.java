package com.example.nicholas.a6hifi.Adapter;

/**
 * The user's phone and order counts: fk 待付款, fh 待发货, sh 待收货, pj 待评价, all 全订单.
 */
public class MeDataBean {
    private String tel;
    private int fh;
    private int fk;
    private int sh;
    private int pj;
    private int all;

    public String getTel() {
        return tel;
    }

    public int getFh() {
        return fh;
    }

    public int getFk() {
        return fk;
    }

    public int getSh() {
        return sh;
    }

    public int getPj() {
        return pj;
    }

    public int getAll() {
        return all;
    }
}
