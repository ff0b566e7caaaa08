package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.interceptor.AuthInterceptor;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.view.CustomBottomNavigationView;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Callback shared by several screens; kind picks the behaviour and target is the object it acts on
 * (its type depends on kind). Each area adds its interface and its cases.
 */
public final class CallbackAction implements CustomBottomNavigationView.OnItemSelectedListener, LockClickListener,
        AuthInterceptor.TokenProvider {
    public final Object target;
    public final int kind;

    public CallbackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(int position, int id) {
        switch (kind) {
            case 19: {
                // MainActivity's bottom navigation: switch the pager without animation; the
                // pager's MainPageChangeListener then updates the title bar.
                MainActivity activity = (MainActivity) target;
                activity.viewPager.setCurrentItem(position, false);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onClick(View view, boolean lock) {
        switch (kind) {
            case 10:
                // A locked player must not rotate.
                ((FullscreenPlayerActivity) target).orientationUtils.setEnable(!lock);
                break;
            default:
                break;
        }
    }

    @Override
    public String getAuthToken() {
        switch (kind) {
            case 22:
                // NetworkManager's AuthInterceptor: the signed-in user's token.
                return NetworkManager.getAuthToken((NetworkManager) target);
            default:
                return null;
        }
    }
}
