/*
 * Fetches an OAID and a tracking-limit flag from a service in the com.hihonor.id package, bound
 * through an explicit intent. createProvider builds that intent, runs a FrameworkBlurEffect
 * service fetch with an ActivityActionListener built from this provider, and then copies whatever
 * the two holder fields contain into a fresh IdResult.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;

public final class HonorOaidProvider extends IntentBasedProvider {
    public final OaIdCallback oaidHolder;
    public final OaIdLimitListener trackingLimitHolder;

    public HonorOaidProvider() {
        super("com.hihonor.id");
        OaIdCallback holder = new OaIdCallback();
        // Defaults that createProvider returns unchanged if the fetch never writes to the holders.
        holder.oaId = "";
        oaidHolder = holder;
        OaIdLimitListener limitHolder = new OaIdLimitListener();
        limitHolder.idLimitState = false;
        trackingLimitHolder = limitHolder;
    }

    @Override
    public final Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.HnOaIdService");
        intent.setPackage("com.hihonor.id");
        return intent;
    }

    @Override
    public final AidlInterfaceProxy getCallParams() {
        // Built with the same arguments as the listener passed to the fetch in createProvider.
        return new ActivityActionListener(this, 26);
    }

    @Override
    public final IdResult createProvider(Context context) {
        IdResult result = new IdResult();
        try {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.id.HnOaIdService");
            intent.setPackage("com.hihonor.id");
            OaIdCallback oaidHolder = this.oaidHolder;
            new FrameworkBlurEffect(
                    context,
                    intent,
                    new ActivityActionListener(this, 26)
            ).fetchViaService();
            // Read only after fetchViaService returns, so the result holds whatever the holders
            // contain at that moment.
            result.oaid = oaidHolder.oaId;
            result.limited = trackingLimitHolder.idLimitState;
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }
}
