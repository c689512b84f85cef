/*
 * Holds one authorization info string returned from a payment-provider login flow.
 */
package com.dx.wmx.data.bean;

public class AliAuthInfo {


    @Override
    public String toString() {
        return "AliAuthInfo{" +
                "infoStr='" + infoStr + '\'' +
                '}';
    }

    public String infoStr;
}
