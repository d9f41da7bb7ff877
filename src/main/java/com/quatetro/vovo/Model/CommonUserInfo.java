/*
 * Wraps a single name/value pair under the UserInfo key. Gson writes it as
 * {"UserInfo":{"name":..,"value":..}}: an object, not a list like the pair lists of the other
 * request bodies.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the requesting user's pair ({"name":"userid","value":..}) sent next to the contacts in
 * sendContact.
 */
public class CommonUserInfo {

    @SerializedName("UserInfo")
    @Expose
    private UserInfo userInfo;

    public CommonUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfo {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("value")
        @Expose
        private String value;

        public UserInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
