package com.weigekeji.beautymaster.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays WeChat: resp goes through the OpenSDK's sender to the app's package, to the activity Android resolves. */
public final class WeChatReply {
    /** entry: null for the sender's default (sign-in), else the entry's simple name. */
    public static ActivityController<? extends Activity> send(BaseResp resp, String entry) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ContextWrapper weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry == null ? null : app.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(weChat, args);
        // WeChat adds its token to what the OpenSDK's sender builds.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }
}
