// Stand-in for the WX sign-in and payment SDK's WXLogoutListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

public interface WXLogoutListener {

    void onLogoutSuccess();

    void onLogoutFailure(String resultMsg);
}
