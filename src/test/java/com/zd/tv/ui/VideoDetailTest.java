/*
 * Robolectric tests that drive the video detail page, the full-page player, the related-videos
 * page and VideoDetailActivity against the server AppTestSupport starts before each test. Each
 * test opens the home activity and pushes a page built from the same argument bundle a home row
 * passes. It taps views with the main looper drained on both sides, and hands waitFor a condition
 * for each result that arrives over the network. The field home, set by openHome or openDetail, is
 * read later by started and openMore, so one of those must run first. The tests that change server
 * counts, follows or comments each use a different video id (10, 18, 20).
 */
package com.zd.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zd.tv.AppTestSupport;
import com.zd.tv.R;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.ui.activity.main.MainActivity;
import com.zd.tv.ui.activity.video.VideoDetailActivity;
import com.zd.tv.ui.fragment.MainFragment_Edit;
import com.zd.tv.ui.fragment.video.PlayVideoFragment;
import com.zd.tv.ui.fragment.video.RelationVideoFragment;
import com.zd.tv.ui.fragment.video.VideoDetailFragment;
import com.zd.tv.utils.CommonUtil;
import com.zd.tv.utils.SPUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    /**
     * The main activity of the current test. It stays null until openHome or openDetail assigns
     * it, and started, openMore and the back-stack checks all read it.
     */
    MainActivity home;

    @Before
    public void setUp() {
        // Runs before every test, ahead of any video() lookup or page opening.
        AppTestSupport.startServer();
    }

    /** Video id as the server has it now (all videos come in pages of 6). */
    HomeBean video(int id) {
        // Maps an id to a page and a slot: page = (id - 1) / 6 + 1 and index = (id - 1) % 6, so id
        // 10 gives page 2, index 3, and id 6 gives page 1, index 5. An id below 1 gives a negative
        // index, and get throws. blockingFirst makes the call synchronous, so the values are the
        // server's at that moment.
        return RetrofitClient.getHttpService().recommendRequest(String.valueOf((id - 1) / 6 + 1), "", "", "").blockingFirst().getData().get((id - 1) % 6);
    }

    /** The arguments the home lists give a detail page. */
    Bundle args(HomeBean v) {
        // keys and values are paired by index, so both arrays must keep the same length and order.
        // u_id is read from SPUtils when args runs, so bundles built before and after a sign-in
        // can differ.
        String[] keys = {"c_id", "id", "title", "playurl", "photourl", "brower", "like", "trample", "u_id"};
        String[] values = {v.getObject_id(), v.getId(), v.getTitle(), v.getVideo_url(), v.getPhoto_url(),
                v.getBrowser(), v.getClick(), v.getTrample(), SPUtils.getInstance().getString("u_id")};
        Bundle b = new Bundle();
        for (int i = 0; i < keys.length; i++) b.putString(keys[i], values[i]);
        return b;
    }

    /**
     * Sets home and pushes a VideoDetailFragment for the given id. It returns only once the
     * related list's adapter holds at least one item, so callers can use that list at once.
     */
    VideoDetailFragment openDetail(int id) {
        home = AppTestSupport.openHome();
        VideoDetailFragment page = AppTestSupport.open(VideoDetailFragment.newInstance(args(video(id))));
        AppTestSupport.waitFor("related videos", () -> items(page, R.id.rv_video).size() > 0);
        return page;
    }

    List<?> items(Fragment page, int listId) {
        // Returns the adapter's own data list, so its size follows later loads. It throws
        // ClassCastException if the list's adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(listId)).getAdapter()).getData();
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void tap(View view) {
        // Draining the looper first runs pending layout and posted work, so the click hits a
        // settled view. Draining again runs what the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent started(View view) {
        tap(view);
        // nextStarted is asked for the intent launched from home after the tap, so home must
        // already be set.
        return AppTestSupport.nextStarted(home);
    }

    void assertPlayer(StandardGSYVideoPlayer player, HomeBean v) throws Exception {
        assertEquals(v.getTitle(), player.getTitleTextView().getText().toString());
        assertTrue(shows(player, v.getVideo_url()));
        // The cover is the first child of the player's first child, and its tag holds Glide's
        // request. Reflection reads the request's private model field, which must equal the
        // bundle's photo URL, so this check depends on the child order and on that field name.
        Object cover = ((ViewGroup) player.getChildAt(0)).getChildAt(0).getTag(); // Glide's request
        Field model = cover.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(v.getPhoto_url(), model.get(cover));
    }

    boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        // Searches the tree depth-first. A TextView matches when its text contains the string, and
        // any other view that is not a group never matches. An empty string matches the first
        // TextView reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Opens the first home row instead of pushing the page directly. That row is video 1, the
     * first item of page 1.
     */
    @Test
    public void homeRowOpensDetailWithPlayerCountsRelatedVideosNoCommentsShareAndBack() throws Exception {
        home = AppTestSupport.openHome();
        AppTestSupport.waitFor("the home list", () -> home.findViewById(R.id.rv_colums) != null
                && ((RecyclerView) home.findViewById(R.id.rv_colums)).getChildCount() > 0);
        tap(((RecyclerView) home.findViewById(R.id.rv_colums)).getChildAt(0));
        // Six related items are expected, and the first is video 2, so the related list for video
        // 1 starts at the next id.
        AppTestSupport.waitFor("related videos", () -> AppTestSupport.topPage(home) instanceof VideoDetailFragment
                && items(AppTestSupport.topPage(home), R.id.rv_video).size() == 6);
        Fragment page = AppTestSupport.topPage(home);
        View root = page.getView();
        HomeBean first = video(1);
        assertPlayer(root.findViewById(R.id.playvideo), first);
        assertEquals(first.getTitle(), text(root, R.id.tv_video_title));
        // The play count carries the suffix 次播放, while the like and trample counts are shown bare.
        assertEquals(first.getBrowser() + "次播放", text(root, R.id.tv_brower));
        assertEquals(first.getClick(), text(root, R.id.tv_likenum));
        assertEquals(first.getTrample(), text(root, R.id.tv_tramplenum));
        assertEquals("2", ((HomeBean) items(page, R.id.rv_video).get(0)).getId());
        // With no comments, the comment list shows its empty view, whose text includes 暂无评论.
        AppTestSupport.waitFor("the empty view", () -> shows(root.findViewById(R.id.rv_comment), "暂无评论"));

        Intent chooser = started(root.findViewById(R.id.tv_share));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent whose text is ShareUrl followed by the video's id, here "1".
        assertEquals(CommonUtil.NetInfo.ShareUrl + "1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(((StandardGSYVideoPlayer) root.findViewById(R.id.playvideo)).getBackButton());
        AppTestSupport.waitFor("the home again", () -> AppTestSupport.topPage(home) instanceof MainFragment_Edit);
    }

    @Test
    public void likeAndTrampleShowOneMoreEachTapAndCountOnTheServer() {
        // The counts are read before the page opens, so each expected string is the old value plus
        // the taps: a like count of "4" must become "6", and a trample count of "7" must become
        // "8". parseInt throws if the server sends a non-numeric count.
        HomeBean v = video(10);
        View root = openDetail(10).getView();
        String like2 = String.valueOf(Integer.parseInt(v.getClick()) + 2);
        String trample1 = String.valueOf(Integer.parseInt(v.getTrample()) + 1);
        tap(root.findViewById(R.id.tv_likenum));
        tap(root.findViewById(R.id.tv_likenum));
        tap(root.findViewById(R.id.tv_tramplenum));
        assertEquals(like2, text(root, R.id.tv_likenum));
        assertEquals(trample1, text(root, R.id.tv_tramplenum));
        // video(10) is fetched again on each check, so the wait ends only once the server holds
        // both new counts.
        AppTestSupport.waitFor("the server's counts", () -> video(10).getClick().equals(like2)
                && video(10).getTrample().equals(trample1));
    }

    @Test
    public void followAndCommentBoxNeedLoginThenFollowAndUnfollowTheColumn() {
        View root = openDetail(18).getView();
        TextView follow = root.findViewById(R.id.tv_follow);
        // No signIn has run yet, so both the follow label and the comment box start LoginActivity
        // instead of acting.
        assertEquals(LoginActivity.class.getName(), started(follow).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), started(root.findViewById(R.id.et_comment)).getComponent().getClassName());

        AppTestSupport.signIn();
        // After sign-in, the same view toggles. The first tap shows 已关注 and the toast 关注成功 and
        // stores true under the key "3". The second tap restores 关注 and stores false.
        tap(follow);
        AppTestSupport.waitFor("following", () -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getInstance().getBoolean("3"));
        tap(follow);
        AppTestSupport.waitFor("unfollowed", () -> "关注".equals(follow.getText().toString()));
        assertFalse(SPUtils.getInstance().getBoolean("3"));
    }

    @Test
    public void sendRefusesEmptyTextThenPostsAndReloadsAndACommentsLikeCounts() {
        // Signing in before openDetail means the bundle's u_id is read after the sign-in.
        AppTestSupport.signIn();
        View root = openDetail(20).getView();
        TextView box = root.findViewById(R.id.et_comment);
        tap(root.findViewById(R.id.tv_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty send only shows the toast; the server's comment list for video 20 must still be
        // empty.
        assertTrue(RetrofitClient.getHttpService().retrieveComment("20").blockingFirst().getData().isEmpty());

        box.setText("好看的节目");
        tap(root.findViewById(R.id.tv_send));
        // A successful send clears the box at once, before the reloaded list shows the comment.
        assertEquals("", box.getText().toString());
        RecyclerView comments = root.findViewById(R.id.rv_comment);
        AppTestSupport.waitFor("the new comment", () -> shows(comments, "好看的节目"));
        tap(comments.getChildAt(0).findViewById(R.id.tv_item_like));
        // The condition checks that the view exists first, because the row may be rebound while
        // the list reloads.
        AppTestSupport.waitFor("the liked comment", () -> comments.getChildAt(0).findViewById(R.id.tv_item_like) != null
                && "1".equals(text(comments.getChildAt(0), R.id.tv_item_like)));
    }

    @Test
    public void fullscreenControlThenBackKeyLeavesFullscreenBeforePopping() {
        VideoDetailFragment page = openDetail(3);
        StandardGSYVideoPlayer player = page.getView().findViewById(R.id.playvideo);
        tap(player.getFullscreenButton());
        // Fullscreen reparents the player into the activity's content view.
        assertSame(home.findViewById(android.R.id.content), player.getParent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back key only leaves fullscreen, and the page must still be on top after the
        // looper drains. The second back key pops to home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, AppTestSupport.topPage(home));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppTestSupport.waitFor("the home again", () -> AppTestSupport.topPage(home) instanceof MainFragment_Edit);
    }

    @Test
    public void fullPagePlayerGetsItsVideoAndItsBackControlPops() throws Exception {
        home = AppTestSupport.openHome();
        HomeBean v = video(12);
        PlayVideoFragment page = AppTestSupport.open(PlayVideoFragment.newInstance(args(v)));
        StandardGSYVideoPlayer player = page.getView().findViewById(R.id.playvideo);
        assertPlayer(player, v);
        tap(player.getBackButton());
        AppTestSupport.waitFor("the home again", () -> AppTestSupport.topPage(home) instanceof MainFragment_Edit);
    }

    @Test
    public void videoDetailActivityOpensTheDetailOfItsBundleAndItsBackKeyLeavesFullscreenFirst() {
        HomeBean v = video(5);
        // VideoDetailActivity reads the argument bundle from the extra "bundle".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("bundle", args(v));
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor("the detail page", () -> AppTestSupport.topPage(activity) instanceof VideoDetailFragment);
        assertEquals(v.getTitle(), text(AppTestSupport.topPage(activity).getView(), R.id.tv_video_title));
        StandardGSYVideoPlayer player = AppTestSupport.topPage(activity).getView().findViewById(R.id.playvideo);
        tap(player.getFullscreenButton());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The first back press leaves fullscreen: the activity keeps running, the player leaves
        // the content view and the orientation returns to portrait. Only the second press finishes
        // the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotSame(activity.findViewById(android.R.id.content), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps the more label and returns the related page once its list has items. It reads home, so
     * the caller must already have set it.
     */
    RelationVideoFragment openMore(VideoDetailFragment from) {
        tap(from.getView().findViewById(R.id.tv_more));
        AppTestSupport.waitFor("related page", () -> AppTestSupport.topPage(home) instanceof RelationVideoFragment
                && items(AppTestSupport.topPage(home), R.id.rv_video).size() > 0);
        return (RelationVideoFragment) AppTestSupport.topPage(home);
    }

    String id(Fragment page, int position) {
        return ((HomeBean) items(page, R.id.rv_video).get(position)).getId();
    }

    @Test
    public void moreOpensRelatedVideosThatLoadMoreByLastIdRefreshAndGoBack() {
        VideoDetailFragment from = openDetail(9);
        RelationVideoFragment page = openMore(from);
        assertEquals("10", id(page, 0));
        RecyclerView list = page.getView().findViewById(R.id.rv_video);
        // Scrolling to position 5 binds the last of the six rows. In the stub adapter, that bind
        // posts the load-more request, and the next load must append exactly one item, id 16.
        list.scrollToPosition(5);
        AppTestSupport.waitFor("the next page", () -> items(page, R.id.rv_video).size() == 7);
        assertEquals("16", id(page, 6));
        list.scrollToPosition(0);
        PtrFrameLayout ptr = page.getView().findViewById(R.id.ptr_video);
        // A refresh triggered in code must reset the list to six items and end the refreshing
        // state.
        ptr.autoRefresh(true, 0);
        AppTestSupport.waitFor("the refreshed list", () -> items(page, R.id.rv_video).size() == 6 && !ptr.isRefreshing());
        // The titlebar's first child acts as back and must return to the same detail instance.
        tap(((ViewGroup) page.getView().findViewById(R.id.titlebar)).getChildAt(0));
        AppTestSupport.waitFor("the detail page again", () -> AppTestSupport.topPage(home) == from);
    }

    @Test
    public void relatedRowsOpenTheirDetailOverTheDetailAndInTheRelatedPagesPlace() {
        VideoDetailFragment first = openDetail(9);
        RecyclerView related = first.getView().findViewById(R.id.rv_video);
        AppTestSupport.waitFor("related rows", () -> related.getChildCount() > 0);
        tap(related.getChildAt(0));
        AppTestSupport.waitFor("video 10", () -> AppTestSupport.topPage(home) != first);
        VideoDetailFragment second = (VideoDetailFragment) AppTestSupport.topPage(home);
        assertEquals(video(10).getBrowser() + "次播放", text(second.getView(), R.id.tv_brower));
        // This is the back-stack depth with video 10's page on top.
        int depth = home.getSupportFragmentManager().getBackStackEntryCount();

        RelationVideoFragment more = openMore(second);
        RecyclerView list = more.getView().findViewById(R.id.rv_video);
        AppTestSupport.waitFor("rows", () -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        // The related page's row opens video 11 in that page's place. The related page is removed,
        // and the back stack ends one deeper than before the page opened, not two.
        AppTestSupport.waitFor("video 11", () -> !more.isAdded() && AppTestSupport.topPage(home) instanceof VideoDetailFragment);
        assertEquals(video(11).getBrowser() + "次播放", text(AppTestSupport.topPage(home).getView(), R.id.tv_brower));
        assertEquals(depth + 1, home.getSupportFragmentManager().getBackStackEntryCount());
    }
}
