// Stand-in for the Unity engine's player activity (the engine is not rebuilt here): it only makes
// itself UnityPlayer.currentActivity and keeps a new intent for the game to read, as the engine's
// player does.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike Unity's own activity, this onCreate builds no player view and sets no content
        // view.
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
