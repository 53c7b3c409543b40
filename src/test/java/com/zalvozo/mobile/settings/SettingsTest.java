/*
 * Tests the settings screen reached from the My tab against the API stub server. It covers the
 * screen's labels, the About page, password change, the language switch, cache clearing, the
 * contact entry and sign-out. The signin Ui helpers find, type into and click views, and choose()
 * picks entries in whichever dialog opened last. Tests that restart the main activity follow the
 * new instance through TestApp.next or TestApp.start, and check that instance rather than the old
 * one.
 */
package com.zalvozo.mobile.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.SettingsActivity;
import com.zalvozo.mobile.ui.fragment.AboutFragment;
import com.zalvozo.mobile.ui.fragment.SettingsFragment;
import com.zalvozo.mobile.ui.fragment.profile.ChangePasswordFragment;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.zalvozo.mobile.signin.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ApiStubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A signed-in user opens settings from My. */
    private SettingsActivity open() {
        // Kept in the field so signOutClearsUserAndResetsMyTab can check the My tab of the
        // activity settings was opened from.
        main = openMy();
        click(my(main, R.id.btn_settings));
        return TestApp.next(main);
    }

    /** Clicks the view showing text in the latest dialog, or with row, the list row holding it. */
    private static void choose(String text, boolean row) {
        // Dialog entries are found by their text; for a list entry, its parent row is clicked
        // instead of the label.
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        click(row ? (View) view.getParent() : view);
    }

    private static String label(SettingsActivity a, int id) {
        return label(v(a, id));
    }

    private static String label(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void opensWithCacheAndLanguageAndAboutGoesBack() {
        SettingsActivity a = open();
        assertEquals(str(R.string.settings), ((Toolbar) v(a, R.id.toolbar)).getTitle());
        // The cache size label is already filled when the screen opens.
        assertFalse(label(a, R.id.tv_cache_size).isEmpty());
        // With no language chosen, the label shows the automatic-language text.
        assertEquals(str(R.string.language_auto), label(a, R.id.tv_language));

        click(a, R.id.rl_about);
        assertTrue(a.getTopFragment() instanceof AboutFragment);
        assertEquals(str(R.string.about), ((Toolbar) v(a, R.id.toolbar)).getTitle());
        // The first back pops About, and after settle, settings is on top again; the second back
        // has nothing left to pop and finishes the activity.
        a.onBackPressed();
        TestApp.settle();
        assertTrue(a.getTopFragment() instanceof SettingsFragment);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private void change(SettingsActivity a, String old, String now, String confirm) {
        type(a, R.id.edit_old_password, old);
        type(a, R.id.edit_new_password, now);
        type(a, R.id.edit_new_password_confirm, confirm);
        click(a, R.id.btn_change);
    }

    @Test
    public void changePasswordChecksThenChangesIt() {
        SettingsActivity a = open();
        click(a, R.id.rl_change_password);
        // New and confirm values that differ are rejected with a toast.
        change(a, "secret1", "newpass1", "newpass2");
        waitToast(str(R.string.change_password_confirm_is_wrong));
        // An empty current password is rejected in the app, and no loading dialog is left showing.
        change(a, "", "newpass1", "newpass1");
        waitToast(str(R.string.change_password_content_not_null));
        assertFalse(DialogMaker.isShowing());

        // A wrong current password reaches the server, and the server's message is shown as the
        // toast.
        change(a, "wrong", "newpass1", "newpass1");
        waitToast("The current password is wrong");
        // After success the screen returns to settings, and the server then accepts only the new
        // password.
        change(a, "secret1", "newpass1", "newpass1");
        TestApp.waitFor(() -> a.getTopFragment() instanceof SettingsFragment);
        waitToast(str(R.string.change_password_success));
        assertNotNull(server.login("alice@example.com", "newpass1"));
        assertNull(server.login("alice@example.com", "secret1"));
    }

    @Test
    public void languageChoiceRestartsMainInThatLocale() {
        SettingsActivity a = open();
        click(a, R.id.rl_language);
        TestApp.settle();
        // Picks the row labelled with the escaped string, then confirms with the dialog's choose
        // button.
        choose("\u7b80\u4f53\u4e2d\u6587", true);
        choose(str(R.string.dialog_choose), false);

        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly these two, so the restart replaces the old task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals("zh", DataManager.getLanguage());
        // The started activity uses the stored language in its configuration, and its home tab is
        // titled in that language.
        MainActivity restarted = TestApp.start(restart);
        assertEquals("zh", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("\u9996\u9875", homeTab(restarted));
        // A new settings screen shows the label of the chosen language.
        SettingsActivity again = TestApp.start(new Intent(restarted, SettingsActivity.class));
        assertEquals("\u7b80\u4f53\u4e2d\u6587", label(again, R.id.tv_language));

        click(again, R.id.rl_language);
        TestApp.settle();
        // Switching back to English stores "en", and the activity the screen starts next has the
        // English tab title.
        choose("English", true);
        choose(str(R.string.dialog_choose), false);
        assertEquals("en", DataManager.getLanguage());
        assertEquals("Home", homeTab(TestApp.next(again)));
    }

    private static CharSequence homeTab(Activity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.tab_home).getTitle();
    }

    @Test
    public void clearCacheEmptiesCacheAndUpdatesLabel() throws IOException {
        // Launching once gives the app's cache directory. A 300,000-byte file there gives clearing
        // something to remove, so the size label must change.
        File file = new File(TestApp.launch().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[300_000]);
        }
        SettingsActivity a = open();
        String before = label(a, R.id.tv_cache_size);
        click(a, R.id.rl_clean_cache);
        // Clearing deletes the file at once; this is checked without waiting.
        assertFalse(file.exists());
        assertNotEquals(before, label(a, R.id.tv_cache_size));
        waitToast(str(R.string.clear_cache_success));
    }

    @Test
    public void contactShowsDetail() {
        SettingsActivity a = open();
        click(a, R.id.rl_set_feedback);
        waitToast(str(R.string.contact_detail));
    }

    @Test
    public void signOutClearsUserAndResetsMyTab() {
        SettingsActivity a = open();
        // While a user is signed in, the My tab shows the settings button.
        assertEquals(View.VISIBLE, my(main, R.id.btn_settings).getVisibility());
        click(a, R.id.tv_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms with the logout button in the dialog.
        choose(str(R.string.logout), false);
        assertFalse(confirm.isShowing());
        assertNull(DataManager.getUserInfo());
        assertTrue(a.isFinishing());

        // MainActivity restarts, and its Me tab shows nobody, as on a launch with no user.
        MainActivity restarted = TestApp.next(main);
        ((BottomNavigationView) restarted.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_my);
        // Lets the tab switch finish before its views are read.
        TestApp.settle();
        assertEquals(View.GONE, my(restarted, R.id.btn_settings).getVisibility());
        assertEquals("", label(my(restarted, R.id.tv_username)));
        assertEquals("0", label(my(restarted, R.id.tv_photos_count)));

        // With no user, checkLogin returns false and starts the login screen, which the test then
        // fills in for user 2.
        assertFalse(DataManager.checkLogin(restarted));
        Activity login = TestApp.next(restarted);
        type(login, R.id.edit_email, "bob@example.com");
        type(login, R.id.edit_password, "secret2");
        click(login, R.id.btn_login);
        // The restarted activity's My tab must show the new user's name and photo count without
        // being reopened.
        TestApp.waitFor(() -> "bob".equals(label(my(restarted, R.id.tv_username)))
                && "5".equals(label(my(restarted, R.id.tv_photos_count))));
        assertEquals(View.VISIBLE, my(restarted, R.id.btn_settings).getVisibility());
    }
}
