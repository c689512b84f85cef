package com.weigekeji.beautymaster.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The test plays WeChat: it sends the pay answer through the OpenSDK's own channel, as WeChat does,
 * to the app's package's .wxapi.WXPayEntryActivity.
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

    private String answer(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Activity entry = WeChatReply.send(resp, "WXPayEntryActivity").get();
        assertTrue(entry instanceof WXPayEntryActivity);
        assertTrue(entry.isFinishing());
        return messages.remove(messages.size() - 1);
    }

    @Test
    public void payAnswerFromWeChatIsPostedAndTheActivityCloses() throws Exception {
        assertEquals("wx_pay_OK", answer(BaseResp.ErrCode.ERR_OK));
        assertEquals("wx_pay_cancel", answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("wx_pay_fail", answer(BaseResp.ErrCode.ERR_COMM));
    }
}
