/*
 * Turns the raw map into three fields by scanning every entry once and keeping only the values
 * under resultStatus, result and memo. Any other key is ignored, and a missing key leaves its
 * field null.
 */
package com.example.administrator.xiayidan_rider.feature.balance.model;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns. resultStatus "9000" means paid. A null map leaves every
 * value null.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Key matching is exact and case-sensitive, so a key spelled "ResultStatus" would be
        // skipped.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
