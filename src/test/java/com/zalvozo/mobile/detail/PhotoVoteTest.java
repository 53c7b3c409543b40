/*
 * Drives the photo vote screen under Robolectric against a stub API server that each test starts
 * fresh. Each test signs a user in, launches the main activity and starts the vote screen from it.
 * It then polls with TestApp.waitFor until the asynchronous load or vote has landed, reading the
 * first tag chip to tell which pending photo is on show. Assertions check the screen's views, the
 * latest toast and the stub server's store, which the votes change. Click, dialog and home-screen
 * helpers come from PhotoDetailTest.
 */
package com.zalvozo.mobile.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.ui.activity.photo.PhotoVoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhotoVoteTest {

    /**
     * A new server is started in setUp and stopped in tearDown; failureShowsTheErrorView stops it
     * early so that requests fail.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs alice in and opens the vote screen from a running MainActivity. */
    private PhotoVoteActivity openVote() {
        TestApp.signIn("alice@example.com", "secret1");
        Activity main = TestApp.launch();
        PhotoVoteActivity.start(main);
        // The vote activity is fetched through TestApp.next from what main started, so start must
        // run first.
        return TestApp.next(main);
    }

    private static String firstTag(PhotoVoteActivity vote) {
        RecyclerView tags = vote.findViewById(R.id.recycler);
        // Returns "" while the tag list has no children, so a waitFor predicate comparing it keeps
        // polling instead of throwing.
        return tags.getChildCount() == 0 ? "" : ((TextView) tags.getChildAt(0)).getText().toString();
    }

    /** The EmptyView's children: error, loading, empty. */
    private static int emptyState(PhotoVoteActivity vote, int child) {
        return ((ViewGroup) vote.findViewById(R.id.emptyview)).getChildAt(child).getVisibility();
    }

    @Test
    public void showsAnotherUsersPendingPhotoWithItsTags() {
        PhotoVoteActivity vote = openVote();
        TestApp.waitFor(() -> firstTag(vote).equals("coffee"));

        // The first pending photo carries two tags, and the vote buttons are visible once it is
        // loaded.
        assertEquals(2, ((RecyclerView) vote.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, vote.findViewById(R.id.ll_vote_action).getVisibility());
    }

    @Test
    public void acceptAndNeutralShowNextThenEmptyAndAcceptedPhotoReachesHome() {
        // Carol votes accept on photo 16 before alice signs in, so after alice's accept the photo
        // reads status 1.
        TestApp.signIn("carol@example.com", "secret3");
        Http.getUserService().votePhoto(16, ApiConstants.VOTE_ACTION_ACCEPT, "").blockingFirst();
        PhotoVoteActivity vote = openVote();
        TestApp.waitFor(() -> firstTag(vote).equals("coffee"));

        PhotoDetailTest.click(vote, R.id.btn_vote_accept);
        // Accepting moves the screen to the next pending photo, tagged "street".
        TestApp.waitFor(() -> firstTag(vote).equals("street"));
        assertEquals("Vote recorded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().photos.get(16L).status);

        PhotoDetailTest.click(vote, R.id.btn_vote_neutral);
        TestApp.waitFor(() -> "Vote recorded, nothing more to vote on".equals(ShadowToast.getTextOfLatestToast()));
        // The vote is keyed by the voter's id, 1 for alice, on photo 15, the "street" photo.
        assertEquals("neutral", server.store().photos.get(15L).votes.get(1L));
        assertEquals(View.GONE, vote.findViewById(R.id.ll_vote_action).getVisibility());
        // With nothing left to vote on, the buttons hide and child 2, the empty view, shows.
        assertEquals(View.VISIBLE, emptyState(vote, 2));

        // The photo accepted above now opens from the home feed with its description.
        assertEquals("Morning coffee", PhotoDetailTest.text(PhotoDetailTest.openFromHome(), R.id.tv_desc));
    }

    @Test
    public void rejectOffersNoReasonAndTheStandInsReasons() {
        PhotoVoteActivity vote = openVote();
        TestApp.waitFor(() -> firstTag(vote).equals("coffee"));

        PhotoDetailTest.click(vote, R.id.btn_vote_reject);
        View dialog = PhotoDetailTest.latestDialog();
        // Picking "No reason" and then a reason leaves the later pick selected, so low_quality is
        // what gets sent.
        PhotoDetailTest.clickText(dialog, "No reason");
        PhotoDetailTest.clickText(dialog, "Low quality or badly exposed");
        PhotoDetailTest.clickText(dialog, "Reject");
        TestApp.waitFor(() -> firstTag(vote).equals("street"));
        assertEquals("reject", server.store().photos.get(16L).votes.get(1L));
        assertEquals("low_quality", server.store().photos.get(16L).voteReasons.get(1L));
    }

    @Test
    public void failureShowsTheErrorView() {
        TestApp.signIn("alice@example.com", "secret1");
        Activity main = TestApp.launch();
        // The server stops after main is up but before the vote screen loads, so the vote screen's
        // first request fails.
        server.stop();
        PhotoVoteActivity.start(main);
        PhotoVoteActivity vote = TestApp.next(main);
        // Child 0 of the EmptyView is the error view.
        TestApp.waitFor(() -> emptyState(vote, 0) == View.VISIBLE);
        assertEquals(View.GONE, vote.findViewById(R.id.ll_vote_action).getVisibility());
    }
}
