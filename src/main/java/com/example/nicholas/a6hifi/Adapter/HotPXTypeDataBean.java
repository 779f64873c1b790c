/*
 * Wraps a list of tags, each an id and a name. No setter or constructor assigns the private
 * fields, so they stay null unless set by reflection.
 */
package com.example.nicholas.a6hifi.Adapter;

import java.util.List;

/**
 * 热门评析标签
 */
public class HotPXTypeDataBean {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
