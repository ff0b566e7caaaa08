/*
 * Runnable that acts on a SmartDragLayout, chosen by kind. Kind 0 passes the offset from the
 * current scroll to the layout's i value into SmartDragLayout.a with true, then sets g to 3. Any
 * other kind calls abortAnimation on b, passes the offset back to scroll 0 with false, then sets g
 * to 4.
 */
package com.garlario.flash.obfuscated;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class SmartDragRunnable implements Runnable {
    public final int kind;
    public final SmartDragLayout layout;

    public SmartDragRunnable(SmartDragLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SmartDragLayout smartDragLayout = this.layout;
                int targetY = smartDragLayout.i;
                // The offset is the target minus the current scroll: with i at 300 and scrollY at
                // 120, a receives 180.
                SmartDragLayout.a(smartDragLayout, targetY - smartDragLayout.getScrollY(), true);
                smartDragLayout.g = 3;
                return;
            default:
                SmartDragLayout dragLayout = this.layout;
                int scrollY = 0;
                dragLayout.b.abortAnimation();
                // With scrollY at 120, a receives -120.
                SmartDragLayout.a(dragLayout, scrollY - dragLayout.getScrollY(), false);
                dragLayout.g = 4;
                return;
        }
    }
}
