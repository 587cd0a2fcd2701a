/*
 * Hosts the main screen. On first creation it loads MainFragment_Edit into the container,
 * registers with EventBus for the activity's lifetime and, on API 23 and up, asks for a set of
 * runtime permissions. It forwards activity results to UMShareAPI and closes any StyledDialog
 * loading dialog on configuration changes. It turns the back key into a sequence of leaving
 * full-window video, popping fragments, or a press-twice-to-exit check.
 */
package com.zd.tv.ui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zd.tv.R;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.ui.base.BaseActivity;
import com.zd.tv.ui.fragment.MainFragment_Edit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always lands in the toast branch.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail;
    }



    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // A recreated activity gets its fragments restored by the fragment manager, so loading the
        // root again would stack a duplicate.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment_Edit.newInstance());
        }
        if (Build.VERSION.SDK_INT>=23) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }, 123);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding UMShareAPI does not receive the result of the platform screen it
        // opened.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StyledDialog.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initCreate so EventBus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
                return false;
            }
            // With more than one back stack entry a fragment is popped; with one or none the exit
            // check runs instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                // Example: a toast press at 10,000 ms followed by another at 11,500 ms gives 1,500
                // < 2,000 and exits; a second press at 12,500 ms gives 2,500, so TOUCH_TIME resets
                // and the toast shows again.
                if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                    //Add this instruction when your app exits
                    MobclickAgent.onKillProcess(mContext);
                    finish();
                } else {
                    TOUCH_TIME = System.currentTimeMillis();
                    Toast.makeText(this, R.string.str_press_exit, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // false is returned on every path, including key codes other than back.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMsg();
        if (msg.equals("hide")){

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
