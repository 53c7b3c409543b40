package com.zalvozo.mobile.settings;

import android.app.Dialog;
import android.content.Intent;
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
        main = openMy();
        click(my(main, R.id.btn_settings));
        return TestApp.next(main);
    }

    /** Clicks the view showing text in the latest dialog, or with row, the list row holding it. */
    private static void choose(String text, boolean row) {
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        click(row ? (View) view.getParent() : view);
    }

    private static String label(SettingsActivity a, int id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    @Test
    public void opensWithCacheAndLanguageAndAboutGoesBack() {
        SettingsActivity a = open();
        assertEquals(str(R.string.settings), ((Toolbar) v(a, R.id.toolbar)).getTitle());
        assertFalse(label(a, R.id.tv_cache_size).isEmpty());
        assertEquals(str(R.string.language_auto), label(a, R.id.tv_language));

        click(a, R.id.rl_about);
        assertTrue(a.getTopFragment() instanceof AboutFragment);
        assertEquals(str(R.string.about), ((Toolbar) v(a, R.id.toolbar)).getTitle());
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
        change(a, "secret1", "newpass1", "newpass2");
        waitToast(str(R.string.change_password_confirm_is_wrong));
        change(a, "", "newpass1", "newpass1");
        waitToast(str(R.string.change_password_content_not_null));
        assertFalse(DialogMaker.isShowing());

        change(a, "wrong", "newpass1", "newpass1");
        waitToast("The current password is wrong");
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
        choose("\u7b80\u4f53\u4e2d\u6587", true);
        choose(str(R.string.dialog_choose), false);

        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals("zh", DataManager.getLanguage());
        MainActivity restarted = TestApp.start(restart);
        assertEquals("zh", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SettingsActivity again = TestApp.start(new Intent(restarted, SettingsActivity.class));
        assertEquals("\u7b80\u4f53\u4e2d\u6587", label(again, R.id.tv_language));
    }

    @Test
    public void clearCacheEmptiesCacheAndUpdatesLabel() throws IOException {
        File file = new File(TestApp.launch().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[300_000]);
        }
        SettingsActivity a = open();
        String before = label(a, R.id.tv_cache_size);
        click(a, R.id.rl_clean_cache);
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
        assertEquals(View.VISIBLE, my(main, R.id.btn_settings).getVisibility());
        click(a, R.id.tv_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        choose(str(R.string.logout), false);
        assertFalse(confirm.isShowing());
        assertNull(DataManager.getUserInfo());
        assertTrue(a.isFinishing());
        TestApp.waitFor(() -> my(main, R.id.btn_settings).getVisibility() == View.GONE);
    }
}
