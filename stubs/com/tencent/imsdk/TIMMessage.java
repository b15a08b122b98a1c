// Stand-in for Tencent IM SDK's message (com.tencent.imsdk): the classroom hands one to its message listeners.
package com.tencent.imsdk;

/** One instant message; the stand-in carries nothing. */
public class TIMMessage {
}
