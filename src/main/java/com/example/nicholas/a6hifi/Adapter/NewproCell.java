/*
 * Holds one product record. It is Serializable so that NewproAdapter can send a whole record to
 * another screen as an intent extra.
 */
package com.example.nicholas.a6hifi.Adapter;

import java.io.Serializable;

public class NewproCell implements Serializable {
   public String id;
   public String title;
   public int sale;
   public int price1;
   public int price2;
   public String img;
   public String img2;
   public String img3;
   public String logoimg;
   public String pinpai;
   public String xgnews;
   public int pj;
   public String pic;
}
