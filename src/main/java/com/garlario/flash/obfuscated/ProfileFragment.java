/*
 * Fills a profile screen from UserPreferences and keeps it in step with app bar scrolling and
 * pull-to-refresh. initData must create the preferences before updateUserInfo, refreshUserData or
 * promptLogin run, because each dereferences them unchecked. initViews finds the views and
 * attaches the refresh header, the app bar offset listener and an observer on the "refresh"
 * LiveData channel. onViewCreated then builds the VIP card helper, starts its pulsing button and
 * loads user data. onResume repaints the user fields and requests fresh user info through AuthApi,
 * and onDestroyView undoes the listener and the pulse that view creation set up.
 */
package com.garlario.flash.obfuscated;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garlario.flashai.R;
import com.garlario.flashai.network.api.AuthApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.utils.livedatas.LiveDataBus;
import com.garlario.flashai.view.refresh.FlashLottieRefreshHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends CreationFragment implements AppBarLayout.OnOffsetChangedListener, ResultListener {
    public CircleImageView avatarImage;
    public FrameLayout customerServiceButton;
    public CardView profileCardSection;
    public AppBarLayout appBarLayout;
    public View stickyTabHeader;
    /**
     * Built fresh in each onViewCreated; refreshUserData null-checks it because it stays null
     * until then.
     */
    public VipPermissionHelper vipCard;
    /**
     * stickyTopPadding is re-read from the header's own top padding in initViews. The next two
     * fields start in dp and are converted to px there once.
     */
    public int stickyTopPadding = 0;
    public int stickyMaxPadding = 56;
    public int stickyTranslationY = -12;
    /**
     * The fields above outlive the view, so without this guard a second initViews after view
     * recreation would scale 154 px again, to 423 at density 2.75.
     */
    private boolean stickyPaddingConverted = false;
    public SmartRefreshLayout refreshLayout;
    public TextView loginButton;
    public TextView nicknameText;
    public TextView pointsText;
    public FrameLayout settingsButton;
    public UserPreferences userPreferences;
    public LinearLayout userProfileInfo;
    /** The VIP button's endless pulse, started with the view and cancelled when the view goes. */
    private AnimatorSet vipButtonPulse;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String string = getArguments().getString("userId");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_profile, container, false);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initViews and stops the pulse started in onViewCreated. The
        // fields keep their old objects afterward, so the null checks only cover setup that never
        // ran.
        if (this.appBarLayout != null) {
            this.appBarLayout.removeOnOffsetChangedListener(this);
        }
        if (this.vipButtonPulse != null) {
            this.vipButtonPulse.cancel();
        }
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (this.stickyTabHeader == null) {
            return;
        }
        int scrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 down to minus the total scroll range, so the ratio goes from
        // 0 when expanded to 1 when fully collapsed. For example, range 300 and offset -150 give
        // 0.5; top padding 20 and max 154 then give padding 87, and a translation of -33 gives
        // -16.5.
        float ratio = (float) Math.abs(verticalOffset) / scrollRange;
        int padding = Math.round(this.stickyTopPadding + ((this.stickyMaxPadding - this.stickyTopPadding) * ratio));
        // Only the top padding changes; the other three sides are written back unchanged.
        this.stickyTabHeader.setPadding(this.stickyTabHeader.getPaddingLeft(), padding, this.stickyTabHeader.getPaddingRight(), this.stickyTabHeader.getPaddingBottom());
        appBarLayout.setTranslationY(this.stickyTranslationY * ratio);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is wired by assigning its fields directly to views found here. An id absent
        // from the layout leaves that field null.
        VipPermissionHelper vipCard = new VipPermissionHelper();
        vipCard.fragment = this;
        vipCard.contextOrTimer = (LinearLayout) view.findViewById(R.id.card_background_container);
        vipCard.hoursOrCallback = (LinearLayout) view.findViewById(R.id.vip_date_container);
        vipCard.grantedOrLabel = (TextView) view.findViewById(R.id.vip_validity_label);
        vipCard.minutesOrPermissions = (TextView) view.findViewById(R.id.vip_expiry_date);
        TextView buttonText = (TextView) view.findViewById(R.id.vip_button_text);
        vipCard.secondsOrDenied = buttonText;
        vipCard.rejectedOrIcon = (ImageView) view.findViewById(R.id.vip_level_icon);
        FrameLayout buttonContainer = (FrameLayout) view.findViewById(R.id.vip_button_container);
        // The text and its container get different listener indexes, 0 and 1, on the same helper.
        if (buttonText != null) {
            ClickListener clickListener = new ClickListener(vipCard, 0);
            buttonText.setOnClickListener(clickListener);
        }
        if (buttonContainer != null) {
            ClickListener clickListener = new ClickListener(vipCard, 1);
            buttonContainer.setOnClickListener(clickListener);
        }
        // Pulses the button from 1.0 to 1.1 and back every 800 ms. A repeat count of -1 makes it
        // repeat until onDestroyView cancels it.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(buttonContainer, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(buttonContainer, "scaleY", 1.0f, 1.1f, 1.0f);
        scaleXAnimator.setDuration(800L);
        scaleYAnimator.setDuration(800L);
        scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleXAnimator.setRepeatCount(-1);
        scaleYAnimator.setRepeatCount(-1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
        this.vipButtonPulse = animatorSet;
        // Stored before refreshUserData, so the VIP card update inside that call reaches this new
        // helper.
        this.vipCard = vipCard;
        refreshUserData();
        View pointsArea = view.findViewById(R.id.points_container);
        if (pointsArea != null) {
            PointsClickListener pointsClick = new PointsClickListener(this, 3);
            pointsArea.setOnClickListener(pointsClick);
        }
    }

    /**
     * Besides returning the activity's bottom navigation view, this sets bottomToolbarContainer's
     * bottom margin to the bottom inset height. The margin is skipped inside
     * CreationValueActivity, when the height is 0 or less, or when either view is absent. It
     * returns null without an activity, and repeat calls just write the same margin again.
     */
    @Override
    public final View getBottomNavigationView() {
        View result;
        if (getActivity() != null) {
            View bottomNavView = getActivity().findViewById(R.id.bottom_navigation);
            if (bottomNavView != null && this.bottomToolbarContainer != null) {
                int height = NavigationBarUtils.getBottomInsetHeight();
                if (!(getActivity() instanceof CreationValueActivity) && height > 0) {
                    // Assumes the container's layout params are MarginLayoutParams; any other type
                    // makes this cast throw ClassCastException.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.bottomToolbarContainer.getLayoutParams();
                    layoutParams.bottomMargin = height;
                    this.bottomToolbarContainer.setLayoutParams(layoutParams);
                }
            }
            result = bottomNavView;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final boolean handleBackPress() {
        // Puts the navigation view back to visible at its resting position. The result is false on
        // every path, whatever the super call did.
        super.handleBackPress();
        View bottomNavView = getBottomNavigationView();
        if (bottomNavView != null) {
            bottomNavView.setVisibility(View.VISIBLE);
            bottomNavView.setTranslationY(0.0f);
            return false;
        }
        return false;
    }

    public final void updateUserInfo() {
        // Each view is null-checked, so a layout lacking one simply skips it. Logged out, the text
        // is fixed, points show "0", the not-logged-in avatar is used, profile info is hidden and
        // the login button is shown.
        boolean isLoggedIn = this.userPreferences.isLoggedIn();
        if (isLoggedIn) {
            String username = this.userPreferences.getUserName();
            if (this.nicknameText != null) {
                if (username != null && !username.isEmpty()) {
                    this.nicknameText.setText(username);
                } else {
                    // A fixed fallback when the stored name is null or empty.
                    this.nicknameText.setText("\u793a\u4f8b\u7528\u6237");
                }
            }
            if (this.pointsText != null) {
                this.pointsText.setText(String.valueOf(this.userPreferences.getUserCreativeValue()));
            }
            if (this.avatarImage != null) {
                // An empty photo string loads the default avatar resource instead. Placeholder and
                // error use that same drawable, and the circle crop applies to whatever loads.
                Glide.with(getActivity()).load(TextUtils.isEmpty(this.userPreferences.getUserPhoto()) ? Integer.valueOf(R.drawable.ic_default_avatar) : this.userPreferences.getUserPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).into(this.avatarImage);
            }
            if (this.userProfileInfo != null) {
                this.userProfileInfo.setVisibility(View.VISIBLE);
            }
            if (this.loginButton != null) {
                this.loginButton.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.nicknameText != null) {
            this.nicknameText.setText("\u672a\u767b\u5f55");
        }
        if (this.pointsText != null) {
            this.pointsText.setText("0");
        }
        if (this.avatarImage != null) {
            this.avatarImage.setImageResource(R.drawable.ic_default_avatar_not_login);
        }
        if (this.userProfileInfo != null) {
            this.userProfileInfo.setVisibility(View.GONE);
        }
        if (this.loginButton != null) {
            this.loginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // 800 ms later; this method itself does not end the refresh.
        Handler handler = new Handler();
        handler.postDelayed(new IndexedRunnable(this, 5), 800L);
    }

    @Override
    public final void bindListeners() {
        // Each of the five views gets its own SettingsClickListener index, 0 to 4, and a listener
        // is set only when its view was found.
        super.bindListeners();
        if (this.avatarImage != null) {
            this.avatarImage.setOnClickListener(new SettingsClickListener(this, 0));
        }
        if (this.nicknameText != null) {
            this.nicknameText.setOnClickListener(new SettingsClickListener(this, 1));
        }
        if (this.loginButton != null) {
            this.loginButton.setOnClickListener(new SettingsClickListener(this, 2));
        }
        if (this.customerServiceButton != null) {
            this.customerServiceButton.setOnClickListener(new SettingsClickListener(this, 3));
        }
        if (this.settingsButton != null) {
            this.settingsButton.setOnClickListener(new SettingsClickListener(this, 4));
        }
        if (this.profileCardSection != null) {
            this.profileCardSection.setOnClickListener(new ErrorClickListener(0));
        }
    }

    @Override
    public final void initData() {
        super.initData();
        // Every other method here that reads userPreferences depends on this having run first.
        this.userPreferences = new UserPreferences(requireContext(), PreferenceDefaults.collection);
    }

    @Override
    public final void initViews(View view) {
        this.avatarImage = view.findViewById(R.id.avatar_image);
        this.nicknameText = view.findViewById(R.id.nickname_text);
        this.pointsText = view.findViewById(R.id.points_text);
        ConstraintLayout userInfoContainer = view.findViewById(R.id.user_info_container);
        this.userProfileInfo = view.findViewById(R.id.user_profile_info);
        this.loginButton = view.findViewById(R.id.login_register_button);
        this.customerServiceButton = view.findViewById(R.id.customer_service_button);
        this.settingsButton = view.findViewById(R.id.settings_button);
        this.profileCardSection = view.findViewById(R.id.profile_card_section);
        LinearLayout content_section = view.findViewById(R.id.profile_content_section);
        this.refreshLayout = view.findViewById(R.id.content_refresh_layout);
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnableRefresh(true);
            FlashLottieRefreshHeader lottieHeader = new FlashLottieRefreshHeader(requireContext());
            this.refreshLayout.setRefreshHeader(lottieHeader);
            // The fragment itself is the refresh listener, so a pull calls onRefresh.
            this.refreshLayout.setOnRefreshListener(this);
        }
        this.appBarLayout = view.findViewById(R.id.appbar_layout);
        this.stickyTabHeader = view.findViewById(R.id.sticky_tab_header);
        if (this.stickyTabHeader != null) {
            // Read on every view creation, unlike the two converted values below.
            this.stickyTopPadding = this.stickyTabHeader.getPaddingTop();
            float density = getResources().getDisplayMetrics().density;
            // Converts dp to px once. For example, 56 dp at density 2.75 truncates to 154 px.
            if (!this.stickyPaddingConverted) {
                this.stickyMaxPadding = (int) (this.stickyMaxPadding * density);
                this.stickyTranslationY = (int) (this.stickyTranslationY * density);
                this.stickyPaddingConverted = true;
            }
        }
        if (this.appBarLayout != null) {
            // Registered once per view; onDestroyView removes it.
            this.appBarLayout.addOnOffsetChangedListener(this);
        }
        // The view lifecycle is the owner, so this observer lives as long as this fragment's view.
        LiveDataBus.get().with("refresh", Boolean.class).observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
        super.initViews(view);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // Stored fields are painted first. refreshUserData then updates the VIP card and starts
        // the fetch, and the layout request follows the margin change made inside
        // getBottomNavigationView.
        updateUserInfo();
        refreshUserData();
        View bottomNavView = getBottomNavigationView();
        if (bottomNavView != null) {
            bottomNavView.requestLayout();
        }
        super.onResume();
    }

    public final void refreshUserData() {
        // For a logged-in user, the VIP card first shows the stored expiry and VIP flag, then
        // getUserInfo is enqueued so its result arrives asynchronously. An empty user ID, or a
        // logged-out user, resets the card with an empty date and false.
        if (this.userPreferences.isLoggedIn()) {
            if (this.vipCard != null) {
                boolean isVip = this.userPreferences.getUserIsVip();
                this.vipCard.updateVipCard(this.userPreferences.getUserVipExpireDate(), isVip);
            }
            if (!TextUtils.isEmpty(this.userPreferences.getUserId())) {
                AuthApi authApi = NetworkManager.getIns().createService(AuthApi.class);
                // The stored ID must be a decimal long; anything else makes parseLong throw
                // NumberFormatException before any request is sent.
                long userId = Long.parseLong(this.userPreferences.getUserId());
                authApi.getUserInfo(userId).enqueue(new ActivityActionListener(this, 16));
                return;
            } else if (this.vipCard != null) {
                this.vipCard.updateVipCard("", false);
                return;
            } else {
                return;
            }
        }
        if (this.vipCard != null) {
            this.vipCard.updateVipCard("", false);
        }
    }

    public final void promptLogin() {
        // Does nothing when already logged in. Otherwise the static loginCallback is assigned
        // before the dialog is shown.
        if (!this.userPreferences.isLoggedIn()) {
            ToastUtil.setPendingLogin(requireActivity(), false);
            ToastUtil.loginCallback = new IdProviderAdapter(21);
            ToastUtil.showLoginDialog(requireActivity());
        }
    }
}
