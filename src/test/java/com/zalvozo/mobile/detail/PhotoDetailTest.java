/*
 * Drives PhotoDetailActivity the way a user reaches it: launch, wait for Home's list, tap its
 * first photo. The tests check the values it shows, the like toggle with its login gate, the links
 * to tags, related photos, the author, sharing and comments, and the more sheet's delete rules.
 * openFromHome, click, latestDialog and the other static helpers are package-visible, and
 * DownloadTest calls some of them. setUp starts a fresh ApiStubServer for each test, and tearDown
 * stops it.
 */
package com.zalvozo.mobile.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.TagBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the app, taps the first photo on Home (the newest, photo 14) and waits for its detail. */
    static PhotoDetailActivity openFromHome() {
        // The app starts signed out, unless the caller signed in before.
        Activity main = TestApp.launch();
        RecyclerView home = main.findViewById(R.id.recycler);
        // Waits until Home's first reply has been bound to at least one row.
        TestApp.waitFor(() -> home.getChildCount() > 0);
        home.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // Builds the detail from the intent that Home's tap started.
        PhotoDetailActivity detail = TestApp.next(main);
        // An empty view count means the detail reply is not bound yet; the first non-empty text
        // marks that the screen is filled.
        TestApp.waitFor(() -> text(detail, R.id.tv_view_count).length() > 0);
        return detail;
    }

    /**
     * Casts to TextView, so an id that names any other kind of view throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheStandInsValues() {
        PhotoDetailActivity detail = openFromHome();

        assertEquals("640x427", text(detail, R.id.tv_resolution));
        // createdAt is taken as seconds and turned into milliseconds. The test uses the same
        // pattern and default time zone as the date it expects, so the result does not depend on
        // the machine's zone.
        assertEquals("Nikon D750, " + new java.text.SimpleDateFormat("MM/dd yyyy")
                .format(server.store().photos.get(14L).createdAt * 1000), text(detail, R.id.tv_info));
        assertEquals("1 views", text(detail, R.id.tv_view_count));
        assertEquals("Blue door in the old town", text(detail, R.id.tv_desc));
        assertEquals("bob", text(detail, R.id.tv_username));
        android.view.ViewGroup tags = detail.findViewById(R.id.flexbox_layout);
        assertEquals(2, tags.getChildCount());
        // Child 0 is "city", as the share title and the tag test show.
        assertEquals("door", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_related).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_action).getVisibility());
    }

    /**
     * Takes the next started intent off the queue. The short class name is relative to the
     * package, hence the leading dot.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Idling the main looper runs work the click posted; it does not wait for network replies.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void likeTogglesThroughTheLoginGate() {
        PhotoDetailActivity detail = openFromHome();
        click(detail, R.id.ll_like);
        // Signed out, a like opens the login screen instead of calling the server.
        assertEquals(".ui.activity.login.LoginSignupActivity", started(detail));

        // Signing in straight through the service leaves the detail open, so the next click is
        // sent as alice.
        TestApp.signIn("alice@example.com", "secret1");
        click(detail, R.id.ll_like);
        TestApp.waitFor(() -> text(detail, R.id.tv_like_count).equals("1"));
        assertEquals(R.drawable.ic_like_blue, shadowOf(((ImageView) detail.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
        // Alice's user id is 1 in the server store.
        assertTrue(server.store().photos.get(14L).likes.contains(1L));
        click(detail, R.id.ll_like);
        TestApp.waitFor(() -> text(detail, R.id.tv_like_count).equals("0"));
        assertEquals(R.drawable.ic_like_white, shadowOf(((ImageView) detail.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likeStartsFromTheDetailsStateNotTheOpeningRow() {
        // Alice likes photo 14 already; Home, loaded before she signs in, says it is not liked.
        server.store().photos.get(14L).likes.add(1L);
        // Home loads before the sign-in, so its row for photo 14 is loaded signed out, while the
        // detail below is loaded signed in.
        Activity main = TestApp.launch();
        RecyclerView home = main.findViewById(R.id.recycler);
        TestApp.waitFor(() -> home.getChildCount() > 0);
        TestApp.signIn("alice@example.com", "secret1");
        home.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        PhotoDetailActivity detail = TestApp.next(main);
        TestApp.waitFor(() -> text(detail, R.id.tv_view_count).length() > 0);
        assertEquals(R.drawable.ic_like_blue, shadowOf(((ImageView) detail.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
        // A single click must unlike. Had the toggle started from Home's row, it would have liked
        // instead and the count would not drop to "0".
        click(detail, R.id.ll_like);
        TestApp.waitFor(() -> text(detail, R.id.tv_like_count).equals("0"));
        assertFalse(server.store().photos.get(14L).likes.contains(1L));
    }

    @Test
    public void withoutItsPhotoTheScreenFinishes() {
        // An intent with no photo extra; the activity finishes during setup.
        PhotoDetailActivity bare = TestApp.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoDetailActivity.class));
        assertTrue(bare.isFinishing());
    }

    @Test
    public void tagOpensTagListAndRelatedOpensItsDetail() {
        PhotoDetailActivity detail = openFromHome();
        ((android.view.ViewGroup) detail.findViewById(R.id.flexbox_layout)).getChildAt(0).performClick();
        // The tag's intent carries the TagBean as the serializable extra "data".
        Intent tag = shadowOf(detail).getNextStartedActivity();
        assertEquals(".ui.activity.photo.PhotoListActivity", tag.getComponent().getShortClassName());
        assertEquals("city", ((TagBean) tag.getSerializableExtra("data")).getName());

        ((RecyclerView) detail.findViewById(R.id.recycler)).getChildAt(0).performClick();
        PhotoDetailActivity related = TestApp.next(detail);
        // The related row opens another detail, which is known by its own description.
        TestApp.waitFor(() -> text(related, R.id.tv_desc).equals("City lights at night"));
    }

    @Test
    public void authorOpensTheirPage() {
        PhotoDetailActivity detail = openFromHome();
        click(detail, R.id.tv_username);
        Intent user = shadowOf(detail).getNextStartedActivity();
        assertEquals(".ui.activity.UserCenterActivity", user.getComponent().getShortClassName());
        // The author extra is a UserBean with bob's id, 2.
        assertEquals(2, ((UserBean) user.getSerializableExtra("data")).getId());
    }

    @Test
    public void shareSendsChooserWithTagsAndLink() {
        PhotoDetailActivity detail = openFromHome();
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Each tag is followed by ", ", the last one too.
        assertEquals("CC0 Photos On ZalvoZo: city, door, ", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://zalvozo.com/en/photo/14", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentRowOpensComments() {
        // Signed in before opening, so the comment row starts CommentActivity instead of the login
        // screen.
        TestApp.signIn("alice@example.com", "secret1");
        PhotoDetailActivity detail = openFromHome();
        click(detail, R.id.ll_comment);
        assertEquals(".ui.activity.CommentActivity", started(detail));
    }

    /** The sheet's rows for status 1, then a status-9 photo of the signed-in user: refused, then deleted. */
    @Test
    public void moreSheetDeletesOwnPendingPhoto() {
        PhotoDetailActivity shown = openFromHome();
        shadowOf(shown).clickMenuItem(R.id.action_more);
        View sheet = latestDialog();
        // Signed out on photo 14, the sheet shows the download row and hides delete.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.view_more_download).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.view_delete).getVisibility());

        TestApp.signIn("alice@example.com", "secret1");
        // Fetches alice's first uploaded photo through the app's service, which is photo 18 in the
        // server's store.
        PhotoBean own = Http.getUserService().getUploadPhotoList(1).blockingFirst().getData().getPhotoList().get(0);
        PhotoDetailActivity.start(shown, own);
        PhotoDetailActivity detail = TestApp.next(shown);
        TestApp.waitFor(() -> text(detail, R.id.tv_view_count).length() > 0);
        // The info line begins with "unknown" in place of a camera name.
        assertTrue(text(detail, R.id.tv_info).startsWith("unknown, "));
        assertEquals(View.GONE, detail.findViewById(R.id.view_related).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.view_action).getVisibility());

        // With status 8 the server refuses the delete: a toast is shown and the screen stays open.
        server.store().photos.get(18L).status = 8;
        confirmDelete(detail);
        TestApp.waitFor(() -> "Only your own photos waiting for a description can be deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        server.store().photos.get(18L).status = 9;
        confirmDelete(detail);
        TestApp.waitFor(detail::isFinishing);
        // On success the screen finishes with result code 2049, and the server no longer holds
        // photo 18.
        assertEquals(2049, shadowOf(detail).getResultCode());
        assertFalse(server.store().photos.containsKey(18L));
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
    }

    static View latestDialog() {
        // Throws NullPointerException when no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void confirmDelete(PhotoDetailActivity detail) {
        shadowOf(detail).clickMenuItem(R.id.action_more);
        // The edit row must be visible, which this test's own photo provides, before delete is
        // pressed on the sheet.
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.view_edit).getVisibility());
        latestDialog().findViewById(R.id.btn_delete).performClick();
        // The second dialog asks for confirmation; its "Delete" button sends the request.
        clickText(latestDialog(), "Delete");
    }

    static void clickText(View root, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, any view whose text contains the label matches, ignoring
        // case.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the last match in traversal order; throws IndexOutOfBoundsException when nothing
        // matches.
        found.get(found.size() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
