/*
 * Builds the JSON body for adding members. A caller wraps each member's name/value pairs in a
 * UserList and passes those, with the group-level pairs, to the constructor. toStringUsingGson
 * then returns the text. Gson writes each field under its SerializedName key, so Java field names
 * never reach the wire, and a null list is left out because a plain Gson skips nulls.
 */
package com.quatetro.vovo.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AddBroadcastMember / AddGroupMember body: {"UserList":[{"request":[{"name":..,"value":..}]},..],
 * "GroupInfo":[{"name":..,"value":..},..]}.
 */
public class AddNewMemberRequest {

    @SerializedName("UserList")
    @Expose
    private List<UserList> userList;
    @SerializedName("GroupInfo")
    @Expose
    private List<GroupInfo> groupInfo;

    public AddNewMemberRequest(List<UserList> userList, List<GroupInfo> groupInfo) {
        this.userList = userList;
        this.groupInfo = groupInfo;
    }

    public String toStringUsingGson() {
        return new Gson().toJson(this);
    }

    public static class UserList {

        @SerializedName("request")
        @Expose
        private List<Request> request;

        public UserList(List<Request> request) {
            this.request = request;
        }

        public static class Request {

            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("value")
            @Expose
            private String value;

            /**
             * Pairs are written in the order they sit in the list passed to UserList.
             */
            public Request(String name, String value) {
                this.name = name;
                this.value = value;
            }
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
