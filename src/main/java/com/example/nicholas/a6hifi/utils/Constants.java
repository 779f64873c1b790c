/*
 * Shared string settings: the sharing app ID, share-link prefixes and API addresses. Constants
 * ending in "id=" or "pid=" expect the caller to append the identifier.
 */
package com.example.nicholas.a6hifi.utils;

public class Constants {

    public final static String Share_APP_ID = "YOUR_WECHAT_APP_ID";


    public final static String Share_Pro_Url = "http://m.audio-store.example/product_detail.aspx?id=";
    public final static String Share_News_Url = "http://m.audio-store.example/news_detail.aspx?id=";
    public final static String Share_Content = "汇聚Hi-End影音,发烧从AUDIOSTORE开始!";

    public final static String BASE = "http://audio-store.example/api/";
    public final static String Breed_Url = "http://audio-store.example/api/breed.ashx?pid=";

}
