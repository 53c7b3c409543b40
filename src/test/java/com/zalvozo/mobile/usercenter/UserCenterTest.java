/*
 * Tests the user center in two forms: MainActivity's My tab for the signed-in user, and
 * UserCenterActivity for another user. Each test checks the counts, which buttons show, following
 * and unfollowing, the tab pages and private messages. Data comes from the per-test server.
 * bobsPage signs in as carol and opens bob's page through the avatar on the first home-feed row.
 * followers counts directly in the store to confirm follow changes the app made. Sign-ins reach an
 * already shown My tab through the RxBus login event.
 */
package com.zalvozo.mobile.usercenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.rxbus.RxBus;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.apistub.Store;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.ui.activity.MessageActivity;
import com.zalvozo.mobile.ui.activity.SettingsActivity;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.activity.login.LoginSignupActivity;
import com.zalvozo.mobile.ui.activity.my.UserProfileActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoVoteActivity;
import com.zalvozo.mobile.ui.adapter.base.BasePagerAdapter;
import com.zalvozo.mobile.ui.fragment.main.my.CollectionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends UserCenterBase {

    /**
     * Counts the users whose following set holds userId. For example, it returns 2 for bob once
     * carol follows him.
     */
    int followers(long userId) {
        int n = 0;
        for (Store.User u : server.store().users.values()) {
            n += u.following.contains(userId) ? 1 : 0;
        }
        return n;
    }

    /** Signed in as carol, the home feed's first author (bob) opens his page. */
    static Activity bobsPage() {
        TestApp.signIn("carol@example.com", "secret3");
        Activity main = TestApp.launch();
        // The first home-feed row is bob's, and tapping its avatar starts his page.
        click(row(main.findViewById(R.id.recycler), 0).findViewById(R.id.iv_avatar));
        return TestApp.next(main);
    }

    @Test
    public void ownPageFollowsSignInAndOpensItsScreens() {
        Activity main = TestApp.launch();
        View my = myTab(main);
        TestApp.signIn("alice@example.com", "secret1");
        // The My tab was shown signed out. Posting the login event is what makes it load alice's
        // details.
        RxBus.get().send(RxBusCode.CODE_LOGIN);
        // The follower count is waited for; the other fields are then read without waiting.
        TestApp.waitFor(() -> text(my, R.id.tv_followers_count).equals("2"));
        assertEquals("alice", text(my, R.id.tv_username));
        assertEquals("5", text(my, R.id.tv_photos_count));
        assertEquals("1", text(my, R.id.tv_following_count));
        // On one's own page, the follow, back and donate buttons are hidden.
        for (int id : new int[]{R.id.btn_follow, R.id.btn_back, R.id.btn_donate}) {
            assertEquals(View.GONE, my.findViewById(id).getVisibility());
        }
        assertEquals(SettingsActivity.class.getName(), clickStarts(main, my.findViewById(R.id.btn_settings)));
        assertEquals(MessageActivity.class.getName(), clickStarts(main, my.findViewById(R.id.btn_message)));
        assertEquals(PhotoVoteActivity.class.getName(), clickStarts(main, my.findViewById(R.id.btn_vote)));
        assertEquals(UserProfileActivity.class.getName(), clickStarts(main, my.findViewById(R.id.iv_avatar)));

        // Bob signs in while the server is out of reach: alice's details no longer cover his name.
        TestApp.signIn("bob@example.com", "secret2");
        // With the server stopped, the reload cannot fetch details, yet the name shown is bob's.
        server.stop();
        RxBus.get().send(RxBusCode.CODE_LOGIN);
        TestApp.settle();
        assertEquals("bob", text(my, R.id.tv_username));
    }

    @Test
    public void feedAuthorOpensTheirPageAndBackCloses() {
        Activity page = bobsPage();
        assertTrue(page instanceof UserCenterActivity);
        // The photo count arrives asynchronously, so it is awaited before other fields are read.
        TestApp.waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_photos_count).equals("5"));
        View v = page.getWindow().getDecorView();
        assertEquals("bob", text(v, R.id.tv_username));
        for (int id : new int[]{R.id.btn_follow, R.id.btn_message, R.id.btn_donate, R.id.btn_back}) {
            assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, v.findViewById(R.id.btn_settings).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.btn_vote).getVisibility());
        RecyclerView photos = page(v, 0);
        TestApp.waitFor(() -> photos.getAdapter().getItemCount() == 5);
        click(v.findViewById(R.id.btn_back));
        assertTrue(page.isFinishing());

        // Starting UserCenterActivity for the signed-in user's own id (3) or for null starts
        // nothing.
        UserBean self = new UserBean();
        self.setId(3);
        UserCenterActivity.start(page, self);
        UserCenterActivity.start(page, null);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void tabsListPhotosWithStatusCollectionsAndFollows() {
        TestApp.signIn("alice@example.com", "secret1");
        Activity main = TestApp.launch();
        View my = myTab(main);
        RecyclerView photos = page(my, 0);
        TestApp.waitFor(() -> photos.getAdapter().getItemCount() == 7);
        // Row 1 of alice's photos shows the Pending status.
        assertEquals("Pending", text(row(photos, 1), R.id.tv_photo_status));
        assertTrue(((BasePagerAdapter) ((ViewPager) my.findViewById(R.id.view_pager)).getAdapter())
                .getItem(1) instanceof CollectionListFragment);

        RecyclerView following = page(my, 2);
        View bob = row(following, 0);
        assertEquals("bob", text(bob, R.id.tv_username));
        assertEquals("Following", text(bob, R.id.btn_action));
        // Unfollowing bob from the following page drops him from the list, and the store no longer
        // has 1 following 2.
        bob.findViewById(R.id.btn_action).performClick();
        TestApp.waitFor(() -> following.getAdapter().getItemCount() == 1);
        assertFalse(server.store().users.get(1L).following.contains(2L));

        RecyclerView followers = page(my, 3);
        View carol = row(followers, 1);
        assertEquals("carol", text(carol, R.id.tv_username));
        // Following carol back from the followers page turns her button to Following and records 1
        // following 3. Tapping the row opens her page.
        carol.findViewById(R.id.btn_action).performClick();
        TestApp.waitFor(() -> text(row(followers, 1), R.id.btn_action).equals("Following"));
        assertTrue(server.store().users.get(1L).following.contains(3L));
        assertEquals(UserCenterActivity.class.getName(), clickStarts(main, row(followers, 1)));
    }

    @Test
    public void followTogglesAndSignedOutGoesToLogin() {
        Activity page = bobsPage();
        View v = page.getWindow().getDecorView();
        // Bob starts with one follower. Carol's follow makes it 2 with a toast, and a second tap
        // takes it back to 1.
        TestApp.waitFor(() -> text(v, R.id.tv_followers_count).equals("1"));
        click(v.findViewById(R.id.btn_follow));
        TestApp.waitFor(() -> text(v, R.id.btn_follow).equals("Followed"));
        assertEquals(2, followers(2));
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        click(v.findViewById(R.id.btn_follow));
        TestApp.waitFor(() -> text(v, R.id.btn_follow).equals("Follow"));
        assertEquals(1, followers(2));

        com.zalvozo.mobile.data.DataManager.setUserInfo(null);
        // With the user info cleared, tapping follow starts the login screen instead.
        assertEquals(LoginSignupActivity.class.getName(), clickStarts(page, v.findViewById(R.id.btn_follow)));
    }

    @Test
    public void privateMessageReachesInboxAndEmptySendsNothing() {
        Activity page = bobsPage();
        View v = page.getWindow().getDecorView();
        click(v.findViewById(R.id.btn_message));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Hi");
        clickText(dialog.getWindow().getDecorView(), "Send");
        TestApp.waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
        int before = server.store().messages.size();
        Store.Message m = server.store().messages.get(server.store().messages.size() - 1);
        assertEquals("Hi", m.content);
        // The message goes from carol (3) to bob (2).
        assertEquals(2, m.toId);
        assertEquals(3, m.fromId);

        click(v.findViewById(R.id.btn_message));
        // Reopening shows the same dialog object. Sending empty text adds nothing to the store.
        assertTrue(dialog.isShowing());
        dialog.getInputEditText().setText("");
        clickText(dialog.getWindow().getDecorView(), "Send");
        TestApp.settle();
        assertEquals(before, server.store().messages.size());
    }
}
