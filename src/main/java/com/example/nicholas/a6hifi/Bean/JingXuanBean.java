/*
 * Holds a total count and a list of entries, each with a picture and a link plus a second fx
 * picture and link.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.List;

//精选店铺
public class JingXuanBean {

    public int total;
    public List<JingXuan> item;

    public static class JingXuan {

        public String pic;
        public String link;
        public String fx_pic;
        public String fx_link;
    }
}
