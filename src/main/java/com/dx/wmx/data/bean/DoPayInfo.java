/*
 * Payment instruction: a type code plus order and payment payload strings.
 */
package com.dx.wmx.data.bean;

public class DoPayInfo {

    public String type;
    public String orderData;
    public String payData;
}
