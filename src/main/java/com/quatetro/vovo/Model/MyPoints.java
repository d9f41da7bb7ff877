/*
 * Gson target whose total arrives as a String inside data[0], so callers index the list and parse
 * the number. A null data or an empty list means there is no entry to read.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetMyPoints: the user's referral points total in data[0].PointsGiven.
 */
public class MyPoints {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("PointsGiven")
        @Expose
        private String pointsGiven;

        public String getPointsGiven() {
            return pointsGiven;
        }
    }
}
