/*
 * A codec selector that passes the MIME type and the secure and tunneling flags straight to
 * MediaCodecUtil.getDecoderInfos. It returns that decoder list unchanged and lets query failures
 * propagate.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

public final class DefaultMediaCodecSelector implements MediaCodecSelector {
    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecSelector
    public final List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        List decoderInfos;
        decoderInfos = MediaCodecUtil.getDecoderInfos(str, z, z2);
        return decoderInfos;
    }
}
