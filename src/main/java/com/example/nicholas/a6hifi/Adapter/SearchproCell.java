package com.example.nicholas.a6hifi.Adapter;

// The same product row as SortListCell.
public class SearchproCell extends SortListCell {
}
