// Stand-in for Tencent's real-time audio/video cloud (com.tencent.trtc): records what it was asked to show.
package com.tencent.trtc;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/** The audio/video room: nothing is captured or sent, the views asked for are kept. */
public class TRTCCloud {

    /** The view the local camera previews in, or null when stopped. */
    public TXCloudVideoView localPreview;
    public boolean localAudio;
    /** Remote user id to the view its video is shown in. */
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = view;
    }

    public void stopLocalPreview() {
        localPreview = null;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    /**
     * Does nothing here; TRTC sets how the user's video fills its view.
     */
    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void stopRemoteSubStreamView(String userId) {
    }
}
