/*
 * Holder for one background-music track: its id, name, cover, audio URL and duration as strings,
 * plus a mutable play status that the UI can flip, with getters and setters and no logic.
 */
package com.garlario.flashai.model.common;

public class BgmBean{

    private String bgmCover;

    private String bgmId;

    private String bgmName;

    private String bgmUrl;

    /**
     * Duration is text, not a number, so no unit or format is enforced.
     */
    private String duration;

    /**
     * This is the only field with an initial value, and the setter stores any string unchecked.
     */
    private String playStatus = "stop";//默认是stop

    public String getBgmCover() {
        return bgmCover;
    }

    public String getBgmId() {
        return bgmId;
    }

    public String getBgmName() {
        return bgmName;
    }

    public String getBgmUrl() {
        return bgmUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setBgmCover(String bgmCover) {
        this.bgmCover = bgmCover;
    }

    public void setBgmId(String bgmId) {
        this.bgmId = bgmId;
    }

    public void setBgmName(String bgmName) {
        this.bgmName = bgmName;
    }

    public void setBgmUrl(String bgmUrl) {
        this.bgmUrl = bgmUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }
}
