/*
 * Describes one voice option: the actor, the reference text that goes with it and the audio URL,
 * all plain strings with getters and setters.
 */
package com.garlario.flashai.model.common;

public class VoiceBean{

    private String voiceActor;

    /**
     * Kept beside the URL, and nothing here checks that the text and the audio match.
     */
    private String voiceReferenceText;

    private String voiceUrl;

    public String getVoiceActor() {
        return voiceActor;
    }

    public String getVoiceReferenceText() {
        return voiceReferenceText;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceActor(String voiceActor) {
        this.voiceActor = voiceActor;
    }

    public void setVoiceReferenceText(String voiceReferenceText) {
        this.voiceReferenceText = voiceReferenceText;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
