/*
 * Connects a Unity game to the WXCommPlatform SDK. The game calls the public methods here; each
 * one posts the SDK call to the UI thread and later reports the outcome through UnitySendMessage
 * to the PlaySDKManager object. The reply is a plain string: "true", "false" or "Failed", a login
 * query string, or the pay codes. onCreate starts initialization, and the mbInitialized flag lets
 * later Initialize calls answer at once. Login and Logout share the loginSuccessTime timestamp to
 * reject calls that come too soon after a login. The activity's lifecycle, result, intent,
 * configuration and permission callbacks are also handed to the SDK.
 */
package com.obriza.dmw;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.wx.platform.WXCommPlatform;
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

/**
 * The Unity player activity hosts the game view, and this subclass adds the SDK bridge on top of
 * it. SetUserUniqueId and every Log* method and onRateApp have empty bodies, so calling them has
 * no effect.
 */
public class MainActivity extends UnityPlayerActivity {

    /**
     * Tag for most log lines in this class; the two throttle messages in Login and Logout use a
     * separate tag string instead.
     */
    protected final static String TAG = "Play800";
    /**
     * Always the activity itself, assigned in onCreate before Initialize runs; it is the activity
     * passed to nearly every SDK call, and the anonymous runnables and listeners reach it through
     * this field.
     */
    private MainActivity mContext;

    /**
     * True only after the SDK reports init success; cleared by onCreate, by a failed init and by
     * onDestroy.
     */
    private boolean mbInitialized;

