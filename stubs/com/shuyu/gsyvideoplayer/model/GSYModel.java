// Stand-in for GSYVideoPlayer's GSYModel (not served): what the app's VideoPlayer hands to the player manager
// in the prepare message (Message.obj).
package com.shuyu.gsyvideoplayer.model;

public class GSYModel {
    public final String url;
    public final boolean looping;

    public GSYModel(String url, boolean looping) {
        this.url = url;
        this.looping = looping;
    }
}
