// Stand-in for the WX sign-in and payment SDK's WXInitListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

public interface WXInitListener {

    void onInitSuccess();

    void onInitFailure(String resultMsg);
}
