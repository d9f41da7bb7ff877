/*
 * Each call builds a new HashMap from five group titles to lists of two item labels. Nothing is
 * cached, so callers may change the result freely. HashMap keeps no insertion order, so iterating
 * its keys may not return the groups in the order they are put.
 */
package com.quatetro.vovo.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataProvider_exp_list {

    public static HashMap<String,List<String>> getInfo()
    {
        HashMap<String,List<String>> parrent_detail=new HashMap<>();
        List<String>privacy=new ArrayList<>();
        privacy.add("last seen");
        privacy.add("profile photo");
        privacy.add("status");

        List<String>change_number=new ArrayList<>();
        change_number.add("vovo number");
        change_number.add("mobile no number");

        List<String>notifications=new ArrayList<>();
        notifications.add("incoming");
        notifications.add("outgoing");

        List<String>call_settings=new ArrayList<>();
        call_settings.add("aaa");
        call_settings.add("bbb");

        List<String>more=new ArrayList<>();
        more.add("blocked contacts");
        more.add("about us");

        // The keys differ from the variable names, for example "notification" and "call setting",
        // and lookups must use these exact strings.
        parrent_detail.put("privacy",privacy);
        parrent_detail.put("change number",change_number);
        parrent_detail.put("notification",notifications);
        parrent_detail.put("call setting",call_settings);
        parrent_detail.put("more",more);


        return parrent_detail;
    }
}
