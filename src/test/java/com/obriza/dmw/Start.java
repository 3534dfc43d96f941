/*
 * Finds the activity that the package's launcher intent names, builds it with Robolectric and runs
 * it through to resumed. The start test also streams the log to standard output.
 */
package com.obriza.dmw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn -q test -Dtest=Start): Robolectric launches the app from its launcher intent, as
 * Android would, and the log shows what MainActivity sent to Unity ("Unity") and to the SDK
 * ("WXCommPlatform").
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts, resumes and shows the activity that the package's launcher intent names. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest names no launcher activity, and then the next line throws
        // NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in turn.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        launch();
    }
}
