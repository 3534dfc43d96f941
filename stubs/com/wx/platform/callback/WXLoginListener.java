// Stand-in for the WX sign-in and payment SDK's WXLoginListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

public interface WXLoginListener {

    void onLoginSuccess(WXUser user);

    void onLoginFailure(String resultMsg);
}
