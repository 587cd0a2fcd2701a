// Stand-in for Fragmentation's SupportFragment (not served by any registry), written for this app:
// only the members it calls. Pages are stacked with plain support FragmentManager transactions.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    /** The page whose start() opened this one; startWithPop starts the replacement from it. */
    private SupportFragment starter;
    private boolean lazyInitDone;
    private Bundle createdState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When not resumed yet, onResume will report the visibility.
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(createdState);
        }
        onSupportVisible();
    }

    /** Adds the root child page into containerId of this fragment, on the child back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, toFragment)
                .addToBackStack(null)
                .commit();
    }

    /** Shows toFragment over this page in this page's container; popping shows this page again. */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        toFragment.starter = this;
        fm.beginTransaction()
                .add(getId(), toFragment)
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    /** Replaces this page with toFragment: this page is popped, then toFragment is started. */
    public void startWithPop(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        SupportFragment from = starter;
        int containerId = getId();
        fm.popBackStackImmediate();
        if (from != null && from.isAdded()) {
            from.start(toFragment);
        } else {
            // This page was a root page: put toFragment in its place.
            fm.beginTransaction()
                    .add(containerId, toFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Pops the top page. The activity's root page is not popped into an empty screen: the
     * activity finishes instead.
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (getParentFragment() == null && fm.getBackStackEntryCount() <= 1 && activity != null) {
            activity.finish();
            return;
        }
        fm.popBackStack();
    }

    /** Shows showFragment and hides hideFragment among this fragment's children. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!showFragment.isAdded() && hideFragment != null && hideFragment.isAdded()) {
            ft.add(hideFragment.getId(), showFragment);
        } else {
            ft.show(showFragment);
        }
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commit();
    }

    /** Return true to consume the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Called each time this page becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called once, just before the first onSupportVisible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }
}
