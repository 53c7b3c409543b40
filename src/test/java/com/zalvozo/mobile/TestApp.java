package com.zalvozo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.api.ApiConfig;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.login.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does: the API server stand-in on a loopback port, the launcher intent of
 * the manifest, and the activities each screen starts.
 */
public final class TestApp {

    public static ApiStubServer startServer() {
        try {
            // ButterKnife's click debounce is static: a test that ended mid-debounce must not block the next.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            ApiStubServer server = ApiStubServer.start(0);
            ApiConfig.BASE_HOST = server.getBaseUrl();
            return server;
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launcher intent, resolved as the phone's launcher does. */
    public static Intent launcherIntent() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        return launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Starts the launcher activity and waits until it hands over to MainActivity. */
    public static Activity launch() {
        Activity welcome = start(launcherIntent());
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return next(welcome);
    }

    /** Builds, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the given one started, built and shown. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return start(intent);
    }

    /** Runs the main looper until the condition holds (network replies come back on it). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs in through the app's own login call and stores the user as the login screen does. */
    public static LoginBean signIn(String email, String password) {
        LoginBean user = Http.getUserService().login(email, password).blockingFirst().getData();
        DataManager.setUserInfo(user);
        return user;
    }

    /** Lets pending replies arrive for a short while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
