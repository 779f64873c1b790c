/*
 * An empty class with no fields or methods.
 */
package com.example.nicholas.a6hifi.Bean;

public class ProBean {
}
