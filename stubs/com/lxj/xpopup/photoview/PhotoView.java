/* Stand-in for XPopup's PhotoView (com.lxj:xpopup, served by no reachable registry): an image view that PhotoViewAttacher scales. */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
