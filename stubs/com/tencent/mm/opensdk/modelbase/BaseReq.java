// Stand-in for the WeChat open SDK's request base (com.tencent.mm.opensdk): what the app sends.
package com.tencent.mm.opensdk.modelbase;

/**
 * The SDK's BaseReq also carries transaction and openId.
 */
public abstract class BaseReq {
}
