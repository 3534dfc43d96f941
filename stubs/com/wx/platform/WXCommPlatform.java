// Stand-in for the WX channel's sign-in and payment SDK (the SDK is not rebuilt here). It answers
// each call at once, on the calling thread, and logs what each call received under the tag
// "WXCommPlatform". It has no screens of its own: the calls at the bottom, which only tests make,
// stand for what a player would do in them.
package com.wx.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.callback.WXSwitchListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

import java.util.Arrays;

public class WXCommPlatform {

    private static final String TAG = "WXCommPlatform";
    private static final String NOBODY_SIGNED_IN = "nobody is signed in";
    private static final WXCommPlatform instance = new WXCommPlatform();

    private String initFailure;
    private WXUser user;
    private boolean paid;
    private WXAccountListener accountListener;
    private WXExitListener exitListener;

    public static WXCommPlatform getInstance() {
        return instance;
    }

    private static void received(String call, Object... args) {
        Log.d(TAG, call + " " + Arrays.deepToString(args));
    }

    public void onCreate(Activity activity, WXInitListener listener) {
        received("onCreate", activity);
        if (initFailure == null) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailure(initFailure);
        }
    }

    public void addAccountListener(WXAccountListener listener) {
        received("addAccountListener");
        accountListener = listener;
    }

    public void login(Activity activity, WXLoginListener listener) {
        received("login", activity);
        if (user != null) {
            listener.onLoginSuccess(user);
        } else {
            listener.onLoginFailure(NOBODY_SIGNED_IN);
        }
    }

    public void switchAccount(Activity activity, WXSwitchListener listener) {
        received("switchAccount", activity);
        if (user != null) {
            listener.onSwitchSuccess(user);
        } else {
            listener.onSwitchFailure(NOBODY_SIGNED_IN);
        }
    }

    public void logout(Activity activity, WXLogoutListener listener) {
        received("logout", activity);
        if (user != null) {
            user = null;
            listener.onLogoutSuccess();
        } else {
            listener.onLogoutFailure(NOBODY_SIGNED_IN);
        }
    }

    public void pay(Activity activity, WXPayInfo info, WXPayListener listener) {
        received("pay", activity, info);
        if (paid) {
            listener.onPaySuccess(info.getOrderId());
        } else {
            listener.onPayFailure("unpaid", info.getOrderId());
        }
    }

    public void exit(Activity activity, WXExitListener listener) {
        received("exit", activity);
        exitListener = listener;
        listener.onGameExit();
    }

    public void submitRoleData(Activity activity, SubmitData data) {
        received("submitRoleData", activity, data);
    }

    public void onStart(Activity activity) {
        received("onStart", activity);
    }

    public void onResume(Activity activity) {
        received("onResume", activity);
    }

    public void onPause(Activity activity) {
        received("onPause", activity);
    }

    public void onStop(Activity activity) {
        received("onStop", activity);
    }

    public void onRestart(Activity activity) {
        received("onRestart", activity);
    }

    public void onDestroy(Activity activity) {
        received("onDestroy", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        received("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        received("onConfigurationChanged", activity, newConfig);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        received("onSaveInstanceState", activity, outState);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        received("onRestoreInstanceState", activity, savedInstanceState);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        received("onNewIntent", activity, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        received("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    /** A test's own call: init fails with this reason from now on; null lets it succeed again. */
    public void failInit(String reason) {
        initFailure = reason;
    }

    /** A test's own call: the player signs in as this user in the SDK; null signs nobody in. */
    public void signIn(WXUser user) {
        this.user = user;
    }

    /** A test's own call: whether the player pays from now on. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** A test's own call: the player logs out inside the SDK. */
    public void accountLogout() {
        user = null;
        accountListener.onAccountLogout();
    }

    /** A test's own call: the signed-in player's play time runs out. */
    public void timeOver() {
        accountListener.onTimeOver();
    }

    /** A test's own call: the SDK finishes the last exit itself. */
    public void exitSucceeded() {
        exitListener.onExitSuccess();
    }
}
