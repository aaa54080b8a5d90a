/*
 * Receives the result of an animated GIF load and claims neither outcome: both callbacks return
 * false, so the image library carries on with its default handling.
 */
package app.qibla;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener handed to the calibration guide load; it ignores the result.
 */
public final class ImageLoadListener implements RequestListener<GifDrawable> {

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // False lets the library place the loaded GIF into the target itself.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // False keeps the library's own failure handling.
        return false;
    }

}
