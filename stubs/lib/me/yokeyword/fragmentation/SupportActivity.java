// Stand-in for Fragmentation's SupportActivity (not served by any registry), written for this app:
// only the members it calls, on top of the support library's FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /** Adds the root page into containerId. It goes on the back stack, so it counts as entry 1. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment)
                .addToBackStack(null)
                .commit();
    }

    /** Pops the top page of the activity's back stack. */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The top visible page may consume the back press. Otherwise a page above the root is popped,
     * and at the root the activity finishes (popping the root would leave an empty screen).
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment top = topVisibleFragment(fm);
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** The last added SupportFragment in fm that is not hidden, or null. */
    static SupportFragment topVisibleFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
