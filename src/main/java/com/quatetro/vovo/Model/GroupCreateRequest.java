/*
 * Builds the CreateGroup JSON. The layout matches CreateBroadcastRequest key for key, but these
 * nested types are separate classes, so objects built for one cannot be passed to the other.
 * Callers make one Member per invited user, set its pairs with setRequest, add the group pairs,
 * and read the text from toStringUsingGson.
 */
package com.quatetro.vovo.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * CreateGroup body: {"Members":[{"request":[{"name":"UserId","value":..}]},..],
 * "GroupInfo":[{"name":"UserId","value":..},{"name":"GroupName","value":..},{"name":"Photo","value":..}]}.
 */
public class GroupCreateRequest {

    @SerializedName("Members")
    @Expose
    private List<Member> members;
    @SerializedName("GroupInfo")
    @Expose
    private List<GroupInfo> groupInfo;

    public GroupCreateRequest(List<Member> members, List<GroupInfo> groupInfo) {
        this.members = members;
        this.groupInfo = groupInfo;
    }

    public String toStringUsingGson() {
        return new Gson().toJson(this);
    }

    public static class Member {

        @SerializedName("request")
        @Expose
        private List<Request> request;

        /**
         * Without this call the Member serializes as {} because its list stays null.
         */
        public void setRequest(List<Request> request) {
            this.request = request;
        }
    }

    public static class Request {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("value")
        @Expose
        private String value;

        public Request(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class GroupInfo {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("value")
        @Expose
        private String value;

        public GroupInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
