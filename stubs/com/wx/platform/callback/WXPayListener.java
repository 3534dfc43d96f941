// Stand-in for the WX sign-in and payment SDK's WXPayListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

public interface WXPayListener {

    void onPaySuccess(String orderId);

    void onPayFailure(String resultMsg, String orderId);
}
