/*
 * Order details: product, quantity, channel, currency, amount and order id.
 */
package com.dx.wmx.data.bean;

public class OrderInfo {

    public String type;
    public String name;
    public long id;
    public int num;
    public String channel;
    public String currency;
    public int amount;
    public String orderId;
    /**
     * The body is empty, so the goods passed in are not copied into this order.
     */
    public void setGoods(VipGoodsInfo.Goods goods) {
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", num=" + num +
                ", channel='" + channel + '\'' +
                ", currency='" + currency + '\'' +
                ", amount=" + amount +
                '}';
    }
}
