/*
 * Receives WeChat's payment response intent, posts a success or failure MessageEvent on the
 * default EventBus, and then closes itself.
 */
package tech.welbetec.mango.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.mango.core.http.response.MessageEvent;

/**
 * WeChat opens this page with the pay result: it tells PayActivity by a MessageEvent and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the intent WeChat started this activity with and calls back onResp on
        // this same activity.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 counts as success; any other code is reported as a failure.
        EventBus.getDefault().post(new MessageEvent(resp.errCode == 0 ? "weixinPaySuccess" : "weixinPayFailure"));
        // The activity sets no layout of its own, so it closes as soon as the result is posted.
        finish();
    }
}
