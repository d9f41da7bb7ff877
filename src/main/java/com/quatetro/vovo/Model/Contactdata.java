/*
 * Holds name/value entries for a request payload: one req, a list of entries and a second req2.
 * Request maps to JSON keys "name" and "value" through Gson annotations. getKey, setKey and the
 * Request constructor touch only name, so value stays null.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contactdata {
    private Request req;
    private List<Request> request;
    private Request req2;

    public static class Request {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("value")
        private String value;

        public String getKey() {
            return name;
        }

        public void setKey(String key) {
            name = key;

        }

        public Request(String key) {

            this.name = key;
        }
    }

    public Contactdata(Request req, List<Request> request, Request req2) {
        this.req = req;
        this.request = request;
        this.req2 = req2;
    }

    /**
     * This constructor fills only the list and leaves req and req2 null.
     */
    public Contactdata(List<Request> request) {
        this.request = request;
    }
}
