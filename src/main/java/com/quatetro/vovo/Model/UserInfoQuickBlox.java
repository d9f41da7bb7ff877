package com.quatetro.vovo.Model;

/**
 * Reply type of RestClient's GetUserInfoByQuickBloxId, which nothing in the app calls: no field is
 * read.
 */
public class UserInfoQuickBlox {
}
