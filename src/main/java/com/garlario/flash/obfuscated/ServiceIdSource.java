/*
 * Builds the explicit intent that reaches one vendor's device-id service inside the package given
 * at construction, and picks the matching AidlInterfaceProxy for it. Both methods switch on kind
 * in the same order, so the intent and the call object always belong to the same vendor.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;

/**
 * Reads the OAID from a vendor id service bound by intent. The kind picks the service:
 * 0 ASUS, 1 MSA, 2 ZUI, 3 Samsung.
 */
public final class ServiceIdSource extends IntentBasedProvider {
    /**
     * Kinds 0 to 2 have their own cases. Kind 3 and any other value, such as 7 or -1, fall to the
     * default and are treated as Samsung.
     */
    public final int kind;

    public ServiceIdSource(String packageName, int kind) {
        super(packageName);
        this.kind = kind;
    }

    @Override
    public final Intent buildIntent(Context context) {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
                // setClassName takes this.action as the package name of the component, so the
                // intent is explicit and names one service.
                intent.setClassName(this.action, "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
                return intent;
            }
            case 1: {
                Intent intent = new Intent("com.bun.msa.action.bindto.service");
                intent.setClassName(this.action, "com.mdid.msa.service.MsaIdService");
                return intent;
            }
            case 2: {
                // The ZUI and Samsung intents carry no action; the class name alone picks the
                // service.
                Intent intent = new Intent();
                intent.setClassName(this.action, "com.zui.deviceidservice.DeviceidService");
                return intent;
            }
            default: {
                Intent intent = new Intent();
                intent.setClassName(this.action, "com.samsung.android.deviceidservice.DeviceIdService");
                return intent;
            }
        }
    }

    @Override
    public final AidlInterfaceProxy getCallParams() {
        switch (this.kind) {
            case 0:
                return new IdProviderAdapter(26);
            case 1:
                return new IdProviderAdapter(1);
            case 2:
                return new DeviceIdProvider(3);
            default:
                return new DeviceIdProvider(0);
        }
    }
}
