/*
 * Wraps a list of banner items, each a picture string and a link string, exposed through getters
 * only.
 */
package com.example.nicholas.a6hifi.Adapter;

import java.util.List;

/**
 * 顶部广告
 */
public class TopGgDataBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String banner_pic;
        private String banner_link;

        public String getBanner_pic() {
            return banner_pic;
        }

        public String getBanner_link() {
            return banner_link;
        }
    }
}
