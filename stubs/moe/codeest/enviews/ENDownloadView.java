// Stand-in for ENViews' ENDownloadView (moe.codeest.enviews, not served): the members the app's
// ViewAnimatorListener touches. a is the animation state; a(view) moves the view on to that state.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    public int a;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(ENDownloadView view) {
        view.invalidate();
    }
}
