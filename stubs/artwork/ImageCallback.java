/*
 * Stand-in for the Cast framework's internal artwork callback, under the name the expanded controller uses.
 */
package artwork;

import android.graphics.Bitmap;

/**
 * Receives the image an ArtworkFetcher loaded, on the main thread.
 */
public interface ImageCallback {

    void onImageLoaded(Bitmap bitmap);
}
