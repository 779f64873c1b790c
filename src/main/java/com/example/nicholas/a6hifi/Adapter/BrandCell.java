/*
 * Mutable holder of five public string fields describing one brand, all null until assigned.
 */
package com.example.nicholas.a6hifi.Adapter;

public class BrandCell {
    public String brandId;
    public String brandCn;
    public String brandEn;
    public String brandImg;
    public String brandLetter;
}
