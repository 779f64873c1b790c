/*
 * Holds a total count and a list of entries, each with one secName string.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.List;

public class SearchBean {

    public int total;
    public List<SearchData> item;

    public static class SearchData {

        public String secName;
    }
}
