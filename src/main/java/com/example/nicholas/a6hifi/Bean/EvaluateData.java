/*
 * Holds a total count and a list of review entries, each with reviewer head image, member name,
 * title, image and content.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.List;

// 评价
public class EvaluateData {

    /**
     * total is set separately from item, and nothing here ties it to item.size().
     */
    public int total;
    public List<EvaluateBean> item;

    // 评价列表
    public static class EvaluateBean {

        public String eid;
        public String headImg;
        public String member_name;
        public String title;
        public String img;
        public String content;
    }
}
