/*
 * Robolectric tests for the home screen of MainActivity, run against the server that each test
 * starts. They check the loading dialog and column tabs, paging and reloading of column lists, the
 * app update prompt, the daily sign-in, back-key handling, and behaviour when no server answers.
 * Helpers reach the lists through the pager of MainFragment, which is the first child of the top
 * page. reloadsFromPageOne checks that a reload replaces the adapter's data, whatever triggered
 * it.
 */
package com.zd.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zd.tv.AppTestSupport;
import com.zd.tv.R;
import com.zd.tv.adapter.ColumsAdapter;
import com.zd.tv.adapter.ColumsFragmentAdapter;
import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.http.HttpService;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.ui.activity.main.MainActivity;
import com.zd.tv.ui.fragment.MainFragment;
import com.zd.tv.ui.fragment.MainFragment_Edit;
import com.zd.tv.ui.fragment.video.VideoDetailFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import zlc.season.rxdownload2.RxDownload;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void startShowsLoadingThenTheRecommendedTabAndOneTabPerColumn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first dialog shown during setup is the loading dialog. It stays referenced so the
        // test can later see that it closed.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertEquals("加载中...", ((TextView) loading.findViewById(android.R.id.message)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_home);
        // Four tabs means the recommended tab plus one for each column that the server returns.
        // Tab 0 is recommended and the columns follow in server order.
        AppTestSupport.waitFor("tabs", () -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("新闻", tabs.getTabAt(1).getText());
        assertEquals("娱乐", tabs.getTabAt(3).getText());
        AppTestSupport.waitFor("the loading dialog to close", () -> !loading.isShowing());
    }

    @Test
    public void withoutTheServerTheHomeClosesItsLoadingAndShowsTheFailureWithoutCrashing() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // on it, so every request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The static httpService field is replaced by reflection. Every
        // RetrofitClient.getHttpService() call in the app then goes to the closed port.
        Field service = RetrofitClient.class.getDeclaredField("httpService");
        service.setAccessible(true);
        service.set(null, new Retrofit.Builder().baseUrl("http://localhost:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpService.class));
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected here instead of being thrown. The empty
        // list asserted below proves that no such error occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog loading = ShadowDialog.getShownDialogs().get(0);
            // the update check's failure and the columns' failure
            AppTestSupport.waitFor("both failures", () -> ShadowDialog.getShownDialogs().size() == 3 && !loading.isShowing());
            // Waits 500 ms more so that late callbacks from the failed requests can still surface
            // a crash before the assertions.
            long settled = System.currentTimeMillis() + 500;
            AppTestSupport.waitFor("the requests to settle", () -> System.currentTimeMillis() > settled);
            // The shown failure message is expected to carry the connection error, which names the
            // closed port.
            assertTrue(AppTestSupport.dialogMessage().contains(String.valueOf(closedPort)));
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Runs even if an assertion fails, clearing the replaced service and restoring
            // RxJava's default error handler for later tests.
            service.set(null, null);
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void recommendedListPagesRefreshesAndOpensAVideo() {
        MainActivity activity = AppTestSupport.openHome();
        RecyclerView list = list(activity, 0);
        // The recommended tab pages six rows at a time. Scrolling to the sixth row loads page 2,
        // for twelve rows in all.
        AppTestSupport.waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        AppTestSupport.waitFor("page 2 appended", () -> list.getAdapter().getItemCount() == 12);

        // A programmatic pull-to-refresh is the reload trigger here. The column test below uses a
        // MessageEvent instead.
        reloadsFromPageOne(list, () -> ((PtrFrameLayout) activity.findViewById(R.id.ptr_colums)).autoRefresh(true, 0));

        list.scrollToPosition(0);
        AppTestSupport.waitFor("rows", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        AppTestSupport.waitFor("the detail page", () -> AppTestSupport.topPage(activity) instanceof VideoDetailFragment);
        // The first recommended row opens the detail page with id "1" in its arguments.
        assertEquals("1", AppTestSupport.topPage(activity).getArguments().getString("id"));
    }

    @Test
    public void aMessageEventReloadsAColumnFromPageOne() {
        MainActivity activity = AppTestSupport.openHome();
        RecyclerView list = list(activity, 1);
        AppTestSupport.waitFor("the column's page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        // This column's second page adds only two rows, 6 + 2 = 8.
        AppTestSupport.waitFor("page 2 appended", () -> list.getAdapter().getItemCount() == 8);
        reloadsFromPageOne(list, () -> EventBus.getDefault().post(new MessageEvent()));
    }

    @Test
    public void aNewerEditionIsDownloadedAndOfferedForInstall() {
        MainActivity activity = AppTestSupport.openHome();
        AppTestSupport.waitFor("the update alert", () -> "1. 新增栏目关注\n2. 修复已知问题".equals(AppTestSupport.dialogMessage()));
        // The download URL is read from the server's update answer. RxDownload maps it to the
        // local file, and a non-empty file shows that the download finished before the prompt was
        // answered.
        String url = RetrofitClient.getHttpService().appUpdateRequest().blockingFirst().getData().getDownload_url();
        File file = RxDownload.getInstance(activity).getRealFiles(url)[0];
        assertTrue(file.length() > 0);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so the looper runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = AppTestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the same downloaded file.
        assertEquals(file.getPath(), install.getData().getPath());
    }

    @Test
    public void anEditionOfFiveOrLessOffersNothing() {
        MainActivity activity = AppTestSupport.openHome();
        AppTestSupport.waitFor("the first update alert", () -> AppTestSupport.dialogMessage() != null);
        ShadowDialog.getLatestDialog().dismiss();
        AppUpdateBean current = new AppUpdateBean();
        // Edition "5" is passed straight to appUpdate. The test expects no new dialog for an
        // edition of five or less.
        current.setEdition_id("5");
        mainFragment(activity).appUpdate(current);
        // Always true, so it passes at once after a single wait.
        AppTestSupport.waitFor("a moment", () -> true);
        assertEquals(null, AppTestSupport.dialogMessage());
    }

    @Test
    public void signedOutTheSignButtonAsksToLogIn() {
        MainActivity activity = AppTestSupport.openHome();
        View sign = activity.findViewById(R.id.Sign);
        AppTestSupport.waitFor("the sign button", () -> sign.getVisibility() == View.VISIBLE);
        sign.performClick();
        // Signed out, the sign button asks for a login. The positive button then starts
        // LoginActivity.
        AlertDialog dialog = AppTestSupport.dialogShowing("请登录");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void signedInTheDailySignInWorksOncePerDay() {
        String uid = AppTestSupport.signIn();
        // Registered before the home opens, so the MessageEvent posted on signing is caught. It is
        // unregistered before the second home opens.
        Events events = new Events();
        EventBus.getDefault().register(events);
        MainActivity activity = AppTestSupport.openHome();
        View sign = activity.findViewById(R.id.Sign);
        AppTestSupport.waitFor("the sign button", () -> sign.getVisibility() == View.VISIBLE);
        sign.performClick();
        AppTestSupport.dialogShowing("签到成功");
        assertEquals(View.GONE, sign.getVisibility());
        // The sign posts the user id as the event's message, and the server's integral is then 5.
        assertEquals(uid, events.received.get(0).getMsg());
        assertEquals("5", RetrofitClient.getHttpService().getUserInfo(uid).blockingFirst().getData().getIntegral());
        EventBus.getDefault().unregister(events);

        // A second home for the same user keeps the button hidden. Waiting for the update alert
        // lets its requests finish before the check.
        MainActivity again = AppTestSupport.openHome();
        AppTestSupport.waitFor("the update alert", () -> AppTestSupport.dialogMessage() != null);
        assertEquals(View.GONE, again.findViewById(R.id.Sign).getVisibility());
    }

    @Test
    public void backPopsAPageThenAtTheHomeASecondPressExits() {
        MainActivity activity = AppTestSupport.openHome();
        RecyclerView list = list(activity, 0);
        AppTestSupport.waitFor("rows", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        AppTestSupport.waitFor("the detail page", () -> AppTestSupport.topPage(activity) instanceof VideoDetailFragment);

        // One ACTION_DOWN event is reused for all three presses. The first pops the detail page,
        // the second only warns, and the third finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppTestSupport.waitFor("the home", () -> AppTestSupport.topPage(activity) instanceof MainFragment_Edit);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.str_press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    public static class Events {
        /**
         * Filled by EventBus in delivery order, so the first element is the first event posted.
         */
        final List<MessageEvent> received = new ArrayList<>();

        @Subscribe
        public void onMessage(MessageEvent event) {
            received.add(event);
        }
    }

    /**
     * Page 1 replaces the list; its last row, still in view, may at once ask for page 2 again, so
     * the count of six rows can pass unseen.
     */
    private static void reloadsFromPageOne(RecyclerView list, Runnable reload) {
        ColumsAdapter adapter = (ColumsAdapter) list.getAdapter();
        // The adapter's current list object is kept. A reload is detected when the adapter holds a
        // different list, not by a change in count.
        List<HomeBean> pages = adapter.getData();
        String first = pages.get(0).getId();
        int loaded = pages.size();
        reload.run();
        AppTestSupport.waitFor("page 1 again", () -> adapter.getData() != pages);
        // Page 1 starts with the same id as before. The count may be at most the rows loaded
        // before, because page 2 could already be appended again.
        assertEquals(first, adapter.getData().get(0).getId());
        assertTrue(adapter.getItemCount() <= loaded);
    }

    private static MainFragment mainFragment(MainActivity activity) {
        // The top page holds MainFragment as its first child fragment. Both helpers find the pager
        // through it.
        return (MainFragment) AppTestSupport.topPage(activity).getChildFragmentManager().getFragments().get(0);
    }

    private static RecyclerView list(MainActivity activity, int tab) {
        ViewPager pager = mainFragment(activity).getView().findViewById(R.id.viewpager);
        // Selecting the tab makes the pager create that tab's fragment. The wait covers the
        // fragment's view being inflated after that.
        pager.setCurrentItem(tab);
        ColumsFragmentAdapter adapter = (ColumsFragmentAdapter) pager.getAdapter();
        AppTestSupport.waitFor("the list of tab " + tab, () -> adapter.getItem(tab).getView() != null);
        return adapter.getItem(tab).getView().findViewById(R.id.rv_colums);
    }
}
