/*
 * Builds a WeChat web-page message with a title, a description and an optional thumbnail, and
 * sends it to the chat scene through a WeChat API object created for the given app id.
 */
package core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat through the WeChat OpenSDK.
 */
public class ShareHelper {

    /** imagePath, when given, is the thumbnail; WeChat picks the chat. */
    public static void share(Activity activity, String appId, String webpageUrl, String title, String desc,
                             String imagePath) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // Without WeChat installed the user only sees a short toast, and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        if (!TextUtils.isEmpty(imagePath)) {
            // decodeFile returns null for a missing or unreadable image, and the message then goes
            // without a thumbnail.
            Bitmap thumb = BitmapFactory.decodeFile(imagePath);
            if (thumb != null) message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string distinct, so WeChat's reply can be matched
        // to this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession targets a single chat, not the moments timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
