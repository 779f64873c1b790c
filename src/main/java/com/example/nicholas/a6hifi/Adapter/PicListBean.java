/*
 * Wraps a list of items holding one gjc string each. With no setters, the fields stay null unless
 * set by reflection.
 */
package com.example.nicholas.a6hifi.Adapter;

import java.util.List;

public class PicListBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String gjc;

        public String getGjc() {
            return gjc;
        }
    }
}
