package com.weigekeji.beautymaster.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The test plays WeChat: it sends the pay answer through the OpenSDK's own channel, as WeChat does,
 * to the activity the app names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(String message) {
        messages.add(message);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The intent WeChat sends back with resp, as the OpenSDK's sender builds it. */
    private static Intent fromWeChat(BaseResp resp) {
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
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(weChat, args);
        // WeChat adds its token to what the OpenSDK's sender builds.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
    }

    private String answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup();
        assertTrue(controller.get().isFinishing());
        return messages.remove(messages.size() - 1);
    }

    @Test
    public void payAnswerFromWeChatIsPostedAndTheActivityCloses() {
        assertEquals("wx_pay_OK", answer(BaseResp.ErrCode.ERR_OK));
        assertEquals("wx_pay_cancel", answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("wx_pay_fail", answer(BaseResp.ErrCode.ERR_COMM));
    }
}
