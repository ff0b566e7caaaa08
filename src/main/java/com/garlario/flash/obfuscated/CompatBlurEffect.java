/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur and keeps the context, script and two
 * allocations alive between calls. applyEffect creates the context and a four-channel 8-bit blur
 * script on first use, then sets the radius and rebuilds both allocations for the given bitmap.
 * mergeBitmaps copies a bitmap in, runs the blur and copies the result out, so it needs a
 * successful applyEffect first. release destroys and nulls all four resources, after which
 * applyEffect starts over.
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

/**
 * Performs the same blur steps as RenderScriptBlurrer (the support-library variant; the classes are
 * android.renderscript, which has the same API).
 */
public final class CompatBlurEffect implements BitmapEffect {
    /**
     * Shared by every instance; null means not yet determined, and it stays null as long as every
     * failure so far came with a null context.
     */
    public static Boolean debuggable;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public RenderScript renderScript;

    @Override
    public final void mergeBitmaps(Bitmap bitmap, Bitmap outputBitmap) {
        // The bitmap must match the size and config of the one last given to applyEffect, because
        // both allocations were typed from it.
        this.inputAllocation.copyFrom(bitmap);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(outputBitmap);
    }

    @Override
    public final boolean applyEffect(Context context, Bitmap bitmap, float radius) {
        // Only the first call, or the first after release, builds the context and script; later
        // calls reuse them and only reset the radius and allocations.
        if (this.renderScript == null) {
            try {
                RenderScript createdScript = RenderScript.create(context);
                this.renderScript = createdScript;
                this.blurScript = ScriptIntrinsicBlur.create(createdScript, Element.U8_4(createdScript));
            } catch (RSRuntimeException e) {
                if (debuggable == null && context != null) {
                    // Debuggable builds rethrow; others release and return false.
                    debuggable = Boolean.valueOf((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
                // Comparing by reference with Boolean.TRUE works because Boolean.valueOf returns
                // the shared instances; a cache that is still null counts as not debuggable, so
                // the error is swallowed.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }
                // If the context was created but the script failed, release destroys that partial
                // context so that the next call retries from scratch.
                release();
                return false;
            }
        }
        this.blurScript.setRadius(radius);
        // The previous bitmap's native buffers are destroyed before new ones are made, so each
        // call holds only one input and output pair.
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        // The output allocation below matches the input's type.
        Allocation createdInput = Allocation.createFromBitmap(this.renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        this.inputAllocation = createdInput;
        // Giving the output the input's type gives it the same width, height and element, which
        // forEach requires.
        this.outputAllocation = Allocation.createTyped(this.renderScript, createdInput.getType());
        return true;
    }

    @Override
    public final void release() {
        // Allocations and the script are destroyed before the context they belong to, and the null
        // checks let release be called repeatedly.
        Allocation allocation = this.inputAllocation;
        if (allocation != null) {
            allocation.destroy();
            this.inputAllocation = null;
        }
        Allocation output = this.outputAllocation;
        if (output != null) {
            output.destroy();
            this.outputAllocation = null;
        }
        ScriptIntrinsicBlur scriptIntrinsicBlur = this.blurScript;
        if (scriptIntrinsicBlur != null) {
            scriptIntrinsicBlur.destroy();
            this.blurScript = null;
        }
        RenderScript renderScript = this.renderScript;
        if (renderScript != null) {
            renderScript.destroy();
            this.renderScript = null;
        }
    }
}
