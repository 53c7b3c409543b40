package com.zalvozo.mobile.usercenter;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.ui.adapter.base.BasePagerAdapter;

import org.junit.After;
import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/** A fresh API server stand-in per test, and the taps and look-ups the user center tests share. */
abstract class UserCenterBase {

    ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows MainActivity's My tab and returns its page (fragment_my's root). */
    static View myTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_my);
        TestApp.settle();
        return (View) main.findViewById(R.id.view_pager).getParent();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks as a finger does (ButterKnife drops a click until the previous one's post ran). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Clicks the view and returns the class name of the activity it started. */
    static String clickStarts(Activity a, View v) {
        click(v);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The first view under root whose text is the given one, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        View found = null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = findText(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    static void clickText(View root, String text) {
        findText(root, text).performClick();
    }

    /** The data row at the position once the list has laid it out (not the loading or error view). */
    static View row(RecyclerView list, int position) {
        TestApp.waitFor(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).getItemViewType() == 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the pager's page at index, shown. */
    static RecyclerView page(View root, int pagerId, int index) {
        ViewPager pager = root.findViewById(pagerId);
        pager.setCurrentItem(index);
        TestApp.settle();
        return ((BasePagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler);
    }

    static RecyclerView page(View my, int index) {
        return page(my, R.id.view_pager, index);
    }
}
