/*
 * Shows the video detail screen by reusing the main activity layout. It hides that layout's bottom
 * navigation bar and loads a VideoDetailFragment built from the Bundle stored under the "bundle"
 * extra of the launching intent.
 */
package com.zd.tv.ui.activity.video;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zd.tv.R;
import com.zd.tv.ui.base.BaseActivity;
import com.zd.tv.ui.fragment.video.VideoDetailFragment;

public class VideoDetailActivity extends BaseActivity {
    @BindView(R.id.main_Bottom)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        bottomNavigationView.setVisibility(View.INVISIBLE);
        // The fragment is added only on first creation, because on a state restore the fragment
        // added earlier comes back with the activity.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, VideoDetailFragment.newInstance(getIntent().getExtras().getBundle("bundle")));
        }

    }
}
