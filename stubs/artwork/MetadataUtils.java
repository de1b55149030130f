/*
 * Stand-in for the Cast framework's internal metadata helper (the subtitle line), under the name the expanded
 * controller uses.
 */
package artwork;

import com.google.android.gms.cast.MediaMetadata;

/**
 * The line shown under an item's title: its subtitle, or else what fits its media type (studio, series, artist).
 */
public final class MetadataUtils {

    private MetadataUtils() {
    }

    public static String getSubtitle(MediaMetadata metadata) {
        String key = MediaMetadata.KEY_SUBTITLE;
        if (!metadata.containsKey(key)) {
            switch (metadata.getMediaType()) {
                case MediaMetadata.MEDIA_TYPE_MOVIE:
                    key = MediaMetadata.KEY_STUDIO;
                    break;
                case MediaMetadata.MEDIA_TYPE_TV_SHOW:
                    key = MediaMetadata.KEY_SERIES_TITLE;
                    break;
                case MediaMetadata.MEDIA_TYPE_MUSIC_TRACK:
                    if (metadata.containsKey(MediaMetadata.KEY_ARTIST)) {
                        key = MediaMetadata.KEY_ARTIST;
                    } else if (metadata.containsKey(MediaMetadata.KEY_ALBUM_ARTIST)) {
                        key = MediaMetadata.KEY_ALBUM_ARTIST;
                    } else {
                        key = MediaMetadata.KEY_COMPOSER;
                    }
                    break;
                case MediaMetadata.MEDIA_TYPE_PHOTO:
                    key = MediaMetadata.KEY_ARTIST;
                    break;
                default:
                    break;
            }
        }
        return metadata.getString(key);
    }
}
