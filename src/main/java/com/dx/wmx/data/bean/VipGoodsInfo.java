/*
 * VIP purchase page data: a list of goods, of which at most one is selected, plus login and VIP
 * state and a display name.
 */
package com.dx.wmx.data.bean;

import java.util.List;

public class VipGoodsInfo  {

    public List<Goods> goodsList;
    public boolean isLogin;
    public boolean isVip;
    public String showName;

    /**
     * Returns the first goods whose isSelect is true, or null if none is selected. goodsList must
     * not be null.
     */
    public Goods getSelectGoods() {
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            if (goods.isSelect) {
                return goods;
            }
        }
        return null;
    }

    /**
     * Selects exactly one position and clears all others. For example, position 1 in a three-item
     * list gives false, true, false. A position outside the list clears every item, and
     * getSelectGoods then returns null.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).isSelect = i == position;
        }
    }

    @Override
    public String toString() {
        return "VipGoodsInfo{" +
                "isLogin=" + isLogin +
                ", isVip=" + isVip +
                ", showName='" + showName + '\'' +
                '}';
    }

    /**
     * One VIP product: name, id, description, prices, selection flag and discount countdown
     * details.
     */
    public static class Goods {

        public String goodsName;
        public String goodsUuid;
        public String introduction;
        public String originPrice;
        public double price;
        public String tip;
        /**
         * UI selection state, managed by selectPosition.
         */
        public boolean isSelect;
        public long deductionRemainSecond;
        public int deductionAmount;
        public String detentionTip;

        @Override
        public String toString() {
            return "Goods{" +
                    "goodsName='" + goodsName + '\'' +
                    ", goodsUuid='" + goodsUuid + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", originPrice='" + originPrice + '\'' +
                    ", price=" + price +
                    ", tip='" + tip + '\'' +
                    ", isSelect=" + isSelect +
                    ", deductionRemainSecond=" + deductionRemainSecond +
                    ", deductionAmount=" + deductionAmount +
                    ", detentionTip='" + detentionTip + '\'' +
                    '}';
        }
    }
}
