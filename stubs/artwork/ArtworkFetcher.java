/*
 * Stand-in for the Cast framework's internal artwork fetcher (cast.framework.media.internal, obfuscated),
 * which the decompiled expanded controller used under the name artwork.ArtworkFetcher; it loads through Glide.
 */
package artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.cast.framework.media.ImageHints;

/**
 * Loads one image at a time, at the size the hints ask for (the image's own size when they give none), and hands the
 * bitmap to the callback; a new fetch or cancel drops the previous one.
 */
public class ArtworkFetcher {

    private final Context context;
    private final ImageHints hints;
    private ImageCallback callback;
    private Target<Bitmap> target;
    private Uri uri;

    public ArtworkFetcher(Context context, ImageHints hints) {
        this.context = context.getApplicationContext();
        this.hints = hints;
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    /** Starts loading the image; false when it is the one already loading or loaded. */
    public boolean fetch(Uri uri) {
        if (uri == null || uri.equals(this.uri)) {
            return false;
        }
        cancel();
        this.uri = uri;
        int width = hints.getWidthInPixels() > 0 ? hints.getWidthInPixels() : Target.SIZE_ORIGINAL;
        int height = hints.getHeightInPixels() > 0 ? hints.getHeightInPixels() : Target.SIZE_ORIGINAL;
        target = Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onImageLoaded(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onImageLoaded(null);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return true;
    }

    public void cancel() {
        if (target != null) {
            Glide.with(context).clear(target);
            target = null;
        }
        uri = null;
    }
}
