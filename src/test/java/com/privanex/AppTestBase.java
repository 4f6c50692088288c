package com.privanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens under Robolectric against a fresh backend stand-in, which the app's HTTPS hosts
 * reach through the JVM's proxy settings (the build makes the stand-in's certificate and has the tests
 * trust it), and walks from screen to screen as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.proxyPort()));
        Login.user = null; // a fresh start: nobody signed in
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Creates and shows a screen from the intent that started it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper until the app starts another screen, and returns its intent. */
    protected Intent nextIntent() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        fail("no screen was started");
        return null;
    }

    /** Runs the main looper until the app starts another screen, checks its class and opens it. */
    protected <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Runs the main looper until another toast is shown, and returns its text. */
    protected String nextToast() throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && ShadowToast.shownToastCount() == shown) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the backend stand-in directly, as the app would: a POST of form fields to a path. */
    protected String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + backend.port() + path).openConnection(Proxy.NO_PROXY);
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
    }

    /** The text of a TextView inside a view, such as a list row. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a TextView on a screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the given TextView in each row of a screen's list, in order. */
    protected static List<String> texts(Activity list, int id) {
        ListView view = list.findViewById(R.id.dynamic_proposal);
        ListAdapter adapter = view.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(text(adapter.getView(i, null, view), id));
        }
        return texts;
    }

    /** Selects the item with the given label in a spinner, and fails if the spinner does not offer it. */
    protected static void select(Activity screen, int id, String label) {
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /** Presses the positive button of the dialog just shown, and returns that button. */
    protected static Button confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        Button yes = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        return yes;
    }

    /** Taps a row of a screen's list and walks on through the loading screen to the profile it opens. */
    protected <T extends Activity> T openRow(Activity list, int position, Class<? extends Activity> loader,
            Class<T> profile) throws Exception {
        shadowOf((ListView) list.findViewById(R.id.dynamic_proposal)).performItemClick(position);
        next(loader);
        return next(profile);
    }

    /** From the app's start (splash, version check) to the first screen that waits for the user. */
    protected LaunchActivity launch() throws Exception {
        open(StartActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        next(Version.class);
        return next(LaunchActivity.class);
    }

    /** From the app's start to the home list, signed in as the given member. */
    protected RecomShowProfile signIn(String username, String password) throws Exception {
        click(launch(), R.id.login);
        Login login = next(Login.class);
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        click(login, R.id.button);
        return home();
    }

    /** Opens the home list that the app started, once the members it fetches are listed. */
    protected RecomShowProfile home() throws Exception {
        return listed(next(RecomShowProfile.class));
    }

    /** Runs the main looper until the home list shows the members it fetches. */
    protected RecomShowProfile listed(RecomShowProfile home) throws Exception {
        ListAdapter rows = ((ListView) home.findViewById(R.id.dynamic_proposal)).getAdapter();
        long end = System.currentTimeMillis() + 10000;
        while (rows.getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return home;
    }
}
