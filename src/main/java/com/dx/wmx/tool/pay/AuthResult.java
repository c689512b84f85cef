/*
 * The constructor copies resultStatus, result and memo from the map and ignores other keys. When
 * result is not empty, it splits result on '&' and keeps only result_code and auth_code; any
 * missing key leaves its field null. For example, "success=true&result_code=200&auth_code=abc"
 * gives resultCode "200" and authCode "abc".
 */
package com.dx.wmx.tool.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map the Alipay SDK hands back from authV2. Its result is a list of key=value pairs joined
 * by '&' (success, result_code, auth_code, ...); removeBrackets strips the quotes or braces the
 * SDK may put around each value.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips a pair with no '=' (eq is -1) or with an empty name (eq is 0); only the first
            // '=' splits, so a value may itself contain '='.
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // If a name repeats, the later pair overwrites the earlier one.
            if (name.equals("result_code")) {
                resultCode = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Drops one character at each end; the two ends need not match, so "\"200\"" and "{200}"
        // both give 200. A lone quote is shorter than 2 and stays as it is.
        if (value.length() >= 2 && (value.startsWith("\"") || value.startsWith("{"))
                && (value.endsWith("\"") || value.endsWith("}"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
