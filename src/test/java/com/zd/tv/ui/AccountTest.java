/*
 * Robolectric tests for the account pages, run against the server that each test starts. Most
 * tests first sign in, then open the home and push an account fragment onto it. They drive its
 * views by clicks and read back both the views and the server's own record of the user. The
 * blocking Retrofit calls prepare server state before the UI opens, and they check what the UI
 * wrote once it has run. Rows are reached through row(), and each click also runs the main looper
 * so that the next click gets through.
 */
package com.zd.tv.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.zd.tv.AppTestSupport;
import com.zd.tv.R;
import com.zd.tv.bean.PersonInfoBean;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.ui.activity.main.MainActivity;
import com.zd.tv.ui.fragment.ColumFragment;
import com.zd.tv.ui.fragment.MyfavoriteColumFragment;
import com.zd.tv.ui.fragment.PersonFragment;
import com.zd.tv.ui.fragment.PersonHomeFragment;
import com.zd.tv.ui.fragment.Person.UserInfoFragment;
import com.zd.tv.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * A RecyclerView lays out rows only after the scroll has been processed, so this waits until a
     * holder exists for the position and returns its item view. It fails through waitFor if the
     * row never appears.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppTestSupport.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife's click debouncing lets the next click through once the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the profile straight from the server with a blocking call, bypassing the UI. It gives
     * the value the screen should show and confirms that edits and uploads reached the server.
     */
    private static PersonInfoBean profile(String uid) {
        return RetrofitClient.getHttpService().getUserInfo(uid).blockingFirst().getData();
    }

    @Test
    public void accountShowsPhoneAvatarIntegralAndFollowOpensFollowedColumns() {
        String uid = AppTestSupport.signIn();
        // One sign-in and two followed columns, "1" and "3", set up the integral of 5 and the two
        // tabs asserted below.
        RetrofitClient.getHttpService().Sign(uid).blockingFirst();
        RetrofitClient.getHttpService().retrieveFollowColum(uid, "1").blockingFirst();
        RetrofitClient.getHttpService().retrieveFollowColum(uid, "3").blockingFirst();
        MainActivity activity = AppTestSupport.openHome();
        PersonHomeFragment account = AppTestSupport.open(PersonHomeFragment.newInstance());
        String phone = profile(uid).getTel_user_name();
        AppTestSupport.waitFor("the phone as name", () -> phone.equals(account.UserName.getText().toString()));
        assertNotNull(account.My_portrait.getDrawable());
        // The test expects seven rows. Row 0 opens the followed columns, row 1 shows the integral
        // and row 6 is the exit row used in the logout test.
        assertEquals(7, account.adapter.getItemCount());
        View integral = row(account.MyRecycler, 1);
        assertEquals("我的积分", ((TextView) integral.findViewById(R.id.search_item_title)).getText().toString());
        assertEquals("5", ((TextView) integral.findViewById(R.id.receive_push)).getText().toString());

        click(row(account.MyRecycler, 0));
        // The tab count of 2 matches the two columns followed above. Waiting for it also covers
        // the page being pushed before its columns arrive.
        AppTestSupport.waitFor("followed columns", () -> AppTestSupport.topPage(activity) instanceof MyfavoriteColumFragment
                && AppTestSupport.topPage(activity).getView() != null
                && ((TabLayout) AppTestSupport.topPage(activity).getView().findViewById(R.id.tab_home)).getTabCount() == 2);
        View page = AppTestSupport.topPage(activity).getView();
        TabLayout tabs = page.findViewById(R.id.tab_home);
        assertEquals("新闻", tabs.getTabAt(0).getText());
        assertEquals("娱乐", tabs.getTabAt(1).getText());
        ViewPager pager = page.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem hands back the fragment for page 1. Its "c_id" argument is the second
        // followed column, in the order the columns were followed.
        ColumFragment second = (ColumFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("3", second.getArguments().getString("c_id"));
    }

    @Test
    public void logoutOnceThenNoLoginAndHeaderAndAvatarStartLogin() {
        AppTestSupport.signIn();
        MainActivity activity = AppTestSupport.openHome();
        PersonHomeFragment account = AppTestSupport.open(PersonHomeFragment.newInstance());
        // The same row view is clicked twice. The first click signs out and the second finds no
        // user.
        View exit = row(account.MyRecycler, 6);
        click(exit);
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast());
        // Logging out leaves an empty u_id in SPUtils. The second click then takes the
        // not-logged-in branch.
        assertEquals("", SPUtils.getInstance().getString("u_id"));
        click(exit);
        assertEquals("当前无登录", ShadowToast.getTextOfLatestToast());

        ShadowActivity shadow = shadowOf(activity);
        click(account.layout);
        // The header and the avatar both start LoginActivity with request code 45 when nobody is
        // signed in.
        ShadowActivity.IntentForResult login = AppTestSupport.nextStartedForResult(activity);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(45, login.requestCode);
        click(account.My_portrait);
        login = AppTestSupport.nextStartedForResult(activity);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(45, login.requestCode);
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndServed() throws Exception {
        String uid = AppTestSupport.signIn();
        MainActivity activity = AppTestSupport.openHome();
        PersonHomeFragment account = AppTestSupport.open(PersonHomeFragment.newInstance());
        String phone = profile(uid).getTel_user_name();
        AppTestSupport.waitFor("the profile", () -> phone.equals(account.UserName.getText().toString()));
        ShadowActivity shadow = shadowOf(activity);
        click(account.My_portrait);
        // Signed in, the avatar click first asks for an image from the media store. The result is
        // then fed back as if content item 7 had been picked.
        Intent pick = AppTestSupport.nextStartedForResult(activity).intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The picked image's URI goes straight into the crop request.
        Intent crop = AppTestSupport.nextStartedForResult(activity).intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40x40 black JPEG is built in memory. Its exact bytes are compared at the end with what
        // the server serves, so any change in transit would fail the test.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The crop app writes the picture where the request's output points.
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), jpeg.toByteArray());
        // The view tag holds the Glide request. The identity check below tells the new request for
        // the cropped file from the one that loaded the old portrait.
        Object before = account.My_portrait.getTag();
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        // The portrait's Glide request is replaced by one for the cropped file, which loads.
        AppTestSupport.waitFor("the portrait", () -> account.My_portrait.getTag() != before
                && ((Request) account.My_portrait.getTag()).isComplete());
        // The upload counts as done once the profile's head image URL starts with "http". That URL
        // is then fetched with a plain OkHttp call.
        AppTestSupport.waitFor("the upload", () -> profile(uid).getHeadimgurl().startsWith("http"));
        byte[] served = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(profile(uid).getHeadimgurl()).build())
                .execute().body().bytes();
        assertArrayEquals(jpeg.toByteArray(), served);
    }

    @Test
    public void userInfoShowsProfileAndSaveRenamesAccount() {
        String uid = AppTestSupport.signIn();
        // Nickname and sex code 1 are set on the server before the page opens. The info page is
        // expected to show code 1 as "男", and after saving "女" the server holds "2".
        RetrofitClient.getHttpService().EditUser(uid, "老王", 1).blockingFirst();
        MainActivity activity = AppTestSupport.openHome();
        PersonHomeFragment account = AppTestSupport.open(PersonHomeFragment.newInstance());
        AppTestSupport.waitFor("the nickname", () -> "老王".equals(account.UserName.getText().toString()));
        click(account.layout);
        AppTestSupport.waitFor("user info", () -> AppTestSupport.topPage(activity) instanceof UserInfoFragment
                && AppTestSupport.topPage(activity).isResumed());
        UserInfoFragment info = (UserInfoFragment) AppTestSupport.topPage(activity);
        assertEquals("老王", info.userNameText.getText().toString());
        assertEquals(profile(uid).getTel_user_name(), info.UserTel.getText().toString());
        // City and province were never set, so both fields stay empty.
        assertEquals("", info.cityEdit.getText().toString());
        assertEquals("", info.provinceEdit.getText().toString());
        assertEquals("男", info.sexEdit.getText().toString());

        info.userNameText.setText("小李");
        info.sexEdit.setText("女");
        click(info.getView().findViewById(R.id.save));
        // Looked for among all dialogs: the home's update alert may show after it.
        AppTestSupport.dialogShowing("更新成功");
        AppTestSupport.waitFor("the new name", () -> "小李".equals(account.UserName.getText().toString()));
        assertEquals("2", profile(uid).getSex());
    }

    @Test
    public void settingsListShowsFiveRowsWithOnlyTheLastMarked() {
        AppTestSupport.openHome();
        PersonFragment settings = AppTestSupport.open(PersonFragment.newInstance());
        // Titles in adapter order. Only the last row, index 4, is expected to show its "change"
        // marker.
        String[] titles = {"我的关注", "用户反馈", "清理缓存", "版本信息", "消息推送"};
        assertEquals(5, settings.myRecycler.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(settings.myRecycler, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            ImageView icon = row.findViewById(R.id.icon);
            // Each icon's tag is its Glide request. Waiting for completion makes sure the image
            // actually loaded, not just that a request was made.
            AppTestSupport.waitFor("icon " + i, () -> ((Request) icon.getTag()).isComplete());
            assertEquals(i == 4, row.findViewById(R.id.change).getVisibility() == View.VISIBLE);
        }
    }
}
