/*
 * A plain entry with id, cn and en names, two images and a letter.
 */
package com.example.nicholas.a6hifi.Bean;

/**
 * 品牌
 */
public class PinPai {

    public String id;
    public String cn;
    public String en;
    public String img;
    public String img2;
    public String letter;
}
