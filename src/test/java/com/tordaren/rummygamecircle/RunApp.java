/*
 * Runs the app end to end against AdKeyServer, sends the app's log to stdout and prints which
 * activity ends on top. It steps the main looper in 50 ms slices until the splash finishes. Then
 * it builds each started activity in turn, passing it its intent, until one starts nothing more.
 */
package com.tordaren.rummygamecircle;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.rummygamecircle.Screen.JR_Splash_Page;

import adkeys.AdKeyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app under Robolectric as its host would: mvn -B test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        HttpServer server = AdKeyServer.start(0);
        System.setProperty("adkeys.url", "http://localhost:" + server.getAddress().getPort() + "/api_ad_key_data.php");
        ShadowLog.stream = System.out;

        Activity top = Robolectric.buildActivity(JR_Splash_Page.class).setup().get();
        // Sleeping as well as idling gives work outside the looper real time to finish.
        while (!top.isFinishing()) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (Intent next; (next = shadowOf(top).getNextStartedActivity()) != null; ) {
            // The class is resolved from the intent's component name, and the activity is built
            // with that intent so its extras reach it.
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop(0);
        System.out.println("On top: " + top.getLocalClassName());
    }
}
