/*
 * Tests the comment screen for photo 1: paged newest-first listing, error and retry, posting and
 * refusal, author links and refresh. The stub server's store is also edited directly by the tests.
 * open signs a user in, launches the main activity and starts CommentActivity with a PhotoBean
 * that carries only the id, then keeps the screen and its RecyclerView in fields. Store edits and
 * reads are wrapped in blocks synchronized on the store object. Row text and lookup helpers come
 * from Kit through the static import.
 */
package com.zalvozo.mobile.feed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.ui.activity.CommentActivity;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.utils.DateUtil;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zalvozo.mobile.feed.Kit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private ApiStubServer server;
    private CommentActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens photo 1's comments as its start(...) does, from the app's main screen. */
    private void open(String email, String password) {
        TestApp.signIn(email, password);
        android.app.Activity main = TestApp.launch();
        PhotoBean photo = new PhotoBean();
        photo.setId(1);
        CommentActivity.start(main, photo);
        screen = TestApp.next(main);
        list = screen.findViewById(R.id.recycler);
    }

    private int comments() {
        // Counts photo 1's comments while holding the store's lock.
        synchronized (server.store()) {
            return (int) server.store().comments.stream().filter(c -> c.photoId == 1).count();
        }
    }

    @Test
    public void listsNewestFirstAndLoadsMorePagesToTheEnd() {
        synchronized (server.store()) {
            // Adds 12 comments by user 2 with createdAt rising from 1800000000, so "Note 11" is
            // the newest.
            for (int i = 0; i < 12; i++) {
                Store.Comment c = new Store.Comment();
                c.id = 1000 + i;
                c.photoId = 1;
                c.userId = 2;
                c.content = "Note " + i;
                c.createdAt = 1800000000L + i;
                server.store().comments.add(c);
            }
        }
        open("alice@example.com", "secret1");
        // 11 rows are the first 10 comments plus one load-more row.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("Note 11", text(list, 0, R.id.tv_comment_content));
        assertEquals("bob", text(list, 0, R.id.tv_comment_name));
        assertEquals(DateUtil.formatTime2String(1800000011L), text(list, 0, R.id.tv_comment_time));
        // Reaching the load-more row pulls the next page: 12 added plus 2 existing make 14
        // comments, plus the footer, for 15.
        list.scrollToPosition(10);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(14);
        run(100);
        // Row 13 holds the oldest comment already in the store, and row 14 is the footer showing
        // its end state.
        assertEquals("Beautiful colours!", text(list, 13, R.id.tv_comment_content));
        assertEquals(View.VISIBLE, row(list, 14, R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void failedFirstPageShowsErrorViewWhoseTapReloads() {
        // With photo 1's status at 0, the first load is expected to end in the network error row.
        server.store().photos.get(1L).status = 0;
        open("alice@example.com", "secret1");
        String error = screen.getString(R.string.common_network_error);
        TestApp.waitFor(() -> find(list, error) != null);
        server.store().photos.get(1L).status = 1;
        find(list, error).performClick();
        // After the status is restored, tapping the error row reloads: 2 comments plus the footer
        // make 3.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Love it", text(list, 0, R.id.tv_comment_content));
    }

    @Test
    public void sendPostsCommentOnTopAndClearsFieldButtonNeedsText() {
        open("carol@example.com", "secret3");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View send = screen.findViewById(R.id.btn_comment);
        EditText field = screen.findViewById(R.id.edt_comment);
        // The send button is disabled while the field is empty and enabled once it has text.
        assertFalse(send.isEnabled());
        field.setText("Lovely light");
        assertTrue(send.isEnabled());
        send.performClick();
        // A progress dialog shows while the post is in flight, and it is gone once the new comment
        // is on top.
        assertTrue(DialogMaker.isShowing());
        TestApp.waitFor(() -> "Lovely light".equals(text(list, 0, R.id.tv_comment_content)));
        assertEquals("carol", text(list, 0, R.id.tv_comment_name));
        assertEquals("", field.getText().toString());
        assertFalse(send.isEnabled());
        assertFalse(DialogMaker.isShowing());
        // The photo's comment count rises from 2 to 3.
        assertEquals(3, Http.getApiService().getPhotoDetail(1).blockingFirst().getData().getComments());
        // The store then holds 2 notifications for user 1 from user 3 whose template mentions
        // commenting.
        assertEquals(2, server.store().notifications.stream()
                .filter(n -> n.userId == 1 && n.operatorId == 3 && n.template.contains("commented")).count());
    }

    @Test
    public void refusedPostKeepsTextAndShowsMessage() {
        open("carol@example.com", "secret3");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        EditText field = screen.findViewById(R.id.edt_comment);
        // A blank comment still goes to the server, which refuses it; the field keeps its text and
        // the count stays at 2.
        field.setText("   ");
        screen.findViewById(R.id.btn_comment).performClick();
        TestApp.waitFor(() -> "Comment cannot be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("   ", field.getText().toString());
        assertEquals(2, comments());
    }

    @Test
    public void commenterNameOpensTheirPage() {
        open("alice@example.com", "secret1");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0, R.id.tv_comment_name).performClick();
        Intent user = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        // The author's UserBean is passed to UserCenterActivity under "data".
        assertEquals("carol", ((UserBean) user.getSerializableExtra("data")).getUsername());
    }

    @Test
    public void refreshRedrawsRowsAndEmptiesWhenNoCommentsAreLeft() {
        open("alice@example.com", "secret1");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("carol", text(list, 0, R.id.tv_comment_name));
        // Carol's account is gone: her row keeps its text but shows no author and opens nobody.
        synchronized (server.store()) {
            // Moving carol's comments to user 99 leaves them with no known author.
            server.store().comments.stream().filter(c -> c.userId == 3).forEach(c -> c.userId = 99);
        }
        screen.onRefresh();
        TestApp.waitFor(() -> !list.hasPendingAdapterUpdates() && "".equals(text(list, 0, R.id.tv_comment_name)));
        assertEquals("Love it", text(list, 0, R.id.tv_comment_content));
        row(list, 0, R.id.tv_comment_name).performClick();
        // With no author, tapping the name starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        synchronized (server.store()) {
            server.store().comments.removeIf(c -> c.photoId == 1);
        }
        screen.onRefresh();
        // With no comments left, the adapter reports 0 and no footer row remains.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        TestApp.settle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void withoutItsPhotoTheScreenFinishes() {
        // Started with no photo extra, the screen finishes at once.
        CommentActivity bare = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class));
        assertTrue(bare.isFinishing());
    }
}
