/*
 * Pairs a total count with a list of product cells, both kept in public fields.
 */
package com.example.nicholas.a6hifi.Adapter;

import java.util.List;

public class NewproDataBean {
    public int total;
    public List<NewproCell> item;
}
