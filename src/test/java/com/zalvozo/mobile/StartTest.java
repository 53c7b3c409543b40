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
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertEquals("#E53935", PicApp.getInitData().getFilterColors().get(0));
        assertEquals(8, PicApp.getInitData().getFilterColors().size());
    }

    @Test
    public void serverDownKeepsWelcome() {
        server.stop();
        Activity welcome = TestApp.start(TestApp.launcherIntent());
        long end = System.currentTimeMillis() + 2600;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);

        assertTrue(welcome instanceof WelcomeActivity);
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(welcome).peekNextStartedActivity());
    }
}
