// Stand-in for the WeChat open SDK's API (com.tencent.mm.opensdk): the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Sends the request to WeChat, which answers by opening the app's wxapi.WXPayEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Hands the result the intent carries to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
