/*
 * Hosts a frame container and a hidden bottom navigation bar, and serves as the page that starts
 * other fragments on request. On first creation it loads a fresh MainFragment as the root. While
 * it is registered on the default EventBus, each StartBrotherEvent makes it start the carried
 * fragment. On API 23 and up it asks for a fixed list of runtime permissions. Every MainView
 * callback it implements is empty, so nothing the presenter reports is shown here.
 */
package com.zd.tv.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zd.tv.R;
import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.event.StartBrotherEvent;
import com.zd.tv.ui.activity.main.MainContract;
import com.zd.tv.ui.activity.main.MainModel;
import com.zd.tv.ui.activity.main.MainPresenter;
import com.zd.tv.ui.base.BaseFramgent;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment_Edit extends BaseFramgent<MainPresenter, MainModel> implements MainContract.MainView {
    /**
     * Index into Fragments of the tab now shown. It starts at 0 and is overwritten after each
     * showHideFragment call in the navigation listener.
     */
    private int location = 0;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.main_Bottom)
    BottomNavigationView myBottomNavigationView;

    /**
     * The three tab pages, indexed 0 for home, 1 for push and 2 for account by the navigation
     * listener. They are built when this fragment is constructed.
     */
    public SupportFragment[] Fragments = new SupportFragment[]{
            MainFragment.newInstance(),
            RecommendFragment.newInstance(),
            PersonHomeFragment.newInstance()
    };

    public static MainFragment_Edit newInstance() {
        Bundle args = new Bundle();
        MainFragment_Edit fragment = new MainFragment_Edit();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * This callback and the other MainView callbacks below have empty bodies.
     */
    @Override
    public void success(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMainData(List<HomeBean> homeBeanList) {

    }

    @Override
    public void appUpdate(AppUpdateBean appUpdateBean) {

    }

    @Override
    public void signSuccess(String msg) {

    }

    @Override
    public void FailSign(String msg) {

    }

    @Override
    public void notSign(String msg) {

    }

    @Override
    public void updateData(String url) {

    }

    @Override
    public void showColumn(List<ColumBean> columBean) {

    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        // The bar is hidden, so the listener attached in initView gets no taps unless something
        // makes the bar visible again.
        this.myBottomNavigationView.setVisibility(View.GONE);
        // Paired with unregister in onDestroy. While registered, startBrother receives every
        // StartBrotherEvent posted to the default bus.
        EventBus.getDefault().register(this);
        // On restore savedInstanceState is non-null, so the root that was loaded earlier is not
        // loaded a second time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
        initView();
        // Runtime permissions start at API 23. The request goes through mActivity with code 123,
        // so the result arrives in the activity's callback.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
        }
    }

    public void initView() {
        // Each tap shows the chosen page, hides the one at location, and then records the new
        // index. For example, from home (0), tapping account shows Fragments[2], hides
        // Fragments[0] and sets location to 2. An unknown item id changes nothing but still
        // returns true, which marks the item as selected.
        myBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        showHideFragment(Fragments[0], Fragments[location]);
                        location = 0;
                        break;
                    case R.id.push:
                        showHideFragment(Fragments[1], Fragments[location]);
                        location = 1;
                        break;
                    case R.id.account:
                        showHideFragment(Fragments[2], Fragments[location]);
                        location = 2;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The event is posted from elsewhere, for example PersonHomeFragment, and the target is
     * started on this fragment's stack.
     */
    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        start(event.targetFragment);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
