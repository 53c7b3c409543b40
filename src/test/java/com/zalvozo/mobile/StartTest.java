/*
 * Checks the start-up path from the manifest's launcher activity. A normal launch ends on
 * MainActivity with the bottom navigation shown and init data from the server stored in PicApp. A
 * stopped server still leads to MainActivity, and pressing back before the hand-over starts
 * nothing. Each test gets its own ApiStubServer from setUp, and tearDown stops it.
 */
package com.zalvozo.mobile;

import android.app.Activity;
import android.view.View;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.app.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherShowsSplashThenMainWithInitData() {
        Activity main = TestApp.launch();

        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
        // Both values come from the init data the ApiStubServer serves: eight filter colours, the
        // first of them "#E53935".
        assertEquals("#E53935", PicApp.getInitData().getFilterColors().get(0));
        assertEquals(8, PicApp.getInitData().getFilterColors().size());
    }

    @Test
    public void serverDownStillOpensMainAfterTheCountdown() {
        // Stopping the server before the launch makes the init-data request fail, so this checks
        // that the launcher moves on without it.
        server.stop();
        Activity welcome = TestApp.start(TestApp.launcherIntent());
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still returns it.
        TestApp.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        // Clearing the static init data means the wait below only ends once this activity's own
        // request has stored new data.
        PicApp.setInitData(null);
        // The activity is built directly to keep its controller, which the lifecycle calls after
        // back need.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, TestApp.launcherIntent()).setup();
        TestApp.waitFor(() -> PicApp.getInitData() != null);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Keeps the main looper running for 2600 ms, so any start posted with a delay inside that
        // span would run before the check.
        long end = System.currentTimeMillis() + 2600;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);

        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }
}
