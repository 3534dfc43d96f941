// Stand-in for the Unity engine's player (the engine is not rebuilt here): it logs each message,
// under the tag "Unity", where the engine would hand it to a C# object of the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    /** The activity that runs the player, set by UnityPlayerActivity. */
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String msg) {
        // Logs at once, whereas Unity queues the message for the game's next frame.
        Log.i("Unity", obj + "." + method + "(\"" + msg + "\")");
    }
}
