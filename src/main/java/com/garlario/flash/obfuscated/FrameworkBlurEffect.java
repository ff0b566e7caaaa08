/*
 * Serves two roles through four untyped fields whose contents depend on the constructor used. With
 * the three-argument constructor it binds to the service named by the Intent, waits on a one-count
 * latch that is handed to a LatchServiceConnection, passes the connection's binder to the proxy's
 * invokeRemote and unbinds, returning null on failure. With the no-argument constructor it runs
 * the same RenderScript blur steps as CompatBlurEffect, keeping the context, script and
 * allocations in those same fields. Each path casts the fields to its own types, so one instance
 * serves only one path.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.concurrent.CountDownLatch;

public final class FrameworkBlurEffect implements BitmapEffect {
    /**
     * Caches whether the app is debuggable across all instances; it stays null until a failure
     * arrives with a non-null context.
     */
    public static Boolean debuggable;
    /**
     * On the service path these hold the Context, Intent, proxy and latch in this order; on the
     * blur path they hold the output Allocation, the script, the input Allocation and the
     * RenderScript.
     */
    public Object outputHandle;
    public Object blurHandle;
    public Object inputHandle;
    public Object renderScriptHandle;

    public FrameworkBlurEffect(Context context, Intent intent, AidlInterfaceProxy aidlInterfaceProxy) {
        this.outputHandle = context;
        this.blurHandle = intent;
        this.inputHandle = aidlInterfaceProxy;
        // With a count of one, a single countDown releases await; the latch is made once per
        // instance, so after it opens, later awaits on it return at once.
        this.renderScriptHandle = new CountDownLatch(1);
    }

    // Binds the service, waits until it is connected, queries it and unbinds again.
    public Object fetchViaService() {
        // On an instance built with the no-argument constructor the context is null, so
        // bindService throws a NullPointerException, which the outer catch turns into a null
        // result.
        Context context = (Context) this.outputHandle;
        AidlInterfaceProxy aidlInterfaceProxy = (AidlInterfaceProxy) this.inputHandle;
        CountDownLatch countDownLatch = (CountDownLatch) this.renderScriptHandle;
        LatchServiceConnection connection;
        try {
            connection = new LatchServiceConnection(countDownLatch, aidlInterfaceProxy);
            // If the bind fails, null is returned and no unbind is attempted.
            if (!context.bindService((Intent) this.blurHandle, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            try {
                // Blocks with no timeout until the latch is counted down.
                countDownLatch.await();
            } catch (InterruptedException interrupted) {
                // Unbinds before rethrowing, and the outer catch then turns the rethrown interrupt
                // into a null result.
                context.unbindService(connection);
                throw interrupted;
            }
        } catch (Throwable throwable) {
            // The message is read and discarded, so every failure before the remote call ends as a
            // plain null.
            throwable.getMessage();
            return null;
        }
        Object result;
        try {
            // The binder is read only after the latch opens.
            result = aidlInterfaceProxy.invokeRemote(connection.binder);
        } catch (Throwable throwable) {
            // If the remote call fails, the finally still attempts the unbind, any unbind error is
            // swallowed, and null is returned.
            try {
                throwable.getMessage();
            } finally {
                try {
                    context.unbindService(connection);
                } catch (Throwable unbindError) {
                    unbindError.getMessage();
                }
            }
            return null;
        }
        try {
            // A failed unbind here does not lose the result that has already been obtained.
            context.unbindService(connection);
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
        return result;
    }

    /**
     * Needs a successful applyEffect on a no-argument instance first; otherwise the casts or null
     * allocations fail.
     */
    @Override
    public void mergeBitmaps(Bitmap bitmap, Bitmap outputBitmap) {
        ((Allocation) this.inputHandle).copyFrom(bitmap);
        ((ScriptIntrinsicBlur) this.blurHandle).setInput((Allocation) this.inputHandle);
        ((ScriptIntrinsicBlur) this.blurHandle).forEach((Allocation) this.outputHandle);
        ((Allocation) this.outputHandle).copyTo(outputBitmap);
    }

    @Override
    public boolean applyEffect(Context context, Bitmap bitmap, float radius) {
        RenderScript renderScript = (RenderScript) this.renderScriptHandle;
        // The handle is null only on a no-argument instance before first use or after release; on
        // a service-path instance it holds the latch, so the cast above throws a
        // ClassCastException.
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                this.renderScriptHandle = renderScript;
                this.blurHandle = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                if (debuggable == null && context != null) {
                    // Debuggable builds rethrow the error, while others release any partial state
                    // and return false.
                    debuggable = Boolean.valueOf((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
                // Boolean.valueOf gives shared instances, so this reference test holds; an unknown
                // (null) state counts as not debuggable.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }
                release();
                return false;
            }
        }
        ((ScriptIntrinsicBlur) this.blurHandle).setRadius(radius);
        // The output allocation below is given this one's type, so the input and output match in
        // size and element.
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        this.inputHandle = inputAllocation;
        this.outputHandle = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    @Override
    public void release() {
        // Allocations and the script go before the RenderScript that created them, and the null
        // checks make repeated calls harmless.
        Allocation inputAllocation = (Allocation) this.inputHandle;
        if (inputAllocation != null) {
            inputAllocation.destroy();
            this.inputHandle = null;
        }
        Allocation outputAllocation = (Allocation) this.outputHandle;
        if (outputAllocation != null) {
            outputAllocation.destroy();
            this.outputHandle = null;
        }
        ScriptIntrinsicBlur scriptIntrinsicBlur = (ScriptIntrinsicBlur) this.blurHandle;
        if (scriptIntrinsicBlur != null) {
            scriptIntrinsicBlur.destroy();
            this.blurHandle = null;
        }
        RenderScript renderScript = (RenderScript) this.renderScriptHandle;
        if (renderScript != null) {
            renderScript.destroy();
            this.renderScriptHandle = null;
        }
    }

    /**
     * Leaves every handle null, which the blur path needs so that applyEffect creates the
     * RenderScript context on its first call.
     */
    public FrameworkBlurEffect() {
    }
}
