/*
 * Shows the user's creation records or drafts in a two-column grid, filtered by creator type, and
 * offers a select mode for picking and deleting entries. Clicks on the tab, category, manage,
 * cancel and delete views go to ManageClickListener, each with its own action code. loadCreations
 * builds a paged request from selectedTab, creatorType and pageNum. On page 1 it first shows a
 * list cached under a prefix-plus-type key, and the reply goes to CreateRecordsCallback. Select
 * mode switches the adapter's selector manager, the manage and cancel buttons, the delete toolbar
 * and the bottom navigation bar together. selectTab uses the category views without null checks,
 * so initViews must run first.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.network.api.UserDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.view.StoryboardCardSelectorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的创作 Fragment
 */
public class CreationFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SelectionAdapter adapter;
    /**
     * The same list object is assigned to the adapter's items field and passed to its selector
     * manager; loadCreations clears it when starting from page 1.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Page number sent as pageNum, starting at 1. onResume and selectTab reset it to 1, and page 1
     * takes the clear-and-cache path in loadCreations.
     */
    public int pageNum = 1;
    public FrameLayout manageButtonContainer;
    public TextView categoryAll, categorySameStyle, categoryCreate, categoryTextToVideo;
    public TextView categoryAiDrawing, categoryImgToVideo;
    public LinearLayout manageButton, cancelButton;
    public LinearLayout emptyStateView;
    public FrameLayout bottomToolbarContainer;
    public TextView btnDeleteFixed;

    /**
     * 0 requests type 0 with cache prefix CREATION_; any other value requests type 1 with prefix
     * DRAFT_ and highlights the Draft tab.
     */
    public int selectedTab = 0;
    public boolean selectMode = false;
    /**
     * -1 means no filter: creatorTypeId is left out of the request and categoryAll is highlighted.
     * Values 0 to 4 highlight one category view each. A tab change resets it to -1.
     */
    public int creatorType = -1;
    /**
     * Optional. When set, its target view is shown on every select mode toggle, and leaving select
     * mode also queues PostRunnable code 5 for it on the main looper.
     */
    public ActivityActionListener toolbarAnimator;
    /**
     * Keyed by cache prefix plus creatorType, e.g. "CREATION_-1" for the unfiltered creations
     * list. This class only reads it; the prefix is passed to CreateRecordsCallback with each
     * request.
     */
    public final HashMap cachedLists = new HashMap();

    @Override
    public final void preInit() {
    }

    @Override
    public void bindListeners() {
        // Action codes: 10 for All, 0 to 4 for Create, Text to Video, Same Style, AI Drawing and
        // Image to Video, 5 for manage and 6 for cancel. The delete button gets code 7 in
        // initViews.
        if (this.categoryAll != null) {
            this.categoryAll.setOnClickListener(new ManageClickListener(this, 10));
        }
        if (this.categoryCreate != null) {
            this.categoryCreate.setOnClickListener(new ManageClickListener(this, 0));
        }
        if (this.categoryTextToVideo != null) {
            this.categoryTextToVideo.setOnClickListener(new ManageClickListener(this, 1));
        }
        if (this.categorySameStyle != null) {
            this.categorySameStyle.setOnClickListener(new ManageClickListener(this, 2));
        }
        if (this.categoryAiDrawing != null) {
            this.categoryAiDrawing.setOnClickListener(new ManageClickListener(this, 3));
        }
        if (this.categoryImgToVideo != null) {
            this.categoryImgToVideo.setOnClickListener(new ManageClickListener(this, 4));
        }
        if (this.manageButtonContainer != null) {
            this.manageButtonContainer.setOnClickListener(new ManageClickListener(this, 5));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new ManageClickListener(this, 6));
        }
        // getView() is not null-checked, so this must run while the fragment's view exists. The
        // tabs get codes 8 and 9.
        View tabCreation = getView().findViewById(R.id.tab_my_creation_container);
        View tabDraft = getView().findViewById(R.id.tab_draft_container);
        if (tabCreation != null) {
            tabCreation.setOnClickListener(new ManageClickListener(this, 8));
        }
        if (tabDraft != null) {
            tabDraft.setOnClickListener(new ManageClickListener(this, 9));
        }
    }

    @Override
    public void initViews(View v) {
        this.manageButtonContainer = (FrameLayout) v.findViewById(R.id.manage_button_container);
        this.manageButton = (LinearLayout) v.findViewById(R.id.manage_button);
        this.cancelButton = (LinearLayout) v.findViewById(R.id.cancel_button);
        this.recyclerView = (RecyclerView) v.findViewById(R.id.creation_recycler_view);
        this.emptyStateView = (LinearLayout) v.findViewById(R.id.empty_state_view);

        // When the layout has no RecyclerView, all of this setup is skipped and adapter stays
        // null.
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            ArrayList arrayList = this.items;
            Context requireContext = requireContext();
            SelectionAdapter selectionAdapter = new SelectionAdapter();
            selectionAdapter.enabled = true;
            selectionAdapter.items = arrayList;
            selectionAdapter.selectorManager = new StoryboardCardSelectorManager(requireContext);
            selectionAdapter.selectorManager.setCardItems(arrayList);
            this.adapter = selectionAdapter;
            if (!selectionAdapter.enabled) {
                selectionAdapter.enabled = true;
                selectionAdapter.notifyDataSetChanged();
            }
            // Selection changes reach this fragment through CallbackAction code 5, and item clicks
            // through ActivityActionListener code 5.
            this.adapter.selectorManager.setOnSelectionChangedListener(new CallbackAction(this, 5));
            this.recyclerView.addOnScrollListener(new ScrollListener(this));
            SelectionAdapter currentAdapter = this.adapter;
            currentAdapter.itemClickListener = new ActivityActionListener(this, 5);
            this.recyclerView.setAdapter(currentAdapter);
            this.recyclerView.setClipToPadding(false);
        }

        this.categoryAll = (TextView) v.findViewById(R.id.category_all);
        this.categorySameStyle = (TextView) v.findViewById(R.id.category_same_style);
        this.categoryCreate = (TextView) v.findViewById(R.id.category_create);
        this.categoryTextToVideo = (TextView) v.findViewById(R.id.category_text_to_video);
        this.categoryAiDrawing = (TextView) v.findViewById(R.id.category_ai_drawing);
        this.categoryImgToVideo = (TextView) v.findViewById(R.id.category_img_to_video);

        this.bottomToolbarContainer = (FrameLayout) v.findViewById(R.id.bottom_toolbar_container_fixed);
        this.btnDeleteFixed = (TextView) v.findViewById(R.id.btn_delete_fixed);
        // The delete toolbar starts hidden and is only shown by showBottomToolbar(true) when
        // select mode is entered.
        if (this.bottomToolbarContainer != null) {
            this.bottomToolbarContainer.setVisibility(View.GONE);
        }
        if (this.btnDeleteFixed != null) {
            this.btnDeleteFixed.setOnClickListener(new ManageClickListener(this, 7));
        }

        // Runs after the category views are found, because updateTabBackgrounds returns early
        // while any of four of them is null.
        updateTabBackgrounds();
    }

    @Override
    public final void restoreBottomNav() {
        // Resets translationY to 0 as well as visibility, which undoes the offset toggleSelectMode
        // applies when select mode is left.
        View bottomNav = getBottomNavigationView();
        if (bottomNav != null) {
            bottomNav.setVisibility(View.VISIBLE);
            bottomNav.setTranslationY(0.0f);
        }
    }

    public final void updateToolbarPadding(boolean show) {
        View contentLayout = getView().findViewById(R.id.creation_content_layout);
        if (contentLayout == null) {
            return;
        }
        // While the toolbar is shown, bottom padding becomes the navigation bar height from
        // NavigationBarUtils; otherwise it goes back to 0. Left, top and right padding are kept.
        if (show && this.bottomToolbarContainer != null) {
            int navBarHeight = NavigationBarUtils.getNavigationBarHeight(requireActivity());
            contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(),
                    contentLayout.getPaddingRight(), navBarHeight);
        } else {
            contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(),
                    contentLayout.getPaddingRight(), 0);
        }
        contentLayout.requestLayout();
    }

    public final void refreshSelectMode(boolean orientationChanged) {
        // This only ever leaves select mode: toggling while selectMode is true always makes it
        // false, and nothing happens when it is already false.
        if (this.selectMode) {
            toggleSelectMode(orientationChanged);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.creation_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again from page 1, which clears the list and fetches it again.
        this.pageNum = 1;
        loadCreations();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTabTextStyles();
        if (this.bottomToolbarContainer != null) {
            this.bottomToolbarContainer.setVisibility(View.GONE);
            this.bottomToolbarContainer.getVisibility();
            this.bottomToolbarContainer.getWidth();
            this.bottomToolbarContainer.getHeight();
            // A click listener makes the container clickable, so taps on its background go to
            // ErrorClickListener code 0 and are not passed to the views beneath.
            this.bottomToolbarContainer.setOnClickListener(new ErrorClickListener(0));
        }
    }

    public View getBottomNavigationView() {
        // Null when the fragment is detached or the activity has no bottom_navigation view; every
        // caller here checks for null.
        if (getActivity() != null) {
            return getActivity().findViewById(R.id.bottom_navigation);
        }
        return null;
    }

    public final void loadCreations() {
        // Logged-out users get an empty list and the empty state with no request sent; the list is
        // reset and cleared only when the adapter exists.
        boolean isLoggedIn = new UserPreferences(requireContext()).isLoggedIn();
        ArrayList arrayList = this.items;
        if (!isLoggedIn) {
            SelectionAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.setItems(new ArrayList());
                arrayList.clear();
            }
            updateEmptyState();
            return;
        }
        HashMap hashMap = new HashMap();
        String str = "CREATION_";
        if (this.selectedTab == 0) {
            hashMap.put("type", 0);
        } else {
            hashMap.put("type", 1);
            str = "DRAFT_";
        }
        if (this.creatorType != -1) {
            hashMap.put("creatorTypeId", this.creatorType);
        }
        // Page 1 clears the backing list and shows the cached list for this key, or an empty list,
        // while the request runs. For example, selectedTab 1 with creatorType -1 uses key
        // "DRAFT_-1".
        if (this.pageNum == 1) {
            arrayList.clear();
            if (this.cachedLists.get(CommonUtils.newBuilder(str).append(this.creatorType).toString()) != null) {
                this.adapter.setItems((List) this.cachedLists.get(CommonUtils.newBuilder(str).append(this.creatorType).toString()));
            } else {
                this.adapter.setItems((List) new ArrayList());
            }
        }
        // Asks for 20 records per page; the reply is handled by CreateRecordsCallback together
        // with the cache prefix.
        hashMap.put("pageNum", this.pageNum);
        hashMap.put("pageSize", 20);
        NetworkManager.getIns().createService(UserDataApi.class).myCreateRecord(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(hashMap))).enqueue(new CreateRecordsCallback(this, str));
    }

    public boolean handleBackPress() {
        // Returns true when the back press was used to leave select mode. Otherwise it restores
        // the bottom navigation bar and returns false, so the caller handles the press.
        if (this.selectMode) {
            refreshSelectMode(true);
            return true;
        }
        restoreBottomNav();
        return false;
    }

    public final void showBottomToolbar(boolean isEdit) {
        if (this.bottomToolbarContainer != null) {
            this.bottomToolbarContainer.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // bringChildToFront reorders the parent's children so the toolbar is drawn above its
            // siblings, and invalidate asks for a redraw after the reorder.
            if (isEdit && (this.bottomToolbarContainer.getParent() instanceof ViewGroup)) {
                ViewGroup parentView = (ViewGroup) this.bottomToolbarContainer.getParent();
                parentView.bringChildToFront(this.bottomToolbarContainer);
                parentView.invalidate();
            }
            updateToolbarPadding(isEdit);
        }
    }

    public final void selectTab(int tabIndex) {
        this.pageNum = 1;
        // Tab 0 shows the three extra category views, and any other index hides them. An index
        // other than 0 or 1 then returns with only pageNum reset and the views hidden.
        if (tabIndex == 0) {
            this.categoryTextToVideo.setVisibility(View.VISIBLE);
            this.categoryAiDrawing.setVisibility(View.VISIBLE);
            this.categoryImgToVideo.setVisibility(View.VISIBLE);
        } else {
            this.categoryTextToVideo.setVisibility(View.GONE);
            this.categoryAiDrawing.setVisibility(View.GONE);
            this.categoryImgToVideo.setVisibility(View.GONE);
        }

        if (tabIndex != 0 && tabIndex != 1) {
            return;
        }
        // Switching tabs while selecting leaves select mode first.
        if (this.selectedTab != tabIndex && this.selectMode) {
            refreshSelectMode(true);
        }
        boolean changed = this.selectedTab != tabIndex;
        this.selectedTab = tabIndex;
        // A tab change clears the creator filter and its highlight. Reselecting the same tab keeps
        // the filter but still reloads from page 1.
        if (changed) {
            this.creatorType = -1;
            updateTabBackgrounds();
        }
        updateTabTextStyles();
        loadCreations();
    }

    /**
     * Flips selectMode and sets the manage and cancel buttons, the selector manager and the bottom
     * navigation bar to match. Entering select mode shows the delete toolbar. Leaving hides it
     * only when orientationChanged is true; handleBackPress and selectTab both pass true.
     */
    public final void toggleSelectMode(boolean orientationChanged) {
        this.selectMode = !this.selectMode;
        boolean enterSelectMode = this.selectMode;
        if (enterSelectMode) {
            if (this.manageButton != null) {
                this.manageButton.setVisibility(View.GONE);
            }
            if (this.cancelButton != null) {
                this.cancelButton.setVisibility(View.VISIBLE);
            }
            if (this.adapter != null) {
                SelectionAdapter currentAdapter = this.adapter;
                if (currentAdapter.selectorManager != null) {
                    currentAdapter.selectorManager.setSelectMode(true);
                    currentAdapter.notifyDataSetChanged();
                }
                // Every selection is cleared on entering select mode, and again on leaving it.
                this.adapter.selectorManager.deselectAll();
            }
            View bottomNav = getBottomNavigationView();
            if (bottomNav != null) {
                bottomNav.setVisibility(View.VISIBLE);
                // The bar stays visible, and PostRunnable code 3 is queued on it with post.
                bottomNav.post(new PostRunnable(bottomNav, 3));
            }
            if (this.bottomToolbarContainer != null) {
                showBottomToolbar(true);
                this.bottomToolbarContainer.getVisibility();
                this.bottomToolbarContainer.getWidth();
                this.bottomToolbarContainer.getHeight();
            }
        } else {
            if (this.manageButton != null) {
                this.manageButton.setVisibility(View.VISIBLE);
            }
            if (this.cancelButton != null) {
                this.cancelButton.setVisibility(View.GONE);
            }
            if (this.adapter != null) {
                SelectionAdapter currentAdapter = this.adapter;
                if (currentAdapter.selectorManager != null) {
                    currentAdapter.selectorManager.setSelectMode(false);
                    currentAdapter.notifyDataSetChanged();
                }
                this.adapter.selectorManager.deselectAll();
            }
            if (orientationChanged && this.bottomToolbarContainer != null) {
                showBottomToolbar(false);
            }
            View bottomNav2 = getBottomNavigationView();
            if (bottomNav2 != null) {
                bottomNav2.setVisibility(View.VISIBLE);
                // Leaving select mode first moves the bar down by its own height, then queues
                // PostRunnable code 4 on it.
                bottomNav2.setTranslationY((float) bottomNav2.getHeight());
                bottomNav2.post(new PostRunnable(bottomNav2, 4));
            }
        }
        if (this.toolbarAnimator != null) {
            boolean inSelectMode = this.selectMode;
            View target = (View) this.toolbarAnimator.target;
            if (inSelectMode) {
                target.setVisibility(View.VISIBLE);
                return;
            }
            target.setVisibility(View.VISIBLE);
            // Even with a zero delay, the runnable waits until the current main-thread message has
            // finished.
            new Handler(Looper.getMainLooper()).postDelayed(new PostRunnable(target, 5), 0L);
        }
    }

    public final void updateTabBackgrounds() {
        // Returns when any of these four views is missing. Otherwise every category is reset to
        // normal and the one matching creatorType is marked selected: 0 AI Drawing, 1 Image to
        // Video, 2 Text to Video, 3 Create, 4 Same Style, and -1 All. Any other value leaves none
        // selected.
        if (this.categoryAll == null || this.categorySameStyle == null
                || this.categoryAiDrawing == null || this.categoryImgToVideo == null) {
            return;
        }
        this.categoryAll.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        this.categorySameStyle.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        this.categoryAiDrawing.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        this.categoryImgToVideo.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        this.categoryCreate.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        this.categoryTextToVideo.setBackgroundResource(R.drawable.bg_profile_tab_normal);
        if (this.creatorType != -1) {
            if (this.creatorType == 0) {
                this.categoryAiDrawing.setBackgroundResource(R.drawable.bg_profile_tab_selected);
            } else if (this.creatorType == 1) {
                this.categoryImgToVideo.setBackgroundResource(R.drawable.bg_profile_tab_selected);
            } else if (this.creatorType == 2) {
                this.categoryTextToVideo.setBackgroundResource(R.drawable.bg_profile_tab_selected);
            } else if (this.creatorType == 3) {
                this.categoryCreate.setBackgroundResource(R.drawable.bg_profile_tab_selected);
            } else if (this.creatorType == 4) {
                this.categorySameStyle.setBackgroundResource(R.drawable.bg_profile_tab_selected);
            }
        } else {
            this.categoryAll.setBackgroundResource(R.drawable.bg_profile_tab_selected);
        }
    }

    public final void updateEmptyState() {
        // The empty state is shown when there is no adapter or the backing items list is empty.
        boolean shouldShowEmpty = this.adapter == null || this.items == null || this.items.isEmpty();
        if (this.recyclerView == null || this.emptyStateView == null) {
            return;
        }
        if (shouldShowEmpty) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyStateView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyStateView.setVisibility(View.GONE);
        }
    }

    public final void updateTabTextStyles() {
        TextView tvMyCreation = (TextView) getView().findViewById(R.id.tab_my_creation);
        TextView tvDraft = (TextView) getView().findViewById(R.id.tab_draft);
        View indicatorCreation = getView().findViewById(R.id.tab_my_creation_indicator);
        View indicatorDraft = getView().findViewById(R.id.tab_draft_indicator);

        if (tvMyCreation == null || tvDraft == null || indicatorCreation == null || indicatorDraft == null) {
            return;
        }

        // -1 is opaque white as an ARGB int. Unselected text is white at alpha 115 of 255, about
        // 45% opacity, and setTextSize(float) uses sp, so the sizes are 17sp and 15sp.
        int selectedColor = -1;
        final int unselectedColor = Color.argb(115, 255, 255, 255);
        final float selectedSize = 17.0f;
        final float unselectedSize = 15.0f;

        tvMyCreation.setTextColor(unselectedColor);
        tvMyCreation.setTextSize(unselectedSize);
        tvDraft.setTextColor(unselectedColor);
        tvDraft.setTextSize(unselectedSize);
        indicatorCreation.setVisibility(View.INVISIBLE);
        indicatorDraft.setVisibility(View.INVISIBLE);

        // Both tabs are first reset to unselected, then one is restyled, so any selectedTab other
        // than 0 highlights Draft.
        if (this.selectedTab == 0) {
            tvMyCreation.setTextColor(selectedColor);
            tvMyCreation.setTextSize(selectedSize);
            indicatorCreation.setVisibility(View.VISIBLE);
        } else {
            tvDraft.setTextColor(selectedColor);
            tvDraft.setTextSize(selectedSize);
            indicatorDraft.setVisibility(View.VISIBLE);
        }
    }
}
