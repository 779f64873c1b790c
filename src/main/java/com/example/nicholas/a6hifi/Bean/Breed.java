/*
 * Holds a total count and a list of entries, each with an id, a title and an integer price.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.List;

/**
 * 品牌
 */
public class Breed {

    public int total;
    public List<BreedItem> item;

    public static class BreedItem {
        public String id;
        public String title;
        public int price;
    }
}
