package com.privanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the device would, against the backend stand-in: creates App and StartActivity,
 * runs the clock past the splash, opens each screen the app starts in turn and prints its class,
 * title and visible texts, until a screen starts no other one and waits for the user.
 * Run with: mvn -q test -Dtest=Launch
 */
public class Launch extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity screen = open(StartActivity.class);
        while (screen != null) {
            print(screen);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            }
            screen = next == null ? null : open(next);
        }
        System.out.println("-- waits for the user");
    }

    private void print(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + " | title: " + screen.getTitle());
        texts(screen.getWindow().getDecorView());
    }

    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
