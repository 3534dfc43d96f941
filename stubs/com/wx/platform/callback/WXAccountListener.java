// Stand-in for the WX sign-in and payment SDK's WXAccountListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

public interface WXAccountListener {

    void onAccountLogout();

    void onTimeOver();
}
