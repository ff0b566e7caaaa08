/*
 * One click listener for the creations fragment, where the constructor's mode picks the action.
 * Modes 0 to 4 and the default each choose a creator-type filter: 0 maps to 3, 1 to 2, 2 to 4, 3
 * to 0, 4 to 1, and any other mode to -1. Modes 5 and 6 enter select mode, mode 7 asks to delete
 * the selected items, and modes 8 and 9 switch between tabs 0 and 1. Each filter change sets
 * creatorType, redraws the tab backgrounds, and reloads from page 1.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.Toast;

import java.util.List;

public final class ManageClickListener implements View.OnClickListener {
    public final int mode;
    public final CreationFragment owner;

    public ManageClickListener(CreationFragment creationFragment, int i) {
        this.mode = i;
        owner = creationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreationFragment creationFragment = this.owner;
        switch (mode) {
            case 0:
                // Tapping the filter that is already active does nothing, which avoids an extra
                // reload.
                if (creationFragment.creatorType != 3) {
                    creationFragment.creatorType = 3;
                    creationFragment.updateTabBackgrounds();
                    // The page is reset to 1 before the reload starts, so the list restarts from
                    // the first page rather than continuing a previous paging position.
                    creationFragment.pageNum = 1;
                    creationFragment.loadCreations();
                    return;
                }
                return;
            case 1:
                if (creationFragment.creatorType != 2) {
                    creationFragment.creatorType = 2;
                    creationFragment.updateTabBackgrounds();
                    creationFragment.pageNum = 1;
                    creationFragment.loadCreations();
                    return;
                }
                return;
            case 2:
                if (creationFragment.creatorType != 4) {
                    creationFragment.creatorType = 4;
                    creationFragment.updateTabBackgrounds();
                    creationFragment.pageNum = 1;
                    creationFragment.loadCreations();
                    return;
                }
                return;
            case 3:
                if (creationFragment.creatorType != 0) {
                    creationFragment.creatorType = 0;
                    creationFragment.updateTabBackgrounds();
                    creationFragment.pageNum = 1;
                    creationFragment.loadCreations();
                    return;
                }
                return;
            case 4:
                if (creationFragment.creatorType != 1) {
                    creationFragment.creatorType = 1;
                    creationFragment.updateTabBackgrounds();
                    creationFragment.pageNum = 1;
                    creationFragment.loadCreations();
                    return;
                }
                return;
            case 5:
                // Modes 5 and 6 do the same thing, so two different controls can both enter select
                // mode.
                creationFragment.toggleSelectMode(true);
                return;
            case 6:
                creationFragment.toggleSelectMode(true);
                return;
            case 7:
                SelectionAdapter eRC721Fragment = creationFragment.adapter;
                // Before the adapter exists, a delete click does nothing.
                if (eRC721Fragment != null) {
                    List selectedItems = eRC721Fragment.selectorManager.getSelectedItems();
                    // With nothing selected, a toast is shown instead of the dialog.
                    // requireContext throws if the fragment is not attached.
                    if (selectedItems.isEmpty()) {
                        Toast.makeText(creationFragment.requireContext(), "请选择要删除的内容", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The message includes the selection count. For example, 3 selected items
                        // put 3 into the text. The same list is passed to OpenIdRequestTask with
                        // mode 2, which the dialog receives as its action.
                        ConfirmDialogFragment.show(creationFragment.requireActivity(), "删除确认", "确定要删除选中的 " + selectedItems.size() + " 个项目吗？", new OpenIdRequestTask(2, creationFragment, selectedItems));
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                // Re-selecting the current tab does nothing.
                if (creationFragment.selectedTab != 0) {
                    // While select mode is on, refreshSelectMode(true) runs before the tab
                    // changes.
                    if (creationFragment.selectMode) {
                        creationFragment.refreshSelectMode(true);
                    }
                    creationFragment.selectTab(0);
                    creationFragment.updateTabTextStyles();
                    return;
                }
                return;
            case 9:
                if (creationFragment.selectedTab != 1) {
                    if (creationFragment.selectMode) {
                        creationFragment.refreshSelectMode(true);
                    }
                    creationFragment.selectTab(1);
                    creationFragment.updateTabTextStyles();
                    return;
                }
                return;
            default:
                // Any mode above 9 lands here and selects the -1 filter with the same reload steps
                // as the other filters.
                if (creationFragment.creatorType != -1) {
                    creationFragment.creatorType = -1;
                    creationFragment.updateTabBackgrounds();
                    creationFragment.pageNum = 1;
                    creationFragment.loadCreations();
                    return;
                }
                return;
        }
    }
}
