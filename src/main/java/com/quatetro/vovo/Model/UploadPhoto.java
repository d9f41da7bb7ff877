package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of UploadPhoto: data is the http URL of the stored image.
 */
public class UploadPhoto {

    /**
     * Only data is mapped. Any status in the reply is dropped, so a failed upload shows only
     * through data.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
