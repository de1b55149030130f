package app.dream.com.data.model.guide;

import ba.JsonName;

import java.util.List;

public class Epg {

    @JsonName(name = "epg_listings")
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
