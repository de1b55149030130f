/*
 * Round-trips an entry with two renditions through a Parcel and its CREATOR, then checks that the
 * copy is equal with the same hash, and that dropping one rendition makes the entries unequal.
 */
package media.hls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HLS track metadata entry as ExoPlayer passes it between threads: through a Parcel, compared by value. */
@RunWith(RobolectricTestRunner.class)
public class HlsTrackMetadataEntryTest {

    @Test
    public void survivesAParcelRoundTripAndComparesByValue() {
        HlsTrackMetadataEntry.Rendition high = new HlsTrackMetadataEntry.Rendition(2000, "avc1", "1280x720", "25", "b.m3u8");
        HlsTrackMetadataEntry entry = new HlsTrackMetadataEntry("g", "n", Arrays.asList(
                new HlsTrackMetadataEntry.Rendition(1000, null, null, null, "a.m3u8"), high));
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // Reading starts where writing ended unless the position is reset to zero.
        parcel.setDataPosition(0);
        HlsTrackMetadataEntry copy = HlsTrackMetadataEntry.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(entry, copy);
        assertEquals(entry.hashCode(), copy.hashCode());
        assertNotEquals(entry, new HlsTrackMetadataEntry("g", "n", Collections.singletonList(high)));
    }
}
