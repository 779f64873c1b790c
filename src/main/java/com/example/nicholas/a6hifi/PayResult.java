/*
 * Copies three entries of a payment result map into fields when constructed; the map itself is not
 * kept.
 */
package com.example.nicholas.a6hifi;

import java.util.Map;

/**
 * The result map of PayTask.payV2, read by its keys "resultStatus", "result" and "memo".
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * An absent key leaves its field null, and a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and appears only here; null fields print as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
