// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by the registry): a VideoView with
// the members the app calls, under the library's names.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class StandardGSYVideoPlayer extends VideoView {
    private String url;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the address to play; cacheWithPlay and title are not used here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        setVideoPath(url);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void startPlayLogic() {
        start();
    }

    public void onVideoPause() {
        pause();
    }

    public void onVideoResume() {
        resume();
    }

    public void release() {
        stopPlayback();
    }
}
