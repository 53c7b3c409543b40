/*
 * Tests PhotoListActivity opened for a tag: its grid, its title, keyword and colour narrowing
 * inside the tag, back navigation, and how it handles missing or mismatched data. setUp starts the
 * stub server and launches the main activity from which every list screen is started. openTag
 * builds a TagBean from JSON with the tag's id taken from the stub store. The grid checks reuse
 * DiscoverTest's helpers.
 */
package com.zalvozo.mobile.discover;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.model.bean.TagBean;
import com.zalvozo.mobile.ui.activity.photo.PhotoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagPhotoListTest {

    private ApiStubServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        main = TestApp.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PhotoListActivity open(int type, java.io.Serializable data) {
        PhotoListActivity.start(main, type, data);
        return TestApp.next(main);
    }

    private PhotoListActivity openTag(String name) {
        // The name is put into the JSON without escaping, so it must contain no quotes or
        // backslashes.
        return open(PhotoListActivity.TYPE_LIST_TAG, new Gson().fromJson(
                "{\"id\":" + server.store().tagIds.get(name) + ",\"name\":\"" + name + "\"}", TagBean.class));
    }

    @Test
    public void tagChipOpensItsPhotosTitledWithItsName() {
        PhotoListActivity list = openTag("nature");
        RecyclerView grid = list.findViewById(R.id.recycler);
        DiscoverTest.waitCount(grid, 4);
        assertEquals("nature", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        Set<Long> ids = new HashSet<>();
        // idAt consumes one intent per photo; a set is used because the order of the four is not
        // checked.
        for (int i = 0; i < 4; i++) {
            ids.add(DiscoverTest.idAt(list, grid, i));
        }
        assertEquals(new HashSet<>(Arrays.asList(2L, 3L, 4L, 6L)), ids);
    }

    @Test
    public void keywordNarrowsWithinTheTag() {
        PhotoListActivity list = openTag("nature");
        RecyclerView grid = list.findViewById(R.id.recycler);
        DiscoverTest.waitCount(grid, 4);
        EditText keyword = list.findViewById(R.id.edt_keyword);
        keyword.setText("lake");
        // The keyword field submits on IME_ACTION_SEND.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        DiscoverTest.waitFirst(list, grid, 3);
        // Only photo 3 among the nature photos matches "lake".
        assertEquals(1, grid.getAdapter().getItemCount());
        keyword.setText("nothing-like-this");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        DiscoverTest.waitCount(grid, 0);
        // The decor view serves as the root for locating the EmptyView; child 2 is its empty
        // state.
        assertEquals(View.VISIBLE, DiscoverTest.state(list.getWindow().getDecorView(), 2).getVisibility());
    }

    @Test
    public void colourNarrowsWithinTheTagAndSecondTapClears() {
        PhotoListActivity list = openTag("nature");
        RecyclerView grid = list.findViewById(R.id.recycler);
        DiscoverTest.waitCount(grid, 4);
        RecyclerView colours = list.findViewById(R.id.recycler_color);
        // #E53935 is on photo 6 only among the nature photos.
        DiscoverTest.tap(colours, 0, R.id.iv_color);
        DiscoverTest.waitFirst(list, grid, 6);
        assertEquals(1, grid.getAdapter().getItemCount());
        // A second tap on the same swatch clears it and brings back all 4 nature photos.
        DiscoverTest.tap(colours, 0, R.id.iv_color);
        DiscoverTest.waitCount(grid, 4);
    }

    @Test
    public void photoOpensDetailAndBackCloses() {
        PhotoListActivity list = openTag("sea");
        RecyclerView grid = list.findViewById(R.id.recycler);
        DiscoverTest.waitCount(grid, 2);
        // A positive id shows that the tap started the detail screen with a photo.
        assertTrue(DiscoverTest.idAt(list, grid, 0) > 0);
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void missingDataFinishesAndOtherTypeLoadsNothing() {
        // With no data the screen finishes straight away.
        assertTrue(open(PhotoListActivity.TYPE_LIST_TAG, null).isFinishing());
        // The collection type paired with a TagBean keeps the screen open but adds no fragment,
        // leaving the container empty.
        PhotoListActivity wrong = open(PhotoListActivity.TYPE_LIST_COLLECTION, new Gson().fromJson("{\"id\":1}", TagBean.class));
        assertFalse(wrong.isFinishing());
        assertEquals(0, wrong.getSupportFragmentManager().getFragments().size());
        assertEquals(0, ((android.view.ViewGroup) wrong.findViewById(R.id.fl_container)).getChildCount());
    }
}
