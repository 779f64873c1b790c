/*
 * Wraps a list of review rows, each with id, title, label, hit, date, three image strings and the
 * pic layout code, exposed through getters only.
 */
package com.example.nicholas.a6hifi.Adapter;

import java.util.List;

/**
 * 评析列表. pic is the row layout: 1 one image, 3 three images.
 */
public class PXDataBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String id;
        private String title;
        private String label;
        private String hit;
        private String date;
        private String img;
        private String img2;
        private String img3;
        /**
         * pic is a primitive int, so a row whose value was never set reads 0, which is neither the
         * 1 nor the 3 layout.
         */
        private int pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getHit() {
            return hit;
        }

        public String getDate() {
            return date;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public int getPic() {
            return pic;
        }
    }
}
