/*
 * Holds the out_trade_no taken from a parsed Alipay app-pay response.
 */
package com.dx.wmx.tool.pay;

public class AliPayResultInfo {
    public AlipayTradePayResponse alipay_trade_app_pay_response;

    public static class AlipayTradePayResponse {
        public String out_trade_no;
    }
}
