// Stands in for vovo's backend (its PHP REST API and socket.io chat server), which can't be had here:
// the REST part. POST /api/<Name>.php with one form field "jsondata" (Gson of the app's request model,
// whose values are {"name": key, "value": value} pairs), POST /api/fileUpload.php (multipart), and
// GET /media/<file> for the photos and files stored by the two uploads.
package com.quatetro.vovo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class RestApi implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, byte[]> media = Collections.synchronizedMap(new HashMap<String, byte[]>());
    private int nextMedia = 1;

    RestApi(Store store) {
        this.store = store;
    }

    // The request's pairs: those of member-like list elements one map per element (items), all others in fields.
    static class Params {
        final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Map<String, String>> items = new ArrayList<>();

        String get(String name) {
            return fields.get(name) == null ? "" : fields.get(name).trim();
        }
    }

    static Params parse(String json) {
        Params p = new Params();
        if (json != null && !json.trim().isEmpty())
            collect(new JsonParser().parse(json), p);
        return p;
    }

    private static boolean isPair(JsonElement e) {
        if (!e.isJsonObject())
            return false;
        JsonObject o = e.getAsJsonObject();
        return o.has("name") && o.get("name").isJsonPrimitive() && o.entrySet().size() <= 2;
    }

    private static void putPair(JsonObject o, Map<String, String> into) {
        JsonElement v = o.get("value");
        into.put(o.get("name").getAsString(), v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
    }

    private static void collect(JsonElement e, Params p) {
        if (isPair(e)) {
            putPair(e.getAsJsonObject(), p.fields);
        } else if (e.isJsonArray()) {
            for (JsonElement el : e.getAsJsonArray()) {
                if (isPair(el)) {
                    putPair(el.getAsJsonObject(), p.fields);
                } else if (el.isJsonObject() || el.isJsonArray()) {
                    Map<String, String> item = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    pairsOf(el, item);
                    p.items.add(item);
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                collect(en.getValue(), p);
        }
    }

    private static void pairsOf(JsonElement e, Map<String, String> into) {
        if (isPair(e)) {
            putPair(e.getAsJsonObject(), into);
        } else if (e.isJsonArray()) {
            for (JsonElement el : e.getAsJsonArray())
                pairsOf(el, into);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                pairsOf(en.getValue(), into);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!path.startsWith("/api/")) {
                send(ex, 404, result("0", "Not found"));
                return;
            }
            if (name.equals("fileUpload.php")) {
                send(ex, 200, fileUpload(ex, body));
                return;
            }
            String json = formField(new String(body, StandardCharsets.UTF_8), "jsondata");
            Params p = parse(json);
            VovoServer.log("POST " + name + " " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            Object reply;
            synchronized (store) {
                reply = call(name, p, baseUrl(ex));
            }
            if (reply == null)
                send(ex, 404, result("0", "No such call"));
            else if (reply instanceof Integer)
                send(ex, (Integer) reply, result("0", "Bad request"));
            else
                send(ex, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, result("0", String.valueOf(e)));
        }
    }

    private Object call(String name, Params p, String baseUrl) {
        Store.User u;
        switch (name) {
            case "VersionInfo.php": {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("VersionInfoId", "1");
                v.put("current_version_Name", store.versionName);
                v.put("current_version_no", store.versionNo);
                v.put("force_update_version_name", store.forceVersionName);
                v.put("force_update_version_no", store.forceVersionNo);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("result", 1);
                r.put("data", list(v));
                return r;
            }
            case "CheckMobileNo.php": {
                String mobile = p.get("mobileNumber"), cc = p.get("CountryCode");
                if (Store.digits(mobile).length() < 6 || !mobile.equals(Store.digits(mobile)))
                    return result("2", "Enter a valid mobile number");
                u = null;
                for (Store.User x : store.users.values())
                    if (Store.digits(x.mobile).equals(mobile) && Store.digits(x.countryCode).equals(Store.digits(cc)))
                        u = x;
                boolean isNew = u == null || !u.verified;
                if (u == null)
                    u = store.newUser(mobile, cc);
                u.newMobile = null;
                store.sendOtp(u, mobile, cc);
                Map<String, Object> r = result("1", "OTP sent to " + cc + " " + mobile);
                r.put("UserId", u.id);
                r.put("IsNewUser", isNew ? "Yes" : "No");
                return r;
            }
            case "VerifyMobileForUpdate.php": {
                u = store.user(p.get("UserId"));
                String mobile = p.get("mobileNumber"), cc = p.get("CountryCode");
                if (u == null)
                    return result("2", "User not found");
                if (Store.digits(mobile).length() < 6)
                    return result("2", "Enter a valid mobile number");
                Store.User other = store.userByNumber(Store.digits(cc) + Store.digits(mobile));
                if (other != null && other != u)
                    return result("2", "This number is already registered with VOVO");
                u.newMobile = Store.digits(mobile);
                u.newCountryCode = cc;
                store.sendOtp(u, u.newMobile, cc);
                return result("1", "OTP sent to " + cc + " " + u.newMobile);
            }
            case "CheckUserOTP.php": {
                u = store.user(p.get("userid"));
                String otp = p.get("otp");
                if (u == null || u.otp.isEmpty() || !u.otp.equals(otp))
                    return result("0", new ArrayList<>());
                u.otp = "";
                u.verified = true;
                if (u.newMobile != null) {
                    VovoServer.log("user " + u.id + " number " + u.mobile + " -> " + u.newMobile);
                    u.mobile = u.newMobile;
                    u.countryCode = u.newCountryCode;
                    u.newMobile = null;
                }
                return result("1", list(store.userDatum(u)));
            }
            case "GetUserInfo.php": {
                u = store.user(p.get("userid"));
                return u == null ? result("0", new ArrayList<>()) : result("1", list(store.userDatum(u)));
            }
            case "GetUserInfoByQuickBloxId.php": {
                for (Store.User x : store.users.values())
                    if (!p.get("QuickBloxId").isEmpty() && p.get("QuickBloxId").equals(x.quickBloxId))
                        return result("1", list(store.userDatum(x)));
                return result("0", new ArrayList<>());
            }
            case "AddUserInfo.php": {
                u = store.user(p.get("UserId"));
                if (u == null || !u.verified)
                    return result("2", "User not found");
                if (!p.get("Name").isEmpty())
                    u.name = p.get("Name");
                if (!p.get("Photo").isEmpty())
                    u.photo = p.get("Photo");
                return result("1", "Information saved");
            }
            case "UploadPhoto.php": {
                byte[] jpeg;
                try {
                    jpeg = Base64.getMimeDecoder().decode(p.get("image"));
                } catch (IllegalArgumentException e) {
                    return 400;
                }
                if (jpeg.length == 0)
                    return 400;
                return result("1", baseUrl + "/media/" + putMedia("photo.jpg", jpeg));
            }
            case "UpdateProfilePhoto.php": {
                u = store.user(p.get("userid"));
                if (u == null || !p.get("GroupOrPersonal").equalsIgnoreCase("Personal"))
                    return result("0", "Profile photo not updated");
                u.photo = p.get("image");
                return result("1", "Profile photo updated");
            }
            case "ContactSynchronize.php": {
                List<Object> data = new ArrayList<>();
                for (Map<String, String> c : p.items) {
                    String number = c.get("phoneNo") == null ? "" : c.get("phoneNo");
                    Store.User x = store.userByNumber(number);
                    if (x != null && !x.verified)
                        x = null;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("Contact", number);
                    d.put("ContactName", c.get("Name") == null ? "" : c.get("Name"));
                    d.put("PhotoUrl", x == null ? "" : x.photo);
                    d.put("IsVovoUser", x == null ? "No" : "Yes");
                    d.put("PhoneLabel", "");
                    d.put("PhoneType", "");
                    d.put("Status", x == null ? "" : x.status);
                    d.put("UnseenMessageCount", "0");
                    d.put("PhotoUpdateTS", "");
                    d.put("UserId", x == null ? "" : x.id);
                    d.put("UserCode", x == null ? "" : x.userCode);
                    d.put("QuickBloxId", x == null ? "" : x.quickBloxId);
                    data.add(d);
                }
                return result("1", data);
            }
            case "CreateGroup.php":
            case "CreateBroadcast.php": {
                boolean group = name.equals("CreateGroup.php");
                u = store.user(p.get("UserId"));
                if (u == null)
                    return result("0", new ArrayList<>());
                Store.Group g = store.newGroup(group ? store.groups : store.broadcasts, p.get("GroupName"), p.get("Photo"), u.id);
                if (group)
                    store.addMember(g, u.id, "Admin");
                for (Map<String, String> m : p.items) {
                    Store.User x = store.user(m.get("UserId"));
                    if (x != null && x != u)
                        store.addMember(g, x.id, "Normal");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                List<Object> members = new ArrayList<>();
                if (group) {
                    d.put("GroupId", g.id);
                    d.put("GroupName", g.name);
                    d.put("GroupPhoto", g.photo);
                    for (Store.Member m : g.members)
                        members.add(store.memberDatum(m));
                } else {
                    d.put("BroadCastId", g.id);
                    d.put("BroadCastName", g.name);
                    d.put("ProfilePhoto", g.photo);
                    for (Store.Member m : g.members) {
                        Map<String, Object> md = new LinkedHashMap<>();
                        md.put("BroadCastMemberId", m.memberId);
                        md.put("UserRegistrationId", m.userId);
                        members.add(md);
                    }
                }
                d.put("Members", members);
                VovoServer.log((group ? "group " : "broadcast ") + g.id + " \"" + g.name + "\" created by " + u.id);
                return result("1", list(d));
            }
            case "AddBroadcastMember.php":
            case "AddGroupMember.php": {
                boolean group = name.equals("AddGroupMember.php");
                Store.Group g = group ? store.groups.get(p.get("groupId")) : store.broadcasts.get(p.get("BroadcastId"));
                if (g == null || !g.adminId.equals(p.get("AdminId")))
                    return result("0", (group ? "Group" : "Broadcast") + " not found");
                Store.Member added = null;
                for (Map<String, String> m : p.items) {
                    String id = m.get(group ? "newuserId" : "UserId");
                    Store.Member x = store.user(id) == null ? null : store.addMember(g, id.trim(), "Normal");
                    if (x != null)
                        added = x;
                }
                if (added == null)
                    return result("0", "Already a member");
                // the new member's key, which the app stores with the member
                Map<String, Object> r = result("1", "Member added");
                r.put(group ? "GroupMemberId" : "BroadCastMemberId", added.memberId);
                return r;
            }
            case "DeleteGroup.php": {
                Store.Group g = store.groups.get(p.get("GroupId"));
                if (g == null || !g.adminId.equals(p.get("UserId")))
                    return result("0", "Group not found");
                store.groups.remove(g.id);
                return result("1", "Group deleted");
            }
            case "GetMyGroup.php": {
                String id = p.get("UserId");
                List<Object> data = new ArrayList<>();
                for (Store.Group g : store.groups.values())
                    if (store.member(g, id) != null)
                        data.add(store.groupDatum(g));
                return result("1", data);
            }
            case "GetBlockContacts.php": {
                String id = p.get("UserId");
                List<Object> data = new ArrayList<>();
                for (Store.Block b : store.blocks)
                    if (b.userId.equals(id)) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("BlockContactId", String.valueOf(b.id));
                        d.put("BlockUserId", b.blockUserId);
                        data.add(d);
                    }
                return result("1", data);
            }
            case "GetMyPoints.php": {
                u = store.user(p.get("UserId"));
                if (u == null)
                    return result("0", new ArrayList<>());
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("PointsGiven", String.valueOf(u.points));
                return result("1", list(d));
            }
            case "AddReferralPoints.php": {
                u = store.user(p.get("NewRegisteredUserId"));
                String code = p.get("OldRegisteredUserVovoNo");
                Store.User referrer = null;
                for (Store.User x : store.users.values())
                    if (x.verified && x.userCode.equalsIgnoreCase(code))
                        referrer = x;
                if (referrer == null) {
                    referrer = store.userByNumber(code);
                    if (referrer != null && !referrer.verified)
                        referrer = null;
                }
                if (u == null)
                    return result("0", "User not found");
                if (referrer == null)
                    return result("0", "No VOVO user has this VOVO number or contact number");
                if (referrer == u)
                    return result("0", "You can not refer yourself");
                if (u.referredBy != null)
                    return result("0", "Referral already added");
                u.referredBy = referrer.id;
                referrer.points += Store.REFERRAL_POINTS;
                VovoServer.log("referral: user " + u.id + " referred by " + referrer.id + " (+" + Store.REFERRAL_POINTS + " points)");
                return result("1", "Referral points added");
            }
        }
        return null;
    }

    // POST fileUpload.php: the first file part is stored; data is its URL.
    private Map<String, Object> fileUpload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0)
            return result("0", "Not a multipart request");
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0)
                break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next)
                break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                String url = baseUrl(ex) + "/media/" + putMedia(fileName, content);
                VovoServer.log("upload " + fileName + " (" + content.length + " bytes) -> " + url);
                return result("1", url);
            }
            pos = next;
        }
        return result("0", "No file received");
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private String putMedia(String fileName, byte[] content) {
        String safe = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key;
        synchronized (media) {
            key = (nextMedia++) + "_" + safe;
        }
        media.put(key, content);
        return key;
    }

    private void serveMedia(HttpExchange ex, String key) throws IOException {
        byte[] data = media.get(key);
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null)
            host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        return "http://" + host;
    }

    private static String formField(String form, String field) throws IOException {
        for (String kv : form.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && URLDecoder.decode(kv.substring(0, eq), "UTF-8").equals(field))
                return URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, Object reply) throws IOException {
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    // The replies' common shape: {status, data}, data a message, a URL or a list.
    static Map<String, Object> result(String status, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("data", data);
        return r;
    }

    static List<Object> list(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }
}
