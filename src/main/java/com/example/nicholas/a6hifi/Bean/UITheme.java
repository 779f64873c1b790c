/*
 * Holds a total count and a list of items, each with one img string.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.List;

public class UITheme {

    public int total;
    public List<ThemeItem> item;

    public static class ThemeItem {

        public String img;
    }
}
