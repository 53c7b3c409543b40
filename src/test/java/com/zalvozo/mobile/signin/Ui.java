package com.zalvozo.mobile.signin;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.fragment.main.MyFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What the sign-in, settings and profile tests do on screen: views of the top fragment, typing, clicks. */
public final class Ui {

    /** A view of the screen's top fragment (hidden fragments below keep the same ids). */
    public static <T extends View> T v(Activity a, int id) {
        return ((SupportActivity) a).getTopFragment().getView().findViewById(id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) v(a, id)).setText(text);
    }

    /** Clicks and lets the click's work (fragment transactions, debounce reset) run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(v(a, id));
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String str(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    public static void waitToast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the launcher, a gated action with no user: checkLogin opens the login screen. */
    public static Activity openLogin() {
        Activity main = TestApp.launch();
        assertFalse(DataManager.checkLogin(main));
        return TestApp.next(main);
    }

    /**
     * Signs in and starts the app from the launcher, whose My tab then belongs to alice. (The tab is
     * not switched to: its photo list is not laid out here.)
     */
    public static MainActivity openMy() {
        TestApp.signIn("alice@example.com", "secret1");
        return (MainActivity) TestApp.launch();
    }

    /** A view of MainActivity's My tab. */
    public static <T extends View> T my(MainActivity main, int id) {
        return main.findFragment(MyFragment.class).getView().findViewById(id);
    }
}
