/*
 * Robolectric tests for LoginActivity: registering, logging in, the three third-party buttons, and
 * refused attempts. Each success path goes through assertSignedIn, which checks that the screen
 * finished with RESULT_OK. It also checks that the user id was saved as "u_id" and posted as a
 * MessageEvent, caught by this test instance as a subscriber. Unique names come from
 * System.nanoTime(), so repeated runs against the same server do not clash.
 */
package com.zd.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zd.tv.AppTestSupport;
import com.zd.tv.R;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The message of the last MessageEvent received. It stays null until a sign-in posts one.
     */
    private String posted;

    @Subscribe
    public void onEvent(MessageEvent event) {
        posted = event.getMsg();
    }

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Registered after the server starts and unregistered after each test, so no instance is
        // left subscribed when the next test starts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the three register fields, clicks register and returns the name, so callers can look
     * up the new account.
     */
    private static String register(LoginActivity activity, String name, String password, String again) {
        fill(activity, R.id.et_register_username, name);
        fill(activity, R.id.et_register_password, password);
        fill(activity, R.id.et_register_repassword, again);
        activity.findViewById(R.id.btn_register).performClick();
        return name;
    }

    private static String serverId(String name) {
        // Logs in with "pw", the password that every account made in these tests uses. The
        // server's data answer, as text, is the expected user id.
        return RetrofitClient.getHttpService().userLogin(name, "pw").blockingFirst().getData().toString();
    }

    private void assertSignedIn(LoginActivity activity, String id) {
        AppTestSupport.waitFor("the screen to finish", activity::isFinishing);
        // The saved id and the posted event must both match the server's id.
        assertEquals(id, SPUtils.getInstance().getString("u_id"));
        assertEquals(id, posted);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void registerSignsIn() {
        LoginActivity activity = start();
        String name = register(activity, "r" + System.nanoTime(), "pw", "pw");
        AppTestSupport.waitFor("the screen to finish", activity::isFinishing);
        assertSignedIn(activity, serverId(name));
    }

    @Test
    public void loginSignsIn() {
        String name = "l" + System.nanoTime();
        String id = RetrofitClient.getHttpService().userRegister(name, "pw", "pw").blockingFirst().getData().toString();
        LoginActivity activity = start();
        fill(activity, R.id.et_username, name);
        fill(activity, R.id.et_password, "pw");
        activity.findViewById(R.id.btn_login).performClick();
        assertSignedIn(activity, id);
    }

    @Test
    public void eachThirdPartyButtonSignsInWithThatPlatformsUid() {
        // Buttons and expected uids are paired by index. Each pass starts a fresh activity,
        // because a successful sign-in finishes the previous one.
        int[] buttons = {R.id.btn_qq, R.id.btn_wechat, R.id.btn_sina};
        String[] uids = {"standin-qq", "standin-weixin", "standin-sina"};
        for (int i = 0; i < buttons.length; i++) {
            LoginActivity activity = start();
            activity.findViewById(buttons[i]).performClick();
            assertSignedIn(activity, uids[i]);
            // The server knows the platform's account from then on.
            assertEquals(uids[i], RetrofitClient.getHttpService().getUserInfo(uids[i]).blockingFirst().getData().getTel_user_name());
        }
    }

    @Test
    public void refusedLoginOrRegisterShowsTheServersMessageAndStays() {
        String name = "w" + System.nanoTime();
        RetrofitClient.getHttpService().userRegister(name, "pw", "pw").blockingFirst();
        LoginActivity activity = start();
        fill(activity, R.id.et_username, name);
        // The account exists, so a wrong password is refused with the server's message.
        fill(activity, R.id.et_password, "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor("the toast", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The second password differs from the first, so registration is refused without finishing
        // the screen.
        register(activity, "n" + System.nanoTime(), "pw", "other");
        AppTestSupport.waitFor("the toast", () -> "两次密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No refused attempt saved an id, so "u_id" stays empty.
        assertEquals("", SPUtils.getInstance().getString("u_id"));
    }
}
