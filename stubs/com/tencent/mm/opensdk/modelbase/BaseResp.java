// Stand-in for the WeChat open SDK's response (com.tencent.mm.opensdk): the result WeChat hands back.
package com.tencent.mm.opensdk.modelbase;

/** errCode 0 is success; any other value is a failure or a cancel. */
public class BaseResp {

    /**
     * Only errCode is kept here; the SDK's BaseResp also has errStr.
     */
    public int errCode;
}
