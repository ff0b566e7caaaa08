/* Stand-in for XPopup's ImageViewerPopupView (com.lxj:xpopup, served by no reachable registry). */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    /** The pager. */
    public View p;
    /** The images shown. */
    public List w = new ArrayList();
    /** The current page. */
    public int x;

    public ImageViewerPopupView(Context context) {
        super(context);
        p = this;
    }

    public int getRealPosition() {
        return x;
    }

    /** Shows the current page's state; the stand-in lays it out again. */
    public void p() {
        requestLayout();
    }
}
