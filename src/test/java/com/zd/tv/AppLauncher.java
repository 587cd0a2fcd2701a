/*
 * Starts the stub server and builds MainActivity through Robolectric's full lifecycle. It waits
 * until the home tabs and the current page's list have rows, then prints every tab title, with the
 * selected one in brackets, and four text fields of each visible row.
 */
package com.zd.tv;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zd.tv.adapter.ColumsFragmentAdapter;
import com.zd.tv.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not part of the test run): the server replacement, then MainActivity under
 * Robolectric, the app's host here; prints the home screen once it has loaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        AppTestSupport.startServer();
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_home);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The && order keeps getChildCount from running on a null list; visibleList is null until
        // the current page has a view.
        AppTestSupport.waitFor("the home screen", () -> tabs.getTabCount() > 0 && visibleList(pager) != null
                && visibleList(pager).getChildCount() > 0);
        StringBuilder screen = new StringBuilder("\n=== Home screen ===\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // For example, with three tabs A, B and C and the second selected, this prints "Tabs:
            // A [B] C".
            screen.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        screen.append("\nVisible list:");
        RecyclerView list = visibleList(pager);
        // This covers only the rows currently laid out, not every item in the list's data.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            screen.append("\n  ").append(text(row, R.id.tv_item_title)).append(" | ")
                    .append(text(row, R.id.tv_item_browser)).append(" | 赞 ").append(text(row, R.id.tv_item_likenum))
                    .append(" | 踩 ").append(text(row, R.id.tv_item_tramplenum));
        }
        System.out.println(screen.append("\n===================\n"));
    }

    private static RecyclerView visibleList(ViewPager pager) {
        ColumsFragmentAdapter adapter = (ColumsFragmentAdapter) pager.getAdapter();
        // Returns null while no adapter is set or the current page has no view yet, which waitFor
        // treats as not loaded.
        View page = adapter == null ? null : adapter.getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.rv_colums);
    }

    private static CharSequence text(View row, int id) {
        // Throws if the row has no view with this id, or if that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText();
    }
}
