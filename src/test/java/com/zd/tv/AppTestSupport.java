package com.zd.tv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zd.tv.event.StartBrotherEvent;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.ui.activity.main.MainActivity;
import com.zd.tv.utils.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

/**
 * What the tests and the launcher share: the server replacement on the port of the app's server
 * setting, the permissions a user grants, waiting on the main looper while the io threads answer,
 * and the ways into the app's pages.
 */
public final class AppTestSupport {

    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private AppTestSupport() {
    }

    /**
     * Also gives each test a fresh event bus: Robolectric keeps static state between tests, and an
     * earlier test's pages, never destroyed, would still answer its events.
     */
    public static void startServer() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer.startOnce(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds; fails
     * after ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Registers a new user through the app's HttpService and stores its id as the app does after
     * login; returns the id.
     */
    public static String signIn() {
        String name = "u" + System.nanoTime();
        String id = RetrofitClient.getHttpService().userRegister(name, "pw", "pw").blockingFirst().getData().toString();
        SPUtils.getInstance().put("u_id", id);
        return id;
    }

    /**
     * Starts MainActivity and waits until the home's tabs have loaded.
     */
    public static MainActivity openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_home);
        waitFor("the home's tabs", () -> tabs.getTabCount() > 0);
        return activity;
    }

    /**
     * Opens a page the way the app does, through a StartBrotherEvent, and waits until it shows.
     */
    public static <T extends SupportFragment> T open(T page) {
        EventBus.getDefault().post(new StartBrotherEvent(page));
        waitFor("the page to show", () -> page.isResumed() && page.getView() != null);
        return page;
    }

    /**
     * The page on top of the activity's back stack: the last added one that is not hidden.
     */
    public static Fragment topPage(FragmentActivity activity) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i) instanceof SupportFragment && !pages.get(i).isHidden()) {
                return pages.get(i);
            }
        }
        return null;
    }

    /**
     * The next activity the given one started, passing over the app's permission requests.
     */
    public static Intent nextStarted(Activity activity) {
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && PERMISSION_REQUEST.equals(started.getAction()));
        return started;
    }

    /**
     * The same for an activity started for a result.
     */
    public static ShadowActivity.IntentForResult nextStartedForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && PERMISSION_REQUEST.equals(started.intent.getAction()));
        return started;
    }

    /**
     * The message of the dialog shown last, or null when none shows.
     */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Waits until a dialog with this message shows, looked for among all shown dialogs, and returns it.
     */
    public static AlertDialog dialogShowing(String message) {
        waitFor("the dialog " + message, () -> findDialog(message) != null);
        return findDialog(message);
    }

    private static AlertDialog findDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
