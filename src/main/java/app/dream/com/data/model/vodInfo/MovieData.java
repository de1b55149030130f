package app.dream.com.data.model.vodInfo;

import com.squareup.moshi.Json;

/**
 * The stream part of the panel's VOD info.
 */
public class MovieData {

    /**
     * Moshi maps the panel's snake_case JSON keys onto these fields.
     */
    @Json(name = "stream_id")
    private Integer streamId;
    private String name;
    @Json(name = "container_extension")
    private String containerExtension;
}
