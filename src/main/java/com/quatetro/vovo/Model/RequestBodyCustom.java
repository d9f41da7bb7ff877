package com.quatetro.vovo.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body sent as the "jsondata" form field: a list of name/value pairs, e.g.
 * {"request":[{"name":"userid","value":"12"},{"name":"otp","value":"1234"}]}.
 */
public class RequestBodyCustom {

    @SerializedName("request")
    @Expose
    private List<RequestInfo> request;

    public RequestBodyCustom(List<RequestInfo> request) {
        this.request = request;
    }

    public String toStringNew() {
        return new Gson().toJson(this);
    }

    /**
     * One pair of the request, written as {"name":..,"value":..} like Contactdata.Request.
     */
    public static class RequestInfo {

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * Always text. Numbers are sent as strings, e.g. "12".
         */
        @SerializedName("value")
        @Expose
        private String value;

        public RequestInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
