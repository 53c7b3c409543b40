/*
 * Drives the Home tab of the main screen under Robolectric against an API stub server that setUp
 * starts and tearDown stops. Tests that need a user call TestApp.signIn before open(), which
 * launches the app and waits for the first page. They then click row views through the Kit helpers
 * and check the views, the activity the main screen started, or the server's store. server, main
 * and list are reassigned per test, so a test that restarts the server or the activity must update
 * them.
 */
package com.zalvozo.mobile.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.activity.login.LoginSignupActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.fragment.main.HomeFragment;
import com.zalvozo.mobile.view.CollectionsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zalvozo.mobile.feed.Kit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Replaced when serverDownShowsErrorViewWhoseTapReloads restarts the server, so tearDown stops
     * whichever instance is running at the end.
     */
    private ApiStubServer server;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app on Home and waits for the first page (10 photos and the load-more footer). */
    private void open() {
        main = (MainActivity) TestApp.launch();
        // Kit's row lookups only work for positions that are laid out, so tests scroll before
        // reading far rows.
        list = list(main, HomeFragment.class);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * Reads the server's in-memory record, so assertions see what the app's requests changed
     * there.
     */
    private Store.Photo photo(long id) {
        return server.store().photos.get(id);
    }

    @Test
    public void feedPagesLoadMoreToTheEndAndRefresh() throws Exception {
        open();
        assertEquals("bob", text(list, 0, R.id.tv_nickname));
        // Showing position 10, the footer, makes the feed ask for the next page. 15 items means 14
        // photos plus the footer, so the second page holds only 4.
        list.scrollToPosition(10);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 15);
        // Position 14 is now the footer after the last photo; 100 ms of looper time lets it switch
        // to its end-of-list view.
        list.scrollToPosition(14);
        run(100);
        assertEquals(View.VISIBLE, row(list, 14, R.id.load_more_load_end_view).getVisibility());

        // Both writes happen in one block locked on the store, so code that also locks the store
        // sees neither or both.
        synchronized (server.store()) {
            photo(15).status = 1;
            photo(15).createdAt = System.currentTimeMillis() / 1000;
        }
        // SwipeRefreshLayout only starts a pull when its list cannot scroll further up.
        list.scrollToPosition(0);
        run(100);
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        pullToRefresh(refresh);
        // Refresh drops both pages for a fresh first page of 11 items, whose first row now shows
        // another author after photo 15 was changed.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11 && "carol".equals(text(list, 0, R.id.tv_nickname)));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void likeTurnsBlueAndUnlikeBack() {
        // This user's id, 3, is the one the like adds to photo 14's likes.
        TestApp.signIn("carol@example.com", "secret3");
        open();
        // Row 0 holds photo 14. A second click on the same view unlikes it and empties the set
        // again.
        row(list, 0, R.id.iv_like).performClick();
        TestApp.waitFor(() -> icon(list, 0, R.id.iv_like) == R.drawable.ic_like_blue);
        assertTrue(photo(14).likes.contains(3L));
        row(list, 0, R.id.iv_like).performClick();
        TestApp.waitFor(() -> icon(list, 0, R.id.iv_like) == R.drawable.ic_like_black);
        assertTrue(photo(14).likes.isEmpty());
    }

    @Test
    public void signedOutLikeAndCollectOpenLogin() {
        open();
        // Each click must start the login screen. getNextStartedActivity removes the intent it
        // returns, so each check sees only its own click.
        for (int id : new int[]{R.id.iv_like, R.id.iv_collect}) {
            row(list, 0, id).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginSignupActivity.class.getName(), started.getComponent().getClassName());
        }
        // Lets pending work run, so the checks below show that no like reached the store or the
        // icon.
        TestApp.settle();
        assertTrue(photo(14).likes.isEmpty());
        assertEquals(R.drawable.ic_like_black, icon(list, 0, R.id.iv_like));
    }

    @Test
    public void signedInCollectOpensCollectionsDialogForThePhoto() {
        TestApp.signIn("alice@example.com", "secret1");
        open();
        row(list, 0, R.id.iv_collect).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CollectionsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void photoOpensDetailAndAuthorOpensTheirPageButNotOwn() {
        // Row 0 is this user's own photo, so its nickname opens nothing, while another author's
        // avatar on row 1 opens that author's page.
        TestApp.signIn("bob@example.com", "secret2");
        open();
        row(list, 0, R.id.iv_photo).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the photo as a serializable extra named "photo"; user pages get
        // theirs under "data".
        assertEquals(14, ((PhotoBean) detail.getSerializableExtra("photo")).getId());

        row(list, 0, R.id.tv_nickname).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        row(list, 1, R.id.iv_avatar).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("alice", ((UserBean) author.getSerializableExtra("data")).getUsername());
    }

    @Test
    public void scrollHidesButtonAndBottomBarAndButtonGoesBackToTop() {
        open();
        View fab = main.findViewById(R.id.floatingActionButton);
        View bottomBar = main.findViewById(R.id.bottom_navigation);
        // Dragging the refresh layout 300 px up scrolls the list down; drag then runs 1.5 s so the
        // hide animations end.
        drag(main.findViewById(R.id.refresh), -300);
        assertEquals(View.INVISIBLE, fab.getVisibility());
        assertEquals(View.GONE, bottomBar.getVisibility());
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);

        // A shorter drag down scrolls back a little, which is enough to show both views again.
        drag(main.findViewById(R.id.refresh), 100);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        fab.performClick();
        // 3 s of looper time lets the scroll to the top finish before row 0 must be fully visible.
        run(3000);
        assertEquals(0, manager.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void serverDownShowsErrorViewWhoseTapReloads() {
        // Starting from the launcher lets the server be stopped after the first screen has queued
        // the main screen, but before Home loads.
        Activity welcome = TestApp.start(TestApp.launcherIntent());
        TestApp.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        server.stop();
        main = TestApp.next(welcome);
        list = list(main, HomeFragment.class);
        TestApp.waitFor(() -> find(list, main.getString(R.string.common_network_error)) != null);

        server = TestApp.startServer();
        // Tapping the error text reloads the feed to a full first page.
        find(list, main.getString(R.string.common_network_error)).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }
}
