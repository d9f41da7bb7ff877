// Stands in for vovo's backend (its PHP REST API and socket.io chat server), which can't be had here:
// the data that backend keeps, held in memory. Callers lock on the Store while they use it.
package com.quatetro.vovo.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    static final int REFERRAL_POINTS = 10;
    static final String DEFAULT_STATUS = "Hey there! I am using VOVO";

    static class User {
        String id, mobile, countryCode, otp = "", newMobile, newCountryCode;
        boolean verified;
        String name = "", photo = "", status = DEFAULT_STATUS, userCode;
        String quickBloxId = "", firebaseId = "", lastSeen = "";
        boolean active;
        int points;
        String referredBy;
        final Map<String, String> settings = new HashMap<>();
    }

    static class Member {
        String memberId, userId, type;
    }

    static class Group {
        String id, name, photo, adminId, createdDate;
        final List<Member> members = new ArrayList<>();
    }

    static class Block {
        int id;
        String userId, blockUserId;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Group> broadcasts = new LinkedHashMap<>();
    final List<Block> blocks = new ArrayList<>();
    final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    final Map<String, String> lastOtp = new HashMap<>();
    String versionName = "1.0", versionNo = "1", forceVersionName = "1.0", forceVersionNo = "1";

    private int nextUser = 100, nextGroup = 1, nextMember = 1, nextBroadcast = 1, nextBlock = 1;
    private final SecureRandom random = new SecureRandom();

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    User user(String id) {
        return id == null ? null : users.get(id.trim());
    }

    // A user whose number is this one, sent with or without the country code (or with a leading 0).
    User userByNumber(String number) {
        String d = digits(number);
        if (d.isEmpty())
            return null;
        for (User u : users.values()) {
            String m = digits(u.mobile);
            if (d.equals(m) || d.equals(digits(u.countryCode) + m) || d.equals("0" + m))
                return u;
        }
        return null;
    }

    User newUser(String mobile, String countryCode) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.mobile = mobile;
        u.countryCode = countryCode;
        u.userCode = "VOVO" + u.id;
        users.put(u.id, u);
        return u;
    }

    // Makes a fresh OTP for the number and "sends" it: the SMS goes to the log and stays readable.
    String sendOtp(User u, String mobile, String countryCode) {
        u.otp = String.format("%04d", random.nextInt(10000));
        lastOtp.put(digits(mobile), u.otp);
        lastOtp.put(digits(countryCode) + digits(mobile), u.otp);
        VovoServer.log("SMS to " + countryCode + " " + mobile + ": Your VOVO verification code is " + u.otp);
        return u.otp;
    }

    Map<String, Object> userDatum(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("UserRegistrationId", u.id);
        d.put("Contact", u.mobile);
        d.put("CountryCode", u.countryCode);
        d.put("Status", u.status);
        d.put("UserCode", u.userCode);
        d.put("UserName", u.name);
        d.put("ProfilePhoto", u.photo);
        d.put("QuickBloxId", u.quickBloxId);
        return d;
    }

    Group newGroup(Map<String, Group> into, String name, String photo, String adminId) {
        Group g = new Group();
        g.id = String.valueOf(into == groups ? nextGroup++ : nextBroadcast++);
        g.name = name;
        g.photo = photo;
        g.adminId = adminId;
        g.createdDate = now("dd-MM-yyyy");
        into.put(g.id, g);
        return g;
    }

    Member addMember(Group g, String userId, String type) {
        if (member(g, userId) != null)
            return null;
        Member m = new Member();
        m.memberId = String.valueOf(nextMember++);
        m.userId = userId;
        m.type = type;
        g.members.add(m);
        return m;
    }

    Member member(Group g, String userId) {
        for (Member m : g.members)
            if (m.userId.equals(userId))
                return m;
        return null;
    }

    Map<String, Object> memberDatum(Member m) {
        User u = user(m.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("GroupMemberId", m.memberId);
        d.put("UserRegistrationId", m.userId);
        d.put("Contact", u == null ? "" : u.mobile);
        d.put("UserPhoto", u == null ? "" : u.photo);
        d.put("Type", m.type);
        return d;
    }

    // A group as GetMyGroup.php and the groupCreated event give it.
    Map<String, Object> groupDatum(Group g) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("GroupId", g.id);
        d.put("GroupName", g.name);
        d.put("ProfilePhoto", g.photo);
        d.put("UserId", g.adminId);
        d.put("CreatedDate", g.createdDate);
        List<Object> members = new ArrayList<>();
        for (Member m : g.members)
            members.add(memberDatum(m));
        d.put("Members", members);
        return d;
    }

    Block addBlock(String userId, String blockUserId) {
        Block b = new Block();
        b.id = nextBlock++;
        b.userId = userId;
        b.blockUserId = blockUserId;
        blocks.add(b);
        return b;
    }

    boolean blocked(String userId, String otherId) {
        for (Block b : blocks)
            if (b.userId.equals(userId) && b.blockUserId.equals(otherId))
                return true;
        return false;
    }

    // What the push service (FCM) would be asked to deliver to the user; kept instead of sent.
    void push(String userId, String title, String message, String type, String data) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("title", title);
        p.put("message", message);
        p.put("NotificationType", type);
        p.put("Data", data);
        User u = user(userId);
        p.put("to", u == null || u.firebaseId == null ? "" : u.firebaseId);
        List<Map<String, String>> list = pushes.get(userId);
        if (list == null)
            pushes.put(userId, list = new ArrayList<>());
        list.add(p);
        VovoServer.log("push to user " + userId + ": " + p);
    }

    String displayName(User u) {
        return u.name != null && !u.name.isEmpty() ? u.name : u.mobile;
    }
}
