package com.privanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsSplashChecksVersionAndOpensLaunch() throws Exception {
        LaunchActivity launch = launch();
        assertEquals(11, Version.numberversion);
        assertTrue(launch.findViewById(R.id.login).isShown());
    }

    @Test
    public void aVersionReplyWithoutANumberLeavesTheAppRunning() throws Exception {
        backend.version = "";
        LaunchActivity launch = launch();
        long end = System.currentTimeMillis() + 10000;
        // Version.welcome may be set after launch returns, so the looper is run until it holds the
        // raw reply, for at most ten seconds.
        while (!"[{\"version\":\"\"}]".equals(Version.welcome) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[{\"version\":\"\"}]", Version.welcome);
        assertTrue(launch.findViewById(R.id.login).isShown());
    }

    @Test
    public void homeScreenPlacesTheBannerThatAppCreated() throws Exception {
        RecomShowProfile home = signIn("MEMBER0001", "arjun123");
        LinearLayout banner = home.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        // assertSame requires the very AdView instance that App holds, not just any view of that
        // type.
        assertSame(((App) home.getApplication()).adView, banner.getChildAt(0));
    }
}
