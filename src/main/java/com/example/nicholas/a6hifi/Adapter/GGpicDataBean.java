package com.example.nicholas.a6hifi.Adapter;

import java.util.List;

/**
 * 广告图片: img is the picture, gjc a link or a search word.
 */
public class GGpicDataBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String img;
        private String gjc;

        public String getImg() {
            return img;
        }

        public String getGjc() {
            return gjc;
        }
    }
}
