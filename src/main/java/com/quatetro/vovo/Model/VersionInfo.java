/*
 * Maps a JSON reply holding an integer result and a list of version records, with Gson matching
 * the names given in @SerializedName. Each Datum holds version names and numbers as strings.
 * Comparing versions numerically therefore means parsing them first.
 */
package com.quatetro.vovo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionInfo {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum is an inner, non-static class, so creating one with new needs an enclosing VersionInfo
     * instance.
     */
    public class Datum {

        @SerializedName("VersionInfoId")
        @Expose
        private String versionInfoId;
        /**
         * The key "current_version_Name" has a capital N, and Gson fills the field only when the
         * JSON name matches exactly.
         */
        @SerializedName("current_version_Name")
        @Expose
        private String currentVersionName;
        @SerializedName("current_version_no")
        @Expose
        private String currentVersionNo;
        @SerializedName("force_update_version_name")
        @Expose
        private String forceUpdateVersionName;
        @SerializedName("force_update_version_no")
        @Expose
        private String forceUpdateVersionNo;

        public String getVersionInfoId() {
            return versionInfoId;
        }

        public void setVersionInfoId(String versionInfoId) {
            this.versionInfoId = versionInfoId;
        }

        public String getCurrentVersionName() {
            return currentVersionName;
        }

        public void setCurrentVersionName(String currentVersionName) {
            this.currentVersionName = currentVersionName;
        }

        public String getCurrentVersionNo() {
            return currentVersionNo;
        }

        public void setCurrentVersionNo(String currentVersionNo) {
            this.currentVersionNo = currentVersionNo;
        }

        public String getForceUpdateVersionName() {
            return forceUpdateVersionName;
        }

        public void setForceUpdateVersionName(String forceUpdateVersionName) {
            this.forceUpdateVersionName = forceUpdateVersionName;
        }

        public String getForceUpdateVersionNo() {
            return forceUpdateVersionNo;
        }

        public void setForceUpdateVersionNo(String forceUpdateVersionNo) {
            this.forceUpdateVersionNo = forceUpdateVersionNo;
        }

    }
}
