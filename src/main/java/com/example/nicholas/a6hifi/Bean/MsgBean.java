/*
 * Wraps a single msg string, the only field this class holds.
 */
package com.example.nicholas.a6hifi.Bean;

public class MsgBean {

    public String msg;
}
