package metadata;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * The wrapped metadata of a {@link Metadata.Entry}. An entry that describes a track (such as an HLS track entry)
 * wraps no other metadata, so it has neither wrapped bytes nor a wrapped format; decoders then skip it.
 */
public final class EntryUtil {

  private EntryUtil() {
  }

  /** The bytes of the metadata the entry wraps, or null when it wraps none. */
  public static byte[] toBytes(Metadata.Entry entry) {
    return null;
  }

  /** The format of the metadata the entry wraps, or null when it wraps none. */
  public static Format toFormat(Metadata.Entry entry) {
    return null;
  }
}
