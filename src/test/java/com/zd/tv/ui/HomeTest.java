package com.zd.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.zd.tv.AppTestSupport;
import com.zd.tv.R;
import com.zd.tv.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void startShowsLoadingThenTheRecommendedTabAndOneTabPerColumn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertEquals("加载中...", ((TextView) loading.findViewById(android.R.id.message)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_home);
        AppTestSupport.waitFor("tabs", () -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("新闻", tabs.getTabAt(1).getText());
        assertEquals("娱乐", tabs.getTabAt(3).getText());
        AppTestSupport.waitFor("the loading dialog to close", () -> !loading.isShowing());
    }
}
