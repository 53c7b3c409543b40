/*
 * Exercises collecting a home-feed photo through the collections sheet, creating collections,
 * listing them on the My tab and paging through a collection's photos, all against a stub API
 * server. setUp starts the server, signs alice in and launches MainActivity, which every test
 * reaches through main. Tests act on views, poll with TestApp.waitFor, and cross-check the results
 * with direct Http service calls and the stub store. Row, tap and view-search helpers come from
 * DiscoverTest.
 */
package com.zalvozo.mobile.discover;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoListActivity;
import com.zalvozo.mobile.ui.fragment.main.HomeFragment;
import com.zalvozo.mobile.ui.fragment.main.MyFragment;
import com.zalvozo.mobile.view.CollectionsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    private ApiStubServer server;
    /**
     * Kept as MainActivity so that findFragment can reach the Home and My fragments.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        TestApp.signIn("alice@example.com", "secret1");
        main = (MainActivity) TestApp.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the collect icon of Home's first row (the newest photo, 14) and returns the sheet. */
    private CollectionsDialog openDialog(RecyclerView feed) {
        DiscoverTest.tap(feed, 0, R.id.iv_collect);
        // The cast throws if the tap opened some other dialog, which fails the test at once.
        CollectionsDialog dialog = (CollectionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private RecyclerView feed() {
        return main.findFragment(HomeFragment.class).getView().findViewById(R.id.recycler);
    }

    private static View row(CollectionsDialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so the wait
        // covers both that case and unapplied adapter updates.
        TestApp.waitFor(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_collections_name)).getText().toString();
    }

    private static boolean marked(View row) {
        return row.findViewById(R.id.iv_collected).getVisibility() == View.VISIBLE;
    }

    private int collectIcon(RecyclerView feed) {
        // Compares by the resource id the drawable was created from, read through the Robolectric
        // shadow, rather than by drawable objects.
        return shadowOf(((ImageView) feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect))
                .getDrawable()).getCreatedFromResId();
    }

    private int favourites() {
        // Reads the favourites count from the photo detail API, apart from anything the UI shows.
        return Http.getApiService().getPhotoDetail(14).blockingFirst().getData().getFavorites();
    }

    @Test
    public void dialogCollectsAndUncollectsWithMarks() {
        RecyclerView feed = feed();
        CollectionsDialog dialog = openDialog(feed);
        View favs = row(dialog, 0);
        assertEquals("Favourites", name(favs));
        assertFalse(marked(favs));
        favs.performClick();
        // The row is looked up again on each poll because its holder may be rebound after the
        // click.
        TestApp.waitFor(() -> marked(row(dialog, 0)));
        TestApp.waitFor(() -> collectIcon(feed) == R.drawable.ic_collect_blue);
        // One collect raises photo 14's favourites count from 0 to 1.
        assertEquals(1, favourites());

        dialog.dismiss();
        // A new collection elsewhere tells the reloaded list from the one shown before.
        Http.getUserService().addCollections("Trips", "").blockingFirst();
        CollectionsDialog again = openDialog(feed);
        // Three rows, including Trips, show that the sheet reloaded its list rather than showing
        // the earlier one.
        TestApp.waitFor(() -> ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        assertTrue(marked(row(again, 0)));
        // Tapping the marked row again uncollects, so the icon turns black and the count drops
        // back to 0.
        row(again, 0).performClick();
        TestApp.waitFor(() -> !marked(row(again, 0)));
        TestApp.waitFor(() -> collectIcon(feed) == R.drawable.ic_collect_black);
        assertEquals(0, favourites());
    }

    @Test
    public void createAddsCollectionAndEmptyTitleSendsNothing() {
        CollectionsDialog dialog = openDialog(feed());
        // Waits until the sheet has laid out at least two rows before the create button is used.
        row(dialog, 1);
        dialog.findViewById(R.id.btn_create_collection).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        TextView title = DiscoverTest.find(input.getWindow().getDecorView(), android.widget.EditText.class);
        Button create = findButton(input, R.string.collections_create_ok);
        // The OK button starts disabled while the title is empty.
        assertFalse(create.isEnabled());
        title.setText("   ");
        create.performClick();
        TestApp.settle();
        // No progress dialog opened: nothing was sent.
        assertSame(input, ShadowDialog.getLatestDialog());
        // The store's collection count stays at 4, so no collection was created from the blank
        // title.
        assertEquals(4, server.store().collections.size());

        dialog.findViewById(R.id.btn_create_collection).performClick();
        input = ShadowDialog.getLatestDialog();
        DiscoverTest.find(input.getWindow().getDecorView(), android.widget.EditText.class).setText("Trips");
        findButton(input, R.string.collections_create_ok).performClick();
        // The new collection appears as the first row, making three rows for alice.
        TestApp.waitFor(() -> "Trips".equals(name(row(dialog, 0))));
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    private static Button findButton(Dialog dialog, int text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches the views whose text equals the string resource and takes the first. It throws
        // if nothing matches or if the match is not a Button.
        dialog.getWindow().getDecorView().findViewsWithText(found,
                dialog.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    @Test
    public void myCollectionsTabListsAndOpensOne() {
        // Trips is created through the API before the tab opens, so the list loads it.
        Http.getUserService().addCollections("Trips", "").blockingFirst();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_my);
        View my = main.findFragment(MyFragment.class).getView();
        ((ViewPager) my.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Each poll scans every TextView under the tab and clicks the row holding "Trips". It
        // returns true right after the click, so the row is clicked once and polling stops.
        TestApp.waitFor(() -> {
            for (TextView v : DiscoverTest.all(my, TextView.class)) {
                if (v.getId() == R.id.tv_collections_name && "Trips".equals(v.getText().toString())) {
                    ((View) v.getParent()).performClick();
                    return true;
                }
            }
            return false;
        });
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent carries the list type under "type" and the collection under "data".
        assertEquals(PhotoListActivity.TYPE_LIST_COLLECTION, intent.getIntExtra("type", -1));
        assertEquals("Trips", ((CollectionsBean) intent.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void collectionPhotosShowHeaderPageAndBack() {
        CollectionsBean trips = Http.getUserService().addCollections("Trips", "").blockingFirst().getData();
        // Collects photos 1 to 12 into Trips, one request each, in id order.
        for (long id = 1; id <= 12; id++) {
            Http.getUserService().collect(id, trips.getId(), ApiConstants.ACTION_DO).blockingFirst();
        }
        PhotoListActivity.start(main, PhotoListActivity.TYPE_LIST_COLLECTION, trips);
        PhotoListActivity list = TestApp.next(main);
        RecyclerView grid = list.findViewById(R.id.recycler);
        // The first page shows 10 of the 12 photos.
        DiscoverTest.waitCount(grid, 10);
        assertEquals("alice", ((TextView) list.findViewById(R.id.tv_username)).getText().toString());
        // Newest collected first.
        assertEquals(12, DiscoverTest.firstId(list, grid));
        // Scrolling to the last loaded row pulls the second page, bringing the grid to 12.
        grid.scrollToPosition(9);
        DiscoverTest.waitCount(grid, 12);
        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
    }
}
