/*
 * Exercises the profile screen of user 1 against the API stub server, reached from the My tab
 * through the signin Ui helpers. Each test opens the screen and then edits a row, picks a gender
 * or picks an avatar. It checks both the views and user 1's record in the store, including the
 * field errors the server returns for bad input. Images is a content provider registered under the
 * media authority, so the app's image picker lists one generated PNG.
 */
package com.zalvozo.mobile.profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.view.dialog.DialogMaker;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.ui.activity.my.UserProfileActivity;
import com.zalvozo.mobile.ui.fragment.profile.UserProfileFragment;
import com.zalvozo.mobile.ui.fragment.profile.UserProfileItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.zalvozo.mobile.signin.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ApiStubServer server;
    private Store.User alice;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // User 1's record in the store; edits made in the app show up in its fields.
        alice = server.store().users.get(1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A signed-in user opens the profile as My's avatar does (UserProfileActivity.start: the My tab's
     * own page is only drawn once its lists lay out); the stand-in's values arrive.
     */
    private UserProfileActivity open() {
        Activity main = openMy();
        UserProfileActivity.start(main);
        UserProfileActivity a = TestApp.next(main);
        // A non-empty email row means the profile data has arrived and filled the rows.
        TestApp.waitFor(() -> !row(a, R.id.view_email).isEmpty());
        return a;
    }

    private static String row(Activity a, int id) {
        // Each profile row is a view that holds a tv_content label; this returns that label's
        // text.
        return ((TextView) v(a, id).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void profileShowsUserAndStandInValues() {
        UserProfileActivity a = open();
        assertEquals("alice", ((TextView) v(a, R.id.tv_username)).getText().toString());
        assertEquals("alice@example.com", row(a, R.id.view_email));
        assertEquals(str(R.string.user_profile_gender_female), row(a, R.id.view_gender));
        assertEquals("I shoot skies and flowers.", row(a, R.id.view_about_me));
    }

    private static void edit(UserProfileActivity a, int row, String text) {
        // The row's rl_profile opens the item editor; the text goes into its edt_content and save
        // sends it.
        click(v(a, row).findViewById(R.id.rl_profile));
        type(a, R.id.edt_content, text);
        click(a, R.id.btn_save);
    }

    @Test
    public void editingAboutMeSavesAndShowsIt() {
        UserProfileActivity a = open();
        edit(a, R.id.view_about_me, "Street photos");
        // A successful save returns to the profile fragment.
        TestApp.waitFor(() -> a.getTopFragment() instanceof UserProfileFragment);
        assertEquals("Street photos", row(a, R.id.view_about_me));
        assertEquals("Street photos", alice.profile.get("about_me"));
    }

    @Test
    public void invalidEditsShowTheStandInsFieldError() {
        UserProfileActivity a = open();
        // The server rejects this value. Its message becomes the editor field's error, and the
        // store keeps the empty website.
        edit(a, R.id.view_website, "not a url");
        EditText content = v(a, R.id.edt_content);
        TestApp.waitFor(() -> content.getError() != null);
        assertEquals("Enter a valid URL.", content.getError().toString());
        assertEquals("", alice.profile.get("website_url"));

        // Back leaves the failed editor; settle lets the fragment change finish before the name
        // row is tapped.
        a.onBackPressed();
        TestApp.settle();
        click(a, R.id.rl_name);
        assertEquals("Alice", ((TextView) v(a, R.id.edt_content)).getText().toString());
        // A single space gets the server's required-field message, and the editor stays on top.
        type(a, R.id.edt_content, " ");
        click(a, R.id.btn_save);
        EditText first = v(a, R.id.edt_content);
        TestApp.waitFor(() -> first.getError() != null);
        assertEquals("This field is required.", first.getError().toString());
        assertTrue(a.getTopFragment() instanceof UserProfileItemFragment);
    }

    @Test
    public void nameRowOpensNothingWhileTheProfileIsMissing() {
        Activity main = openMy();
        // Stopping the server before the screen opens makes its profile request fail, so no
        // profile is loaded.
        server.stop();
        UserProfileActivity.start(main);
        UserProfileActivity a = TestApp.next(main);
        // Waits for the loading dialog to close after the failure.
        TestApp.waitFor(() -> !DialogMaker.isShowing());
        click(a, R.id.rl_name);
        TestApp.settle();
        assertTrue(a.getTopFragment() instanceof UserProfileFragment);
    }

    @Test
    public void genderMaleIsStoredAsOne() {
        UserProfileActivity a = open();
        click(a, R.id.view_gender);
        // The gender row opens a choice dialog; male is selected, and then the choose button sends
        // it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), str(R.string.user_profile_gender_male)));
        click(withText(dialog.getWindow().getDecorView(), str(R.string.dialog_choose)));
        TestApp.waitFor(() -> row(a, R.id.view_gender).equals(str(R.string.user_profile_gender_male)));
        // The store keeps male as 1.
        assertEquals(1, alice.gender);
    }

    /** The device's image store, holding one picture. */
    public static class Images extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; it must be set before the
         * picker queries.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection and returns one row of id "1" and the file path.
         * MatrixCursor.addRow needs as many values as there are columns, so the query must ask for
         * exactly two.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"1", path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }

    @Test
    public void pickedImageBecomesTheAvatar() throws IOException {
        UserProfileActivity a = open();
        File picture = new File(a.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Images.path = picture.getPath();
        // Registers the provider under "media", the authority of MediaStore URIs, so the picker's
        // image query reaches it.
        Robolectric.buildContentProvider(Images.class).create("media");

        click(a, R.id.iv_avatar);
        // Peeking leaves the started intent queued for TestApp.next. The request is kept so the
        // picker's result can be handed back below.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity picker = TestApp.next(a);
        // The grid is the first child of the picker's content root; one cell stands for the
        // provider's single image.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(0);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid, 0, 0);
        // Delivers the picker's result code and intent to the profile activity as the answer to
        // its request, which leads to the upload.
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload raises user 1's avatar version in the store to 1, and the app's saved user
        // then points at an avatar ending in the asserted suffix.
        TestApp.waitFor(() -> alice.avatarVersion == 1);
        TestApp.waitFor(() -> DataManager.getUserInfo().getAvatar().endsWith("/1.1.png"));
        waitToast(str(R.string.user_avatar_upload_success));
    }
}
