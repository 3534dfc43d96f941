// Stand-in for the WX sign-in and payment SDK's WXSwitchListener (the SDK is not rebuilt here).
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

public interface WXSwitchListener {

    void onSwitchSuccess(WXUser user);

    void onSwitchFailure(String resultMsg);
}
