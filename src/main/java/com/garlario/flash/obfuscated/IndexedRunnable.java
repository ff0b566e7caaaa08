/*
 * Runnable that ProfileFragment schedules; only index 5 does work, and any other index runs
 * nothing.
 */
package com.garlario.flash.obfuscated;

/**
 * Delayed steps of the profile screen; the index picks the step. 5 ends a pull-to-refresh.
 */
public final class IndexedRunnable implements Runnable {
    public final ProfileFragment fragment;
    public final int index;

    public IndexedRunnable(ProfileFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        if (this.index == 5) {
            ProfileFragment fragment = this.fragment;
            // The step may run after the fragment has left its activity, and it then stops.
            if (!fragment.isAdded()) {
                return;
            }
            fragment.updateUserInfo();
            fragment.refreshUserData();
            // Paging goes back to the first page before loadCreations, so the list reloads from
            // the start.
            fragment.pageNum = 1;
            fragment.loadCreations();
            if (fragment.refreshLayout != null) {
                fragment.refreshLayout.finishRefresh();
            }
        }
    }
}
