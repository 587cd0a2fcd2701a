/*
 * An activity on the shared base activity that reports layout id 0 and does nothing when created.
 */
package com.zd.tv.ui.activity.person;

import android.os.Bundle;

import com.zd.tv.ui.base.BaseActivity;

public class person extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }
}
