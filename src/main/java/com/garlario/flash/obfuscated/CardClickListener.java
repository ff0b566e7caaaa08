/*
 * Shared click handler whose mode decides both the type target is cast to and the action taken.
 * Mode 0 forwards the click to AspectRatioSelector.handleItemClick. Mode 1 reacts to a
 * HomeFragment card at the stored position. Any other mode switches an InspirationFragment to page
 * position and selects the matching tab.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.Toast;

import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.view.AspectRatioSelector;

public final class CardClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    /**
     * Must be of the type the mode expects, or onClick throws ClassCastException.
     */
    public final Object target;

    public CardClickListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                AspectRatioSelector.handleItemClick((AspectRatioSelector) obj, position, view);
                return;
            case 1:
                boolean loaded = HomeFragment.dataLoaded;
                HomeFragment homeFragment = (HomeFragment) obj;
                // Every card click shows this toast with the position appended; only positions 1
                // and 6 do more.
                Toast.makeText(homeFragment.requireContext(), "点击了卡片 " + position, Toast.LENGTH_SHORT).show();
                if (position == 1) {
                    homeFragment.scrollContainer.smoothScrollTo(0, 0);
                    homeFragment.titleBar.show();
                    return;
                } else if (position == 6) {
                    // Posted to the scroll container's message queue, so the runnable runs after
                    // this click handling has returned.
                    homeFragment.scrollContainer.post(new VipGuideRunnable(homeFragment, 2));
                    return;
                } else {
                    return;
                }
            default:
                InspirationFragment inspirationFragment = (InspirationFragment) obj;
                inspirationFragment.viewPager.setCurrentItem(position);
                inspirationFragment.selectTab(position);
                return;
        }
    }
}
