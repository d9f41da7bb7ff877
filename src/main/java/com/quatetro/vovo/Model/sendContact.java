/*
 * Wraps a list of MyContacts and a list of CommonUserInfo.UserInfo into one object that Gson
 * writes under the keys "MyContacts" and "UserInfo". toStringNew builds a new Gson on each call
 * and serializes this object. Under default Gson settings a null list is left out of the output.
 */
package com.quatetro.vovo.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class sendContact {
    @SerializedName("MyContacts")
    @Expose
    private List<MyContacts> myContacts = null;
    @SerializedName("UserInfo")
    @Expose
    private List<CommonUserInfo.UserInfo> userInfo = null;

    /**
     * Keeps the given lists by reference, so later changes to them show up in the JSON.
     */
    public sendContact(List<MyContacts> myContacts, List<CommonUserInfo.UserInfo> mUserInfo) {
        this.myContacts = myContacts;
        this.userInfo = mUserInfo;
    }

    public List<MyContacts> getMyContacts() {
        return myContacts;
    }

    public void setMyContacts(List<MyContacts> myContacts) {
        this.myContacts = myContacts;
    }

    public List<CommonUserInfo.UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<CommonUserInfo.UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public String toStringNew(){
        Gson gson=new Gson();
        String json=gson.toJson(this);
        return json;
    }
}
