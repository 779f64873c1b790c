/*
 * Mutable holder of eight public string fields for one product; SearchproCell inherits all of
 * them.
 */
package com.example.nicholas.a6hifi.Adapter;

public class SortListCell {
    public String proId;
    public String proTitle;
    public String proPinpai;
    public String proPrice1;
    public String proPrice2;
    public String proImg;
    public String proImg2;
    public String proImg3;
}
