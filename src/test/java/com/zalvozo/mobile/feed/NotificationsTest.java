/*
 * Checks the Notifications tab against the API stub server, whose store gets two notifications for
 * user 3 in setUp, posted through Kit.act as user 2. Each test opens the tab, then taps rows or
 * buttons and checks the rows, the started activity, the toasts or the store's read flags.
 * openSignedIn signs in first and waits for the list to fill, while openTab alone leaves the user
 * as it is. marks() reads the unread state from the laid-out rows and allRead() reads it from the
 * store, so a test can check both sides of a read-state change.
 */
package com.zalvozo.mobile.feed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.rxbus.RxBus;
import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.fragment.main.NotificationsFragment;
import com.zalvozo.mobile.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalvozo.mobile.feed.Kit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private ApiStubServer server;
    private MainActivity main;
    private RecyclerView list;

    /** Carol is signed in; bob likes her autumn photo and follows her (her 4th and 5th notifications). */
    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // Posted before the app starts, so the first load already holds the like of photo 6 and,
        // posted after it, the follow.
        act(server, "bob@example.com", "secret2", "/image/6/like", "action=do");
        act(server, "bob@example.com", "secret2", "/user/3/follow", "action=do");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openTab() {
        main = (MainActivity) TestApp.launch();
        main.findViewById(R.id.tab_notifications).performClick();
        list = list(main, NotificationsFragment.class);
    }

    private void openSignedIn() {
        TestApp.signIn("carol@example.com", "secret3");
        openTab();
        // Six adapter items once the first load for user 3 has finished.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    /** Unread marks shown on the rows laid out. */
    private int marks() {
        // Only laid-out children are counted, and a child without the mark view adds nothing.
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View mark = list.getChildAt(i).findViewById(R.id.iv_unread);
            shown += mark != null && mark.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private boolean allRead() {
        synchronized (server.store()) {
            // True only when the store, read under its lock, holds no unread notification of user
            // 3.
            return server.store().notifications.stream().noneMatch(n -> n.userId == 3 && !n.read);
        }
    }

    @Test
    public void tabListsFilledTemplatesWithTypeIconAndUnreadMark() {
        openSignedIn();
        // Newest first: the follow, posted last in setUp, is row 0 and the like is row 1.
        assertEquals("bob started following you", text(list, 0, R.id.tv_content));
        assertEquals(R.drawable.notification_type_follow, icon(list, 0, R.id.iv_avatar));
        assertEquals("bob liked your photo Orange autumn leaves", text(list, 1, R.id.tv_content));
        assertEquals(R.drawable.notification_type_like, icon(list, 1, R.id.iv_avatar));
        // The store appended the like just before the follow, so it is second to last; its time
        // must read as DateUtil formats it.
        Store.Notification like = server.store().notifications.get(server.store().notifications.size() - 2);
        assertEquals(DateUtil.formatTime2String(like.createdAt), text(list, 1, R.id.tv_time));
        assertTrue(marks() >= 3);
    }

    @Test
    public void tappingRowsOpensPhotoOrUserAndMarksRead() {
        openSignedIn();
        // Tapping the like row opens photo 6 and marks only that notification read; row 0 keeps
        // its mark.
        row(list, 1, R.id.view_item).performClick();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(6, ((PhotoBean) photo.getSerializableExtra("photo")).getId());
        TestApp.waitFor(() -> row(list, 1, R.id.iv_unread).getVisibility() == View.GONE);
        assertTrue(server.store().notifications.stream().anyMatch(n -> n.objectId == 6 && n.operatorId == 2 && n.read));
        assertEquals(View.VISIBLE, row(list, 0, R.id.iv_unread).getVisibility());

        // The follow row opens the page of its operator, user 2, and then clears its own mark.
        row(list, 0, R.id.view_item).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(2, ((UserBean) user.getSerializableExtra("data")).getId());
        TestApp.waitFor(() -> row(list, 0, R.id.iv_unread).getVisibility() == View.GONE);
    }

    @Test
    public void readAllAfterConfirmClearsEveryMarkAndAFailureShowsTheMessage() {
        openSignedIn();
        main.findViewById(R.id.btn_read_all).performClick();
        // Kept from this dialog; the second read-all below looks for the OK button in this same
        // decor view.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(confirm, main.getString(R.string.notification_read_all_ok)).performClick();
        // The success toast alone is not enough: the store must hold no unread notification of
        // user 3, and no row may still show a mark.
        TestApp.waitFor(this::allRead);
        String done = main.getString(R.string.notification_read_all_success);
        TestApp.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, marks());

        // With the server stopped the same steps fail, and the latest toast becomes something
        // other than the success text.
        server.stop();
        main.findViewById(R.id.btn_read_all).performClick();
        find(confirm, main.getString(R.string.notification_read_all_ok)).performClick();
        TestApp.waitFor(() -> !done.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedOutErrorViewReloadsOnTapAndMainHandsOverSignInAndOut() {
        // Signed out, the tab's load fails and shows the network error text.
        openTab();
        String error = main.getString(R.string.common_network_error);
        TestApp.waitFor(() -> find(list, error) != null);
        TestApp.signIn("carol@example.com", "secret3");
        // Once signed in, tapping the error view reloads the list for user 3.
        find(list, error).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 6);

        // Clearing the user and posting the logout code makes the main activity start a new one,
        // which the test then follows.
        DataManager.setUserInfo(null);
        RxBus.get().send(RxBusCode.CODE_LOGOUT);
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        main = TestApp.next(main);
        main.findViewById(R.id.tab_notifications).performClick();
        list = list(main, NotificationsFragment.class);
        TestApp.waitFor(() -> find(list, error) != null);
        TestApp.signIn("carol@example.com", "secret3");
        // No tap this time: the login bus code alone must reload the tab.
        RxBus.get().send(RxBusCode.CODE_LOGIN);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Rows are laid out, not just counted by the adapter.
        assertNotEquals(0, list.getChildCount());
    }
}
