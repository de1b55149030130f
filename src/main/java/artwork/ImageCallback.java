package artwork;

import android.graphics.Bitmap;

/**
 * Receives the image an ArtworkFetcher loaded, on the main thread.
 */
public interface ImageCallback {

    void onImageLoaded(Bitmap bitmap);
}
