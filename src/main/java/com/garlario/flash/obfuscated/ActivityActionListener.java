package com.garlario.flash.obfuscated;

import android.content.Context;

import com.garlario.flashai.model.auth.UserBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merged listener: the kind picks the behaviour; target is the object it was made for.
 * 0: BaseActivity's title-bar callback.
 * 5 (CreationFragment): item-click holder whose target the card click reads.
 * 16 (ProfileFragment): the user-info answer, stored and shown on the profile card.
 */
public class ActivityActionListener implements Callback {
    public final Object target;
    public final int kind;

    public ActivityActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ActivityActionListener(int kind) {
        this(null, kind);
    }

    public ActivityActionListener(Context context) {
        this(context, -1);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 16: {
                ProfileFragment fragment = (ProfileFragment) this.target;
                UserBean user = (UserBean) response.body();
                if (user == null || !fragment.isAdded()) {
                    return;
                }
                boolean isVip = user.getIsVip() != 0;
                fragment.userPreferences.setUserIsVip(isVip);
                fragment.userPreferences.setUserVipExpireDate(user.getVipExpireDate());
                fragment.userPreferences.setUserCreativeValue(user.getCreativeValue());
                if (user.getNickname() != null) {
                    fragment.userPreferences.setUserName(user.getNickname());
                }
                if (user.getPhoto() != null) {
                    fragment.userPreferences.setUserPhoto(user.getPhoto());
                }
                fragment.updateUserInfo();
                if (fragment.vipCard != null) {
                    fragment.vipCard.updateVipCard(user.getVipExpireDate(), isVip);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
