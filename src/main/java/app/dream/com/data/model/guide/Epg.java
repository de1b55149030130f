/*
 * Wraps the list of EpgListing entries found under the JSON key epg_listings; the list stays null
 * until Moshi or setEpgListings fills it.
 */
package app.dream.com.data.model.guide;

import com.squareup.moshi.Json;

import java.util.List;

public class Epg {

    @Json(name = "epg_listings")
    private List<EpgListing> epgListings = null;



    public Epg() {
    }

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    public void setEpgListings(List<EpgListing> epgListings) {
        this.epgListings = epgListings;
    }

}
