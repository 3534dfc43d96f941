// Stand-in for the WX sign-in and payment SDK's WXExitListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

public interface WXExitListener {

    void onExitSuccess();

    void onGameExit();

    void onExitFailure(String failureMsg);
}
