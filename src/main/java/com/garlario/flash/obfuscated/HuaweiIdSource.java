package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;

/**
 * Reads the OAID from the Huawei open device identifier service, bound by intent. Whether the
 * service package is installed is found out once.
 */
public final class HuaweiIdSource extends IntentBasedProvider {
    public static final SdkProbeTask availability = new SdkProbeTask(1);

    public HuaweiIdSource() {
        super("com.huawei.hwid");
    }

    @Override
    public final Intent buildIntent(Context context) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        return intent;
    }

    @Override
    public final AidlInterfaceProxy getCallParams() {
        return new DeviceIdProvider(1);
    }
}
