/*
 * Packs several unrelated deferred actions into one Runnable. The kind field picks the branch that
 * run executes, and the two Object fields are cast to whatever that branch expects, so a
 * mismatched kind and argument pair fails with ClassCastException only when run is called. The
 * branches store or remove a listener's upload entry, deliver the subject to a transaction helper
 * with an enabled flag, complete a PendingTask from a Callable, and propagate cancellation between
 * futures. Others report media track metadata, finish ad view setup, forward a status detail, call
 * into a tracker after waiting on a lock, and relay a Bundle. Two global settings flags gate parts
 * of the media and ad view branches.
 */
package app.holder;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.ads.DC;
import com.google.android.gms.internal.ads.Ll;
import com.google.android.gms.internal.ads.NE;
import com.google.android.gms.internal.ads.Pl;
import com.google.android.gms.internal.ads.QW;
import com.google.android.gms.internal.ads.T8;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.az;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.kk;
import com.google.android.gms.internal.ads.oV;
import com.google.android.gms.internal.ads.sW;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import adsclient.ClientSettings;
import adsclient.ListenerBinding;
import adsclient.StatusDetail;
import adsruntime.RuntimeServices;
import future.ObservableFuture;
import gmscommon.Checks;
import relay.BundleRelay;
import tasks.PendingTask;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AdTaskRunnable implements Runnable {
    /**
     * First operand of run, cast per branch: for example a TouchListener for kind 0, the
     * PendingTask for kind 2 and the MediaPlayer for kind 4.
     */
    public final Object subject;
    public final Object target;
    /**
     * Selects the branch in run; kinds 0 to 7 have their own case and any other value takes the
     * default Bundle relay.
     */
    public final int kind;

    /**
     * The argument order here is kind, subject, target; the other constructor takes target first.
     */
    public AdTaskRunnable(int kind, Object subject, Object target, boolean flag) {
        this.kind = kind;
        this.subject = subject;
        this.target = target;
    }

    @Override
    public final void run() {
        int i;
        switch (this.kind) {
            case 0:
                // The container is initialized before any lookup. The listener's appId is
                // null-checked and used to find its batch, and nothing happens in either path when
                // no batch matches.
                AppContainer appContainer = ((ContainerOwner) this.target).container;
                appContainer.ensureInitialized();
                TouchListener listener = (TouchListener) this.subject;
                // A null property value removes the listener's entry from the batch; a non-null
                // value stores it instead.
                if (listener.property.getValue() == null) {
                    String appId = listener.appId;
                    Checks.checkNotNull(appId);
                    UploadBatch batch = appContainer.findBatch(appId);
                    if (batch != null) {
                        appContainer.removeEntry(listener, batch);
                        return;
                    }
                    return;
                }
                String appId = listener.appId;
                Checks.checkNotNull(appId);
                UploadBatch batch = appContainer.findBatch(appId);
                if (batch != null) {
                    appContainer.storeEntry(listener, batch);
                    return;
                }
                return;
            case 1:
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.target;
                TransactionHelper helper = service.c.transactionHelper;
                AppComponent.verifyHelper(helper);
                AppComponent component = service.c;
                // A null enabled flag counts as disabled, so deliver gets true only when enabled
                // is explicitly TRUE.
                if (component.enabled == null || !component.enabled.booleanValue()) {
                    i = 0;
                } else {
                    i = 1;
                }
                helper.deliver((d0_2) this.subject, i != 0);
                return;
            case 2:
                PendingTask task = (PendingTask) this.subject;
                // Checked and unchecked exceptions from call reach the task unchanged; Errors and
                // any other Throwable are wrapped in a RuntimeException, so setException always
                // receives an Exception.
                try {
                    task.setResult(((Callable) this.target).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable e) {
                    task.setException(new RuntimeException(e));
                }
                return;
            case 3:
                // Only when the subject reports that it was cancelled is the target future
                // cancelled, with interruption allowed; otherwise nothing happens.
                if (((T8) this.subject).isCancelled()) {
                    ((ObservableFuture) this.target).cancel(true);
                    return;
                }
                return;
            case 4:
                hk playerView = (hk) this.target;
                // Metadata reporting needs flag G1 on, a metadata listener and a non-null player;
                // the playback listener further down is notified either way.
                if (((Boolean) ClientSettings.instance.flags.get(Za.G1)).booleanValue()) {
                    Ue metadataListener = playerView.y;
                    if (metadataListener != null) {
                        MediaPlayer mediaPlayer = (MediaPlayer) this.subject;
                        if (mediaPlayer != null) {
                            MediaPlayer.TrackInfo[] trackInfo = null;
                            try {
                                // A RuntimeException from getTrackInfo is reported under this tag;
                                // trackInfo then stays null and no metadata event is sent.
                                trackInfo = mediaPlayer.getTrackInfo();
                            } catch (RuntimeException e) {
                                RuntimeServices.instance.errorReporter.report("AdMediaPlayerView.reportMetadata", e);
                            }
                            if (trackInfo != null) {
                                HashMap hashMap = new HashMap();
                                for (int index = 0; index < trackInfo.length; index++) {
                                    MediaPlayer.TrackInfo track = trackInfo[index];
                                    if (track != null) {
                                        int trackType = track.getTrackType();
                                        // In MediaPlayer.TrackInfo, type 1 is video and type 2 is
                                        // audio; tracks of any other type add nothing to the map.
                                        if (trackType != 1) {
                                            if (trackType == 2) {
                                                MediaFormat format = track.getFormat();
                                                if (format != null) {
                                                    if (format.containsKey("mime")) {
                                                        hashMap.put("audioMime", format.getString("mime"));
                                                    }
                                                    // The codecs-string format key exists only from API
                                                    // level 30, hence the SDK check here and in the
                                                    // video branch.
                                                    if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                        hashMap.put("audioCodec", format.getString("codecs-string"));
                                                    }
                                                }
                                            }
                                        } else {
                                            MediaFormat videoFormat = track.getFormat();
                                            if (videoFormat != null) {
                                                if (videoFormat.containsKey("frame-rate")) {
                                                    // Frame rate may be stored as a float or as an
                                                    // integer. Reading it as the wrong type throws
                                                    // ClassCastException, so the integer read is the
                                                    // fallback.
                                                    try {
                                                        hashMap.put("frameRate", String.valueOf(videoFormat.getFloat("frame-rate")));
                                                    } catch (ClassCastException e) {
                                                        hashMap.put("frameRate", String.valueOf(videoFormat.getInteger("frame-rate")));
                                                    }
                                                }
                                                if (videoFormat.containsKey("bitrate")) {
                                                    // The bitrate is kept on the view in N as well as
                                                    // put into the map as a string.
                                                    playerView.N = Integer.valueOf(videoFormat.getInteger("bitrate"));
                                                    hashMap.put("bitRate", String.valueOf(playerView.N));
                                                }
                                                if (videoFormat.containsKey("width") && videoFormat.containsKey("height")) {
                                                    // For example, width 1920 and height 1080 give the
                                                    // resolution "1920x1080"; if either key is missing,
                                                    // nothing is added.
                                                    hashMap.put("resolution", videoFormat.getInteger("width") + "x" + videoFormat.getInteger("height"));
                                                }
                                                if (videoFormat.containsKey("mime")) {
                                                    hashMap.put("videoMime", videoFormat.getString("mime"));
                                                }
                                                if (Build.VERSION.SDK_INT >= 30) {
                                                    if (videoFormat.containsKey("codecs-string")) {
                                                        hashMap.put("videoCodec", videoFormat.getString("codecs-string"));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The event fires only if at least one key was found, so tracks
                                // without readable formats send nothing.
                                if (!hashMap.isEmpty()) {
                                    metadataListener.b("onMetadataEvent", hashMap);
                                }
                            }
                        }
                    }
                }
                // Reached whether or not metadata was reported, including when the flag is off.
                kk playbackListener = playerView.L;
                if (playbackListener != null) {
                    playbackListener.f();
                    return;
                }
                return;
            case 5:
                az controller = (az) this.subject;
                Ll adView = (Ll) this.target;
                // G0 runs on the view first; the binding is passed to the overlay only when both
                // the binding and the overlay exist.
                adView.G0();
                Pl overlay = adView.c.p();
                ListenerBinding binding = controller.d.a;
                if (!(binding == null || overlay == null)) {
                    overlay.T4(binding);
                }
                // With flag Z0 on and the view detached from its window, the view is paused and w0
                // is set; an attached view is left running.
                if (((Boolean) ClientSettings.instance.flags.get(Za.Z0)).booleanValue() && !adView.isAttachedToWindow()) {
                    adView.onPause();
                    adView.c.w0 = true;
                    return;
                }
                return;
            case 6:
                NE source = (NE) this.subject;
                source.A.d.v0(((StatusDetail) this.target));
                return;
            case 7:
                QW owner = (QW) this.subject;
                oV lock = (oV) this.target;
                // Waits until no other thread holds the lock.
                synchronized (lock) {
                }
                int staticValue = DC.a;
                sW tracker = owner.b.c.p;
                // The token returned by v is the one passed to u, so the two tracker calls must
                // stay in this order.
                long token = tracker.v(tracker.d.e);
                tracker.u(token, 1013, new u_2(22));
                return;
            default:
                ((BundleRelay) this.target).listener.onBundle((Bundle) this.subject);
                return;
        }
    }

    /**
     * Sets the same fields as the other constructor, but takes target first and kind second.
     */
    public AdTaskRunnable(Object target, int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
        this.target = target;
    }
}
