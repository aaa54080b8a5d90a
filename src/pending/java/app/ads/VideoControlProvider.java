/*
 * Interface for objects that expose a VideoController through one getter.
 */
package app.ads;

import app.ads.video.VideoController;

public interface VideoControlProvider {
    VideoController getVideoController();
}
