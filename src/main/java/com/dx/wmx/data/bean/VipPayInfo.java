/*
 * Pairs a payment type code with the goods being bought; type holds one of the two constants here.
 */
package com.dx.wmx.data.bean;

public class VipPayInfo {

    public static final String wx_pay = "0";
    public static final String ali_pay = "1";

    public String type;
    public VipGoodsInfo.Goods goods;


}
