/*
 * Launches MainActivity through its launcher intent and checks each job only by what lands in
 * Robolectric's log. Lines tagged "Unity" are what UnityPlayer.UnitySendMessage received, and
 * lines tagged "WXCommPlatform" are the SDK calls that reached WXCommPlatform. WXCommPlatform is
 * one static instance for the whole run, so setUp resets its switches and each test flips them
 * just before the step they should affect. Tests clear the log right before the step under check,
 * so each compared list holds only that step's messages. Every test calls launch() before it
 * touches activity.
 */
package com.obriza.dmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.model.WXUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each job of MainActivity, launched as the app is, read where its results land. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The exact line UnitySendMessage logs for object PlaySDKManager, method InitializeCallback
     * and message true, in its obj.method("msg") form.
     */
    private static final String INIT_TRUE = "PlaySDKManager.InitializeCallback(\"true\")";
    /**
     * Constructor order is uid, name, channel name, channel id, data and session id. The login
     * test expects data, uid and session id joined as "a=1&uid=42&sessionid=s9".
     */
    private static final WXUser USER = new WXUser("42", "Ann", "channel", "7", "a=1", "s9");

    /**
     * failInit before launch changes how MainActivity's own init goes, so the switches set on this
     * instance are the ones the activity's calls read.
     */
    private final WXCommPlatform sdk = WXCommPlatform.getInstance();
    /**
     * Kept so the lifecycle test can drive pause, stop, restart and destroy on the same activity.
     */
    private ActivityController<? extends Activity> controller;
    private MainActivity activity;

    /**
     * The instance outlives each test, so every test starts with init succeeding, nobody signed in
     * and payments failing. The stored listeners are not cleared here; the next launch's
     * addAccountListener replaces the account listener.
     */
    @Before
    public void setUp() {
        sdk.failInit(null);
        sdk.signIn(null);
        sdk.setPaid(false);
    }

    private void launch() throws Exception {
        controller = Start.launch();
        // The cast throws ClassCastException if the package's launcher activity is not
        // MainActivity.
        activity = (MainActivity) controller.get();
    }

    /**
     * Collects the message text of every entry with this tag, in the order the entries were
     * logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What UnitySendMessage got since the last clear. */
    private static List<String> unity() {
        return logged("Unity");
    }

    /** The SDK calls received since the last clear, by name. */
    private static List<String> sdkCalls() {
        List<String> names = new ArrayList<>();
        for (String message : logged("WXCommPlatform")) {
            // WXCommPlatform logs "name [args]", so the text before the first space is the call's
            // name; for example, "login [activity]" gives "login".
            names.add(message.substring(0, message.indexOf(' ')));
        }
        return names;
    }

    @Test
    public void launchGoesFullScreenInitsTheSdkOnceAndRepeatsTrue() throws Exception {
        launch();
        // Launch alone must produce exactly one init message, which shows init ran during startup.
        assertEquals(List.of(INIT_TRUE), unity());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        ShadowLog.clear();
        // A second Initialize after a successful init must answer "true" again without reaching
        // the SDK.
        activity.Initialize();
        assertEquals(List.of(INIT_TRUE), unity());
        assertEquals(List.of(), sdkCalls());
    }

    @Test
    public void initFailureSendsFailedAndTheNextInitializeTriesAgain() throws Exception {
        // Set before launch so the init done at startup gets onInitFailure.
        sdk.failInit("no network");
        launch();
        assertEquals(List.of("PlaySDKManager.InitializeCallback(\"Failed\")"), unity());
        sdk.failInit(null);
        ShadowLog.clear();
        // With the failure cleared, this Initialize must rerun onCreate and addAccountListener, so
        // a failed init is not remembered as done.
        activity.Initialize();
        assertEquals(List.of(INIT_TRUE), unity());
        assertEquals(List.of("onCreate", "addAccountListener"), sdkCalls());
    }

    @Test
    public void sdkLogoutTellsUnityAndTimeOverFinishes() throws Exception {
        launch();
        ShadowLog.clear();
        // Clears the signed-in user and calls the account listener MainActivity registered at
        // launch; the expected message is empty.
        sdk.accountLogout();
        assertEquals(List.of("PlaySDKManager.AccountLogout(\"\")"), unity());
        assertFalse(activity.isFinishing());
        // Time running out must finish the activity without a second Unity message.
        sdk.timeOver();
        assertTrue(activity.isFinishing());
        assertEquals(1, unity().size());
    }

    @Test
    public void loginSendsUserDataAndDropsARepeatWithinASecond() throws Exception {
        sdk.signIn(USER);
        launch();
        ShadowLog.clear();
        // Two back-to-back calls: only the first may reach the SDK and Unity, since the second
        // falls within one second of it.
        activity.Login();
        activity.Login();
        assertEquals(List.of("PlaySDKManager.LoginCallback(\"a=1&uid=42&sessionid=s9\")"), unity());
        assertEquals(List.of("login"), sdkCalls());
    }

    @Test
    public void loginWithNobodySignedInSendsFailed() throws Exception {
        launch();
        ShadowLog.clear();
        // Nobody is signed in, so onLoginFailure fires and Unity must get "Failed" instead of user
        // data.
        activity.Login();
        assertEquals(List.of("PlaySDKManager.LoginCallback(\"Failed\")"), unity());
    }

    @Test
    public void switchAccountSendsTrueOrFalse() throws Exception {
        launch();
        ShadowLog.clear();
        // With nobody signed in the first call gets onSwitchFailure, hence "false"; after signIn
        // the second gets onSwitchSuccess, hence "true".
        activity.SwitchAccount();
        sdk.signIn(USER);
        activity.SwitchAccount();
        assertEquals(List.of("PlaySDKManager.SwitchingAccountCallback(\"false\")",
                "PlaySDKManager.SwitchingAccountCallback(\"true\")"), unity());
        // Entry 1 is the second switchAccount call, and it must carry UnityPlayer.currentActivity,
        // which UnityPlayerActivity's onCreate set to this activity.
        assertEquals("switchAccount [" + UnityPlayer.currentActivity + "]", logged("WXCommPlatform").get(1));
        assertEquals(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void submitUserInfoHandsEachValueToTheSdk() throws Exception {
        launch();
        ShadowLog.clear();
        // The expected SubmitData shows the arguments land in order: 3 as typeId, then roleId
        // through onLineTime. Nothing goes to Unity.
        activity.SubmitUserInfo(3, "r1", "Ann", "20", "z1", "Zone", "1700", "99", "v2", "Guild", "60");
        assertEquals(List.of("submitRoleData [" + activity + ", SubmitData{typeId=3, roleId=r1, roleName=Ann,"
                + " roleLevel=20, zoneId=z1, zoneName=Zone, createRoleTime=1700, balance=99, vip=v2,"
                + " partyName=Guild, onLineTime=60}]"), logged("WXCommPlatform"));
        assertEquals(List.of(), unity());
    }

    @Test
    public void rechargeSendsThirteenUnpaidAndTwelvePaid() throws Exception {
        launch();
        ShadowLog.clear();
        // Per the expected WXPayInfo, 600, 2 and 10 become price, goodsCount and ratio, and "60
        // gems" becomes productDesc. "desc", "g" and "s" appear nowhere, and z1 and Zone become
        // serverId and serverName.
        activity.Recharge(600, 2, 10, "p1", "Gems", "desc", "60 gems", "o1", "r1", "Ann", "g", "s", "z1",
                "Zone", "http://localhost/notify", "x=1");
        assertEquals(List.of("pay [" + activity + ", WXPayInfo{price=600, goodsCount=2, ratio=10, productId=p1,"
                + " productName=Gems, productDesc=60 gems, orderId=o1, roleId=r1, roleName=Ann, serverId=z1,"
                + " serverName=Zone, notifyUrl=http://localhost/notify, extraInfo=x=1}]"), logged("WXCommPlatform"));
        // From here pay calls onPaySuccess, so order o2 gets "12" where the unpaid o1 got "13".
        sdk.setPaid(true);
        activity.Recharge(600, 2, 10, "p1", "Gems", "desc", "60 gems", "o2", "r1", "Ann", "g", "s", "z1",
                "Zone", "http://localhost/notify", "x=1");
        assertEquals(List.of("PlaySDKManager.PayCallback(\"13\")", "PlaySDKManager.PayCallback(\"12\")"), unity());
    }

    @Test
    public void logoutIsIgnoredWithinTwoAndAHalfSecondsOfLogin() throws Exception {
        sdk.signIn(USER);
        launch();
        // This Login starts the window within which the next Logout must be dropped before
        // reaching the SDK.
        activity.Login();
        ShadowLog.clear();
        activity.Logout();
        assertEquals(List.of(), sdkCalls());
        // Real time, 100 ms past the 2500 ms window. The user is still signed in, so logout
        // succeeds and Unity gets "true".
        Thread.sleep(2600);
        activity.Logout();
        assertEquals(List.of("PlaySDKManager.LogoutCallback(\"true\")"), unity());
    }

    @Test
    public void logoutFailureSendsNothing() throws Exception {
        launch();
        ShadowLog.clear();
        // With nobody signed in the SDK is still called but answers onLogoutFailure, and Unity
        // must hear nothing.
        activity.Logout();
        assertEquals(List.of("logout"), sdkCalls());
        assertEquals(List.of(), unity());
    }

    @Test
    public void exitShowsTheGamesDialog() throws Exception {
        launch();
        // WXCommPlatform's exit calls onGameExit at once, and the test expects MainActivity to
        // answer with its own dialog.
        activity.Exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("系统提示", shown.getTitle().toString());
        assertEquals("是否退出游戏？", shown.getMessage().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted to the main looper before checking that Cancel left the
        // activity running.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.Exit();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkExitSuccessFinishes() throws Exception {
        launch();
        // Exit must come first, because exitSucceeded calls the listener that the last exit call
        // stored.
        activity.Exit();
        assertFalse(activity.isFinishing());
        sdk.exitSucceeded();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndInitRunsAgainAfterDestroy() throws Exception {
        launch();
        // setup() in launch runs create, start and resume, and the SDK sees them around init's
        // addAccountListener.
        assertEquals(List.of("onCreate", "addAccountListener", "onStart", "onResume"), sdkCalls());
        ShadowLog.clear();
        Intent data = new Intent("result");
        activity.onActivityResult(1, 2, data);
        activity.onConfigurationChanged(new Configuration());
        Bundle state = new Bundle();
        // Each controller step calls the matching activity callback, which must pass it to the SDK
        // in this order.
        controller.pause().saveInstanceState(state).stop().restart().restoreInstanceState(state)
                .newIntent(new Intent("new"));
        // UnityPlayerActivity's onNewIntent calls setIntent, so getIntent returns the new intent.
        assertEquals("new", activity.getIntent().getAction());
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        controller.destroy();
        assertEquals(List.of("onActivityResult", "onConfigurationChanged", "onPause", "onSaveInstanceState",
                "onStop", "onRestart", "onStart", "onRestoreInstanceState", "onNewIntent",
                "onRequestPermissionsResult", "onDestroy"), sdkCalls());
        List<String> received = logged("WXCommPlatform");
        assertEquals("onActivityResult [" + activity + ", 1, 2, " + data + "]", received.get(0));
        // Index 9 counts from onActivityResult at index 0, and deepToString prints the two arrays
        // as [p] and [0].
        assertEquals("onRequestPermissionsResult [" + activity + ", 3, [p], [0]]", received.get(9));

        ShadowLog.clear();
        // After destroy, Initialize must run the SDK init again and answer "true" as it did at
        // launch.
        activity.Initialize();
        assertEquals(List.of("onCreate", "addAccountListener"), sdkCalls());
        assertEquals(List.of(INIT_TRUE), unity());
    }
}
