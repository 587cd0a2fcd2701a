// Stand-in for StyledDialog (not served by any registry), written for this app: a loading dialog
// and a two-button alert, shown as real dialogs over the current activity.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.hss01248.dialog.interfaces.MyDialogListener;

public final class StyledDialog {

    private static Activity currentActivity;
    private static Dialog loading;

    private StyledDialog() {
    }

    /** Keeps track of the current activity; call once from the Application. */
    public static void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (loading != null && loading.getOwnerActivity() == activity) {
                    dismissLoading();
                }
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Builder buildLoading(CharSequence msg) {
        return new Builder(true, null, msg, null);
    }

    public static Builder buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new Builder(false, title, msg, listener);
    }

    /** Dismisses the loading dialog, if one is showing. */
    public static void dismissLoading() {
        Dialog dialog = loading;
        loading = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone
            }
        }
    }

    /** Shows either dialog over the current activity. */
    public static final class Builder {
        private final boolean isLoading;
        private final CharSequence title;
        private final CharSequence msg;
        private final MyDialogListener listener;

        private Builder(boolean isLoading, CharSequence title, CharSequence msg, MyDialogListener listener) {
            this.isLoading = isLoading;
            this.title = title;
            this.msg = msg;
            this.listener = listener;
        }

        /** Returns the dialog shown, or null when there is no activity to show it over. */
        public Dialog show() {
            Activity activity = currentActivity;
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            return isLoading ? showLoading(activity) : showAlert(activity);
        }

        private Dialog showLoading(Activity activity) {
            dismissLoading();
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            loading = dialog;
            return dialog;
        }

        private Dialog showAlert(Activity activity) {
            // This stub shows a plain AlertDialog with fixed 确定 and 取消 buttons, not the library's
            // own styled alert layout.
            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("确定", (d, which) -> {
                        if (listener != null) {
                            listener.onFirst();
                        }
                    })
                    .setNegativeButton("取消", (d, which) -> {
                        if (listener != null) {
                            listener.onSecond();
                        }
                    })
                    .show();
        }
    }
}
