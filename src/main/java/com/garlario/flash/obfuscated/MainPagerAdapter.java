package com.garlario.flash.obfuscated;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;

/**
 * The four pages of MainActivity, in the order of the bottom navigation: home, inspiration, create,
 * mine. ViewPager2 tags each page's fragment "f" + position (MainActivity's back handling looks
 * them up so). The mine page gets the "profile" link's navigationArgs (userId) as arguments.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public static final int PAGE_COUNT = 4;
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new InspirationFragment();
            case 2:
                return new SubmitFragment();
            default:
                ProfileFragment profileFragment = new ProfileFragment();
                Bundle args = activity.getIntent().getBundleExtra("navigationArgs");
                if (args != null) {
                    profileFragment.setArguments(args);
                }
                return profileFragment;
        }
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