    // 上次登录时间，用于限制登录/注销频率
    private long loginSuccessTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        fullScreen();
        // Reset on every creation, so the Initialize call below always takes the full SDK path
        // instead of reporting an earlier success.
        mbInitialized = false;
        Initialize();
    }

    private void fullScreen() {
        // The cutout-mode field exists only from API 28; on older versions this method does
        // nothing and the window keeps its theme settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Hides the status bar and lets the layout extend beneath it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // SHORT_EDGES lets content draw into a display cutout on the short edges, so a notch
            // does not leave an unused band.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * obj names the Unity GameObject, funcName the method called on it, and msg is its single
     * string argument; every result in this class goes to PlaySDKManager.
     */
    public void SendMessage(String obj, String funcName, String msg) {
        UnityPlayer.UnitySendMessage(obj, funcName, msg);
    }

    /****** 初始化 *******/
    public void Initialize() {
        // A repeat call after success skips the SDK entirely and answers "true" at once, on the
        // calling thread.
        if (mbInitialized) {
            Log.d(TAG, "已初始化");
            SendMessage("PlaySDKManager", "InitializeCallback","true");
        } else {
            Log.d(TAG, "onCreate");
            // The SDK setup is posted to the UI thread, so the answer reaches Unity later through
            // InitializeCallback rather than as a return value.
            runOnUiThread(new Runnable() {
                public void run() {
                    /**1. SDK初始化*/
                    WXCommPlatform.getInstance().onCreate(mContext,
                            new WXInitListener() {
                                /**
                                 * 反馈: SDK初始化成功回调
                                 *
                                 */
                                @Override
                                public void onInitSuccess() {
                                    Log.d(TAG,"初始化 成功0721...");
                                    // The flag is set before Unity is told, so an Initialize call
                                    // made in response already sees it and answers immediately.
                                    mbInitialized = true;
                                    SendMessage("PlaySDKManager", "InitializeCallback","true");
                                }
                                /** 反馈: SDK初始化失败回调*/
                                @Override
                                public void onInitFailure(String resultMsg) {
                                    Log.e(TAG, resultMsg);
                                    mbInitialized = false;
                                    // Failure leaves the flag false, so the next Initialize call
                                    // repeats the whole SDK setup, including registering the
                                    // account listener again.
                                    SendMessage("PlaySDKManager", "InitializeCallback","Failed");
                                }
                            });
                    /****** 2. 反馈: SDK内触发的注销回调 *******/
                    WXCommPlatform.getInstance().addAccountListener(
                            new WXAccountListener() {
                                /** 反馈: 账号注销成功*/
                                @Override
                                public void onAccountLogout() {
                                    Log.d(TAG,"渠道SDK内触发的注销回调..");
                                    // A logout started inside the SDK's own UI reaches Unity as
                                    // AccountLogout with an empty message; this is separate from
                                    // LogoutCallback, which answers the Logout method.
                                    SendMessage("PlaySDKManager", "AccountLogout","");
                                }
                                /** 反馈: 实名认证后账号的游戏时间超时 */
                                @Override
                                public void onTimeOver() {
                                    // When the SDK reports the play-time limit, the activity is
                                    // ended with finish() and no message is sent to Unity first.
                                    Log.d(TAG,"账号进入防沉迷状态,强制下线");
                                    //强制退出
                                        finish();
                                }
                            });
                }
            });
        }
    }


    /*
     * ****** 登录游戏 : *******
     */
   public void Login() {

        // A call is dropped without any callback if under 1000 ms have passed since the last
        // stamp; for example, a stamp at 5000 and a call at 5600 gives 6000 > 5600, so the call
        // returns.
        if((loginSuccessTime +1000) > System.currentTimeMillis()){
            Log.d("wx_play800","登录过于频繁，还不能登录");
            return;
        }else {
            // The stamp is taken before the SDK call, so a second tap within a second is dropped
            // even if the first login never completes.
            loginSuccessTime = System.currentTimeMillis();

            runOnUiThread(new Runnable() {
                public void run() {
                    /** 1. SDK登录 */
                    WXCommPlatform.getInstance().login(mContext,
                            new WXLoginListener() {
                                /* 反馈: SDK登录成功回调*/
                                @Override
                                public void onLoginSuccess(WXUser user) {
                                    // The stamp is renewed on success, so the 2500 ms Logout guard
                                    // counts from the actual login and not just from the attempt.
                                    loginSuccessTime = System.currentTimeMillis();
                                    Log.d(TAG, "登录成功:" + "@uid:" + user.getUid()
                                            + ",@name:" + user.getName()
                                            + ",@channelName:" + user.getChannelName()
                                            + ",@channelId:" + user.getChannelId()
                                            + ",@data:" + user.getData());
                                    // 将登录信息传给游戏进行验证
                                    String url =  user.getData() + "&uid=" + user.getUid() + "&sessionid=" + user.getSessionId();
                                    // The SDK data string gets uid and sessionid appended as query
                                    // parameters; for example, data "a=1", uid "42" and session
                                    // "s" give "a=1&uid=42&sessionid=s".
                                    SendMessage("PlaySDKManager", "LoginCallback",url);

                                }
                                /* 反馈: SDK登录失败回调*/
                                @Override
                                public void onLoginFailure(String resultMsg) {
                                    Log.e(TAG, resultMsg);
                                    // Failure comes back on the same LoginCallback as the literal
                                    // "Failed", so the receiver must tell it apart from a query
                                    // string.
                                    SendMessage("PlaySDKManager", "LoginCallback","Failed");
                                }
                            });

                }
            });
        }

    }

    /** 切换账号 */
    public void SwitchAccount() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Unlike the other calls, this passes UnityPlayer.currentActivity rather than
                // mContext.
                WXCommPlatform.getInstance().switchAccount(
                        UnityPlayer.currentActivity, new WXSwitchListener() {

                            @Override
                            public void onSwitchSuccess(WXUser user) {
                                // Only "true" is sent; the new WXUser's uid and session are not
                                // forwarded.
                                SendMessage("PlaySDKManager", "SwitchingAccountCallback","true");
                            }

                            @Override
                            public void onSwitchFailure(String resultMsg) {
                                Log.e(TAG, resultMsg);
                                SendMessage("PlaySDKManager", "SwitchingAccountCallback","false");
                            }
                        });
            }
        });
    }

    /**
     * Every argument is copied unchanged into one SubmitData and handed to submitRoleData. No
     * listener is supplied, so Unity gets no result and any failure goes unreported.
     */
    public void SubmitUserInfo(final int typeId, final String roleId, final String roleName, final String roleLevel,
                               final String zoneId, final String zoneName, final String createRoleTime, final String balance,
                               final String vip, final String partyName, final String onLineTime) {

        runOnUiThread(new Runnable() {
            public void run() {
                SubmitData data = new SubmitData();
                data.setTypeId(typeId);	//标识用户进行的相关操作行为
                data.setRoleId(roleId);				//角色ID
                data.setRoleName(roleName);			//角色名
                data.setRoleLevel(roleLevel);    		//角色等级
                data.setZoneId(zoneId);    			//服务器ID
                data.setZoneName(zoneName);  //服务器名
                //角色身上的用户信息
                data.setCreateRoleTime(createRoleTime);		//角色创建时间
                data.setBalance(balance);				//角色余额
                data.setVip(vip);				//vip 等级
                data.setPartyName(partyName);			//工会名称
                data.setOnLineTime(onLineTime);	//当前在线时长
                // 2. 提交角色信息接口
                WXCommPlatform.getInstance().submitRoleData(mContext, data);
            }
        });
    }

    /**
     * 充值
     *
     * 回调给游戏的结果：12 - 成功 13 - 失败
     *
     * @param money 支付金额
     * @param goodsCount
     *            商品数量
     * @param exchangeRatio
     *            游戏币兑换比率
     * @param productId
     *            商品 ID
     * @param productName
     *            商品名称
     * @param desc
     *            未使用
     * @param productDesc
     *            商品描述
     * @param orderId
     *            CP 定义的订单编号
     * @param roleId
     *            角色ID
     * @param roleName
     *            角色名字
     * @param grade 未使用
     * @param subject 未使用
     * @param serverId
     *            游戏服务器 ID
     * @param serverName
     *            游戏服务器名称
     * @param notifyUrl
     *            支付结果通知URL
     * @param extraInfo
     *            扩展字段，可以由CP自定义
     */
    public void Recharge(final int money, final int goodsCount, final int exchangeRatio, final String productId, final String productName,
                             final String desc, final String productDesc, final String orderId, final String roleId,
                             final String roleName, final String grade, final String subject, final String serverId,
                             final String serverName, final String notifyUrl, final String extraInfo) {
        // The WXPayInfo is built on the UI thread from the captured final arguments; desc, grade
        // and subject are never copied into it.
        runOnUiThread(new Runnable() {
            public void run() {
                WXPayInfo pInfo = new WXPayInfo();
                pInfo.setRatio(exchangeRatio);	//游戏兑换比率
                pInfo.setGoodsCount(goodsCount);	//商品数量
                pInfo.setProductId(productId);	//商品ID
                pInfo.setProductName(productName);	//商品名
                // 商品描述
                pInfo.setProductDesc(productDesc);
                pInfo.setOrderId(orderId);			//CP定义的订单号
                pInfo.setRoleId(roleId);			//角色ID
                pInfo.setRoleName(roleName);			//角色名字
                pInfo.setServerId(serverId);		//游戏服务器ID
                pInfo.setServerName(serverName);		//游戏服务器名称
                pInfo.setNotifyUrl(notifyUrl); //支付结果通知URL
                // 扩展字段，可以由CP自定义[CP扩展字段]
                pInfo.setExtraInfo(extraInfo);
                // 支付金额
                pInfo.setPrice(money);
                // Every purchase writes the whole order info to the log at error level.
                Log.e(TAG, "pInfo = " + pInfo.toString());
                // 3.支付接口
                WXCommPlatform.getInstance().pay(mContext, pInfo, new WXPayListener() {
                        /**
                         * 反馈: 支付成功
                         */
                        @Override
                        public void onPaySuccess(String orderId) {
                            // Only the code goes to Unity; the orderId the SDK returns is not
                            // forwarded.
                            SendMessage("PlaySDKManager", "PayCallback","12");
                        }

                        /** 反馈: 支付失败或取消*/
                        @Override
                        public void onPayFailure(String resultMsg, String orderId) {
                            // A cancel and a failure both map to "13"; resultMsg and orderId are
                            // dropped.
                            SendMessage("PlaySDKManager", "PayCallback","13");
                        }
                });
            }
        });
    }

    /** 注销账号  */
    public void Logout() {
        // Refused for 2500 ms after the last login stamp; for example, a stamp at 10000 and a call
        // at 11500 gives 12500 > 11500, so the call returns and Unity gets no LogoutCallback at
        // all.
        if((loginSuccessTime +2500) > System.currentTimeMillis()){
            Log.d("wx_play800","登录过于频繁，还不能登录.");
            return;
        }else {
            runOnUiThread(new Runnable() {
                public void run() {
                    WXCommPlatform.getInstance().logout(mContext,
                            new WXLogoutListener() {

                                /**
                                 * 反馈: 注销成功
                                 */
                                @Override
                                public void onLogoutSuccess() {
                                    Log.d(TAG, "注销成功,注销游戏,调用登录接口,执行登录逻辑");
                                    // Only success is reported; after onLogoutFailure Unity
                                    // receives nothing.
                                    SendMessage("PlaySDKManager", "LogoutCallback","true");

                                }

                                /** 反馈: 注销失败*/
                                @Override
                                public void onLogoutFailure(String resultMsg) {
                                    Log.e(TAG, resultMsg);
                                }
                            });
                }
            });
        }
    }

    /**
     * 退出游戏, 在 onGameExit 中显示游戏自己的退出确认界面
     */
    public void Exit() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The SDK picks one of three outcomes: its own exit flow ends the activity through
                // onExitSuccess, onGameExit leaves the confirmation to showCPExitView, and failure
                // only logs.
                WXCommPlatform.getInstance().exit(mContext,
                        new WXExitListener() {

                            /**
                             * 反馈: SDK退出成功
                             */
                            @Override
                            public void onExitSuccess() {
                                Log.d(TAG, "SDK退出成功,执行游戏退出逻辑");
                                finish();
                            }

                            /**
                             * 反馈: SDK退出,CP显示游戏退出确认界面
                             */
                            @Override
                            public void onGameExit() {
                                Log.d(TAG, "显示游戏退出提示界面");
                                showCPExitView();
                            }

                            /**
                             * 反馈: SDK退出失败
                             */
                            @Override
                            public void onExitFailure(String failureMsg) {
                                // The game keeps running after an exit failure; nothing is sent to
                                // Unity.
                                Log.e(TAG, failureMsg);
                            }
                        });
            }
        });
    }

    /**
     * 设置用户唯一标识 ,可不使用
     */
    public void SetUserUniqueId(String userUniqueId){

    }

    /**
     * 发布行为,可不使用
     */
    public void LogAction(String actionType){

    }
    /**
     * 发布带参数的行为 ,可不使用
     */
    public void LogActionWithParam(String actionType,String strKeys, String strParams){

    }

    /**
     * 注册，可不使用
     */
    public void LogRegister(String method, boolean success){

    }


    /**
     * 登录，可不使用
     */
    public void LogLogin(String method, boolean success){

    }

    /**
     * 创建角色 ,可不使用
     */
    public void LogCreateRole(String role){

    }

    //角色更新，可不使用
    public void LogUpdateLevel(int level){

    }

    //任务完成，可不使用
    public void LogQuestFinish(String id,String type, String name,int number,String desc, boolean success){

    }


    //支付 ，可不使用
    public void LogPurchase( String type, String name, String id,int number, String channel, String currency,int value, boolean success){

    }
    //分享，可不使用
    public void LogShare(String channel,boolean success){

    }

    //评分，可不使用
    public void onRateApp(float value){

    }


    @Override
    public void onStop() {
        Log.d(TAG, "--onStop");
        super.onStop();
        // Each lifecycle override calls super first and then passes the same event to the SDK with
        // the activity, keeping the SDK's state in step with the activity.
        WXCommPlatform.getInstance().onStop(mContext);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "--onDestroy");
        super.onDestroy();
        // Cleared before the SDK teardown, so this instance no longer reports itself as
        // initialized.
        mbInitialized = false;
        WXCommPlatform.getInstance().onDestroy(mContext);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "--onResume");
        super.onResume();
        WXCommPlatform.getInstance().onResume(mContext);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "--onPause");
        super.onPause();
        WXCommPlatform.getInstance().onPause(mContext);
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "--onRestart");
        super.onRestart();
        WXCommPlatform.getInstance().onRestart(mContext);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "--onStart");
        super.onStart();
        WXCommPlatform.getInstance().onStart(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The SDK gets the result arguments unchanged after the superclass has handled them.
        WXCommPlatform.getInstance().onActivityResult(mContext, requestCode,
                resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXCommPlatform.getInstance().onConfigurationChanged(mContext,
                newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXCommPlatform.getInstance()
                .onSaveInstanceState(mContext, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WXCommPlatform.getInstance().onRestoreInstanceState(mContext,
                savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes this rather than mContext; both refer to the same activity.
        WXCommPlatform.getInstance().onNewIntent(this, intent);
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The results are handed to the SDK alone, with no call to the superclass method.
        WXCommPlatform.getInstance().onRequestPermissionsResult(mContext,requestCode, permissions, grantResults);
    }

    /* CP显示退出确认界面，点击‘退出游戏’后finish() */
    private void showCPExitView() {
        // Built with this activity as context, so the dialog shows over the game.
        AlertDialog.Builder mdialog = new AlertDialog.Builder(this);
        mdialog.setTitle("系统提示");
        mdialog.setMessage("是否退出游戏？");
        mdialog.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "游戏退出 finish()");
                // Only the positive button ends the activity; the negative button just logs.
                // Either click closes the dialog, because AlertDialog buttons dismiss it.
                finish();
            }
        });
        mdialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "退出取消 ");
            }
        });
        mdialog.create().show();
    }
}
