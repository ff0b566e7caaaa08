/*
 * Blurs bitmaps with RenderScript's ScriptIntrinsicBlur. applyEffect prepares a blur: it creates
 * the context and script on first use, sets the radius, and rebuilds both allocations for the
 * given bitmap. mergeBitmaps then copies its first bitmap in, runs the blur and writes the result
 * into the second bitmap. release destroys every native object, after which applyEffect starts
 * over.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class RenderScriptBlurrer implements BitmapEffect
{
    /**
     * Cached for the process the first time creation fails with a non-null context; while it stays
     * null, it counts as not debuggable.
     */
    public static Boolean debuggable;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public RenderScript renderScript;

    @Override
    public final void mergeBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
        // Both bitmaps must match the type that the allocations were built with in the last
        // applyEffect.
        this.inputAllocation.copyFrom(bitmap);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(bitmap2);
    }

    @Override
    public final boolean applyEffect(final Context context, final Bitmap bitmap, final float radius) {
        if (this.renderScript == null) {
            try {
                this.renderScript = RenderScript.create(context);
                this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
            }
            catch (RSRuntimeException ex) {
                // Debuggable builds rethrow; release builds fall back silently
                if (RenderScriptBlurrer.debuggable == null && context != null) {
                    RenderScriptBlurrer.debuggable = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0x0);
                }
                // Boxing a boolean yields the canonical Boolean.TRUE or Boolean.FALSE, so this
                // identity test holds.
                if (RenderScriptBlurrer.debuggable == Boolean.TRUE) {
                    throw ex;
                }
                // Frees whatever was created before the failure and reports that no blur is
                // available.
                this.release();
                return false;
            }
        }
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25; other values make setRadius
        // throw.
        this.blurScript.setRadius(radius);
        // Earlier allocations are destroyed before new ones are made, so their native memory is
        // not held.
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        this.inputAllocation = Allocation.createFromBitmap(this.renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output allocation copies the input's type, so the destination bitmap must have the
        // same size and format.
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        return true;
    }

    @Override
    public final void release() {
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        if (this.blurScript != null) {
            this.blurScript.destroy();
            this.blurScript = null;
        }
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
        }
    }
}
