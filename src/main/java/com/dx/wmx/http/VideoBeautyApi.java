package com.dx.wmx.http;

import com.dx.wmx.data.bean.DoPayInfo;
import com.dx.wmx.data.bean.VipGoodsInfo;

import java.util.Map;

/**
 * VIP goods and orders. doPay only creates the order: the server answers with the pay request
 * for WeChat ("0") or Alipay ("1") and the order's report data; payment happens in those apps.
 */
public class VideoBeautyApi {

    public static void getGoodsInfo(ResultCallback<VipGoodsInfo> callback) {
        ApiHttpHelper.post("/app/goods/info", ApiHttpHelper.body(), VipGoodsInfo.class, callback);
    }

    public static void doPay(String payType, VipGoodsInfo.Goods goods, ResultCallback<DoPayInfo> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("payType", payType);
        body.put("goodsUuid", goods == null ? "" : goods.goodsUuid);
        ApiHttpHelper.post("/app/order/doPay", body, DoPayInfo.class, callback);
    }
}
