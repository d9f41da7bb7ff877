/*
 * Gson fills this from the reply: a status and a data list in which each entry pairs a
 * BlockContactId with a BlockUserId. data stays null when the reply has no data key, so check it
 * before iterating.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetBlockContacts: one entry per user blocked by the requesting user.
 */
public class BlockedContactModel {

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

        @SerializedName("BlockContactId")
        @Expose
        private String blockContactId;
        @SerializedName("BlockUserId")
        @Expose
        private String blockUserId;

        public String getBlockContactId() {
            return blockContactId;
        }

        public String getBlockUserId() {
            return blockUserId;
        }
    }
}
