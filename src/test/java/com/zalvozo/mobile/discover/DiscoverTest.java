/*
 * Tests the Discover tab's photo grid (order tabs, keyword search, colour filter, paging and error
 * handling) and provides static helpers that other tests reuse. setUp starts the stub server,
 * launches MainActivity, selects the Discover tab and waits for the first page of 10 photos, so
 * every test starts from a loaded grid held in root and grid. Helpers identify a photo by tapping
 * it and reading the PhotoBean from the intent meant for the detail screen, not by inspecting
 * image views.
 */
package com.zalvozo.mobile.discover;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.fragment.main.DiscoverFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private ApiStubServer server;
    private MainActivity main;
    private View root;
    private RecyclerView grid;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        main = (MainActivity) TestApp.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_discover);
        root = main.findFragment(DiscoverFragment.class).getView();
        grid = root.findViewById(R.id.recycler);
        waitCount(grid, 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits until the grid holds n photos and has laid them out. */
    static void waitCount(RecyclerView grid, int n) {
        // An empty grid has no children, so the laid-out check is skipped when n is 0; otherwise
        // waitCount(grid, 0) could never pass.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == n && !grid.hasPendingAdapterUpdates()
                && (n == 0 || grid.getChildCount() > 0));
    }

    static long firstId(Activity activity, RecyclerView grid) {
        return idAt(activity, grid, 0);
    }

    /** Taps the photo at the position and returns the photo the detail screen was started with. */
    static long idAt(Activity activity, RecyclerView grid, int position) {
        // Each call taps the photo and takes the next started intent from Robolectric's queue, so
        // every call consumes one intent.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return ((PhotoBean) intent.getSerializableExtra("photo")).getId();
    }

    static void waitFirst(Activity activity, RecyclerView grid, long id) {
        // Every poll taps the first photo and consumes an intent, so the check can repeat until
        // the grid's first photo has the expected id.
        TestApp.waitFor(() -> !grid.hasPendingAdapterUpdates() && grid.findViewHolderForAdapterPosition(0) != null
                && firstId(activity, grid) == id);
    }

    /** Waits until the row at position is laid out, then taps its view with the id. */
    static void tap(RecyclerView list, int position, int viewId) {
        TestApp.waitFor(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** EmptyView's state views: 0 error, 1 loading, 2 empty. */
    static View state(View root, int index) {
        return ((ViewGroup) root.findViewById(R.id.emptyview)).getChildAt(index);
    }

    static <T extends View> T find(View v, Class<T> type) {
        java.util.List<T> all = all(v, type);
        // Gives the first match in depth-first order, or null when there is none.
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every view of the type under v, depth first. */
    static <T extends View> java.util.List<T> all(View v, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        // v itself is checked before its children, so a matching root comes first.
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        // The instanceof test in the loop condition makes plain views loop zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    @Test
    public void gridShowsPopularInFilledRowsAndPages() {
        // Photos 1, 2 and 3 have two likes each; the newest of them (3) comes first.
        assertEquals(3, firstId(main, grid));
        // Converts 150 dp to pixels with rounding; at density 1.5 this gives 225, the tallest a
        // grid cell may be.
        int maxRow = Math.round(150 * main.getResources().getDisplayMetrics().density);
        int rowWidth = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            assertTrue(child.getHeight() <= maxRow);
            // Children with top 0 form the first row, and their rightmost edge must equal the grid
            // width, so the row is filled.
            if (child.getTop() == 0) {
                rowWidth = Math.max(rowWidth, child.getRight());
            }
        }
        assertEquals(grid.getWidth(), rowWidth);

        grid.scrollToPosition(9);
        // Reaching row 9 loads the next page, giving 14 photos in all.
        waitCount(grid, 14);
        grid.scrollToPosition(0);
        // A refresh goes back to the first page of 10.
        main.findFragment(DiscoverFragment.class).onRefresh();
        waitCount(grid, 10);
    }

    @Test
    public void orderTabsSearchAgain() throws Exception {
        TabLayout tabs = root.findViewById(R.id.tl_tabs);
        tabs.getTabAt(1).select();
        // Tab 1 puts photo 14 first.
        waitFirst(main, grid, 14);
        tabs.getTabAt(2).select();
        // The expected first id comes from the same random-order search issued directly for page
        // 1.
        long random = Http.getApiService().search("", ApiConstants.SEARCH_ORDER_RANDOM, "", 1).blockingFirst().getData().getPhotoList().get(0).getId();
        waitFirst(main, grid, random);
        tabs.getTabAt(0).select();
        // Tab 0 returns to the popular order, with photo 3 first.
        waitFirst(main, grid, 3);
    }

    @Test
    public void keywordSearchNarrowsAndClosingRestores() {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Opens the search view through the toolbar menu item.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        View searchView = root.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        EditText query = find(searchView, EditText.class);
        query.setText("sky");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitCount(grid, 3);
        query.setText("nothing-like-this");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitCount(grid, 0);
        // A search with no hits shows child 2, the empty view.
        assertEquals(View.VISIBLE, state(root, 2).getVisibility());

        // The first ImageButton in the search view closes it, which restores the 10-photo grid and
        // the toolbar.
        find(searchView, android.widget.ImageButton.class).performClick();
        waitCount(grid, 10);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void colourSwatchFiltersAndSecondTapClears() {
        RecyclerView colours = root.findViewById(R.id.recycler_color);
        assertEquals(8, colours.getAdapter().getItemCount());
        // #E53935 is on photos 1, 6, 12 and 14.
        tap(colours, 0, R.id.iv_color);
        waitCount(grid, 4);
        // Tapping the same swatch again clears the filter.
        tap(colours, 0, R.id.iv_color);
        waitCount(grid, 10);
    }

    @Test
    public void failedNextPageKeepsTheGrid() {
        server.stop();
        // Cast to reach isLoading, which the wait below reads.
        BaseGreedoAdapter adapter = (BaseGreedoAdapter) grid.getAdapter();
        grid.scrollToPosition(9);
        // The failed request clears the adapter's loading flag; the ten photos stay.
        TestApp.waitFor(() -> grid.findViewHolderForAdapterPosition(9) != null && !adapter.isLoading());
        // Lets pending work run before the count is checked.
        TestApp.settle();
        assertEquals(10, grid.getAdapter().getItemCount());
        // Child 0, the error view, stays hidden while loaded photos remain.
        assertEquals(View.GONE, state(root, 0).getVisibility());
    }

    @Test
    public void failedFirstPageShowsErrorAndTapRetries() {
        server.stop();
        main.findFragment(DiscoverFragment.class).onRefresh();
        View error = state(root, 0);
        TestApp.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
        // The new server goes into the field so that tearDown stops this one.
        server = TestApp.startServer();
        // Tapping the error view retries the first page.
        error.performClick();
        waitCount(grid, 10);
    }
}
