package com.example.nicholas.a6hifi.Adapter;

/**
 * One ad slot copied from GGpicDataBean.ItemBean.
 */
public class GGpicCell {
    public String GGpic_img;
    public String GGpic_gjc;
}
