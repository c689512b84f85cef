/*
 * Withdrawal goods data: a list of goods plus the user's withdrawal streak, totals and task count.
 */
package com.dx.wmx.data.bean;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class PraiseGoodsInfo {
    public int continueWithdrawDay;
    public List<Goods> goodsList;
    public double curYearTotalWithdraw;
    /**
     * Defaults to true when the server omits the field.
     */
    public boolean isCurDayWithdraw = true;
    public double returnCash;
    public int finishTaskCount;

    public static class Goods {
        public int continueDay;
        public int BoughtGoodsDay;
        /**
         * Defaults to 3 when the server omits the field.
         */
        public int finishTaskCount = 3;
        public String tip;
        public String introduction;
        public double price;
        public String goodsUuid;
        public boolean selected;

        /**
         * Returns true if the goods has no streak requirement (continueDay 0) or if the user's
         * streak already meets it. For example, continueDay 7 with a streak of 7 or more passes. A
         * streak of 5 fails: the method shows a short toast with the required day count and
         * returns false, so calling it has a visible side effect.
         */
        public boolean isCanSelected(int continueWithdrawDay) {
            if (continueDay == 0) {
                return true;
            }
            if (continueWithdrawDay >= continueDay) {
                return true;
            }
            ToastUtils.showShort("需连续提现到达"+continueDay+"天数才可提现");
            return false;
        }

        @Override
        public String toString() {
            return "PraiseGoodsInfo{" +
                    "selected=" + selected +
                    ", continueDay=" + continueDay +
                    ", BoughtGoodsDay=" + BoughtGoodsDay +
                    ", finishTaskCount=" + finishTaskCount +
                    ", tip='" + tip + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", price=" + price +
                    ", goodsUuid='" + goodsUuid + '\'' +
                    '}';
        }
    }
}
