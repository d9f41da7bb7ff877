package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One phone contact in the ContactSynchronize body: {"request":[{"name":"phoneNo","value":..},
 * {"name":"Name","value":..}]}.
 */
public class MyContacts {

    @SerializedName("request")
    @Expose
    private List<Request> request;

    public MyContacts(List<Request> request) {
        this.request = request;
    }

    public List<Request> getRequest() {
        return request;
    }

    /**
     * A name/value pair; getValue returns the value as text, so raw Request lists can hand it
     * straight to views and intents.
     */
    public static class Request<T> {

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * Gson writes the value by its runtime type, so a number stays a JSON number.
         */
        @SerializedName("value")
        @Expose
        private T value;

        public Request(String name, T value) {
            this.name = name;
            this.value = value;
        }

        /**
         * A null value comes back as the four-letter text "null", not as null, so an empty check
         * alone misses it.
         */
        public String getValue() {
            return String.valueOf(value);
        }
    }
}
