/*
 * Pairs a total count with a list of PinPai entries.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.List;

/**
 * 品牌
 */
public class PinPaiData {
    public int total;
    public List<PinPai> item;
}
