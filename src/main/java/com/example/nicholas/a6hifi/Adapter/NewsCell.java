/*
 * Mutable holder of five public string fields, all null until assigned.
 */
package com.example.nicholas.a6hifi.Adapter;

public class NewsCell {
    public String newsId;
    public String newsTitle;
    public String newsHit;
    public String newsTime;
    public String newsImg;
}
