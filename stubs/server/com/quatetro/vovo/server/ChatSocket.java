// Stands in for vovo's backend (its PHP REST API and socket.io chat server), which can't be had here:
// the socket.io part, with the events of the event contract (README). Events for a user who has
// no socket signed in (connectUser / setActive) wait for it; messages to such a user are also pushed.
package com.quatetro.vovo.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DisconnectListener;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class ChatSocket {

    interface Handler {
        void on(SocketIOClient client, List<Object> args, AckRequest ack);
    }

    private final Store store;
    private final SocketIOServer server;
    private final Map<UUID, String> userOf = new HashMap<>();
    private final Map<String, Set<SocketIOClient>> clientsOf = new HashMap<>();
    private final Map<String, List<Object[]>> pending = new HashMap<>();
    private final Map<String, String> senderOf = new HashMap<>();

    ChatSocket(Store store, SocketIOServer server) {
        this.store = store;
        this.server = server;

        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                synchronized (ChatSocket.this.store) {
                    String userId = userOf.remove(client.getSessionId());
                    Set<SocketIOClient> set = userId == null ? null : clientsOf.get(userId);
                    if (set != null) {
                        set.remove(client);
                        if (set.isEmpty()) {
                            clientsOf.remove(userId);
                            offline(userId);
                        }
                    }
                }
            }
        });

        on("connectUser", 6, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                String userId = str(a, 0);
                Store.User u = ChatSocket.this.store.user(userId);
                if (u != null) {
                    if (!str(a, 2).isEmpty()) u.firebaseId = str(a, 2);
                    if (!str(a, 5).isEmpty()) u.quickBloxId = str(a, 5);
                }
                signIn(client, userId);
            }
        });
        on("setActive", 1, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                signIn(client, str(a, 0));
            }
        });
        on("setInActive", 1, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                offline(str(a, 0));
            }
        });
        on("GetUserInfo", 2, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User u = ChatSocket.this.store.user(a.size() > 1 ? str(a, 1) : str(a, 0));
                if (u != null)
                    client.sendEvent("UserInformation", info(u));
            }
        });
        on("UpdateSetting", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User u = ChatSocket.this.store.user(str(a, 0));
                if (u != null)
                    u.settings.put(str(a, 1), str(a, 2));
            }
        });
        on("UpdateUserProfilePhoto", 2, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User u = ChatSocket.this.store.user(str(a, 0));
                if (u != null) {
                    u.photo = str(a, 1);
                    tellOthers(u);
                }
            }
        });
        on("UpdateUserStatus", 2, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User u = ChatSocket.this.store.user(str(a, 0));
                if (u != null) {
                    u.status = str(a, 1);
                    tellOthers(u);
                }
            }
        });
        on("UpdateUserName", 2, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User u = ChatSocket.this.store.user(str(a, 0));
                if (u != null) {
                    u.name = str(a, 1);
                    tellOthers(u);
                }
            }
        });
        on("UpdateNumber", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User u = ChatSocket.this.store.user(str(a, 0));
                Store.User other = ChatSocket.this.store.userByNumber(str(a, 1));
                if (u != null && !str(a, 1).isEmpty() && (other == null || other == u)) {
                    VovoServer.log("user " + u.id + " number " + str(a, 2) + " -> " + str(a, 1));
                    u.mobile = str(a, 1);
                }
            }
        });
        on("UnBlockUser", 1, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                for (Store.Block b : new ArrayList<>(ChatSocket.this.store.blocks))
                    if (String.valueOf(b.id).equals(str(a, 0)))
                        ChatSocket.this.store.blocks.remove(b);
                client.sendEvent("userUnblocked", a.get(0));
            }
        });
        on("SentNotificationForCall", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.User from = ChatSocket.this.store.user(str(a, 0));
                if (from == null || ChatSocket.this.store.user(str(a, 1)) == null)
                    return;
                boolean video = str(a, 2).equals("Yes");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("UserRegistrationId", from.id);
                d.put("QuickBloxId", from.quickBloxId);
                ChatSocket.this.store.push(str(a, 1), ChatSocket.this.store.displayName(from),
                        video ? "Incoming video call" : "Incoming audio call", video ? "VideoCall" : "AudioCall",
                        RestApi.GSON.toJson(RestApi.list(d)));
            }
        });
        on("createGroup", 2, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.Group g = ChatSocket.this.store.groups.get(str(a, 1));
                if (g == null)
                    return;
                for (Store.Member m : g.members)
                    if (!m.userId.equals(str(a, 0)))
                        send(m.userId, "groupCreated", ChatSocket.this.store.groupDatum(g));
            }
        });
        on("addUser", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.Group g = ChatSocket.this.store.groups.get(str(a, 0));
                if (g == null || !isAdmin(g, str(a, 1)) || ChatSocket.this.store.user(str(a, 2)) == null)
                    return;
                Store.Member m = ChatSocket.this.store.addMember(g, str(a, 2), "Normal");
                if (m == null)
                    return;
                send(m.userId, "groupCreated", ChatSocket.this.store.groupDatum(g));
                toMembers(g, null, "memberAdded", g.id, ChatSocket.this.store.memberDatum(m));
            }
        });
        on("removeMemberFromGroup", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.Group g = ChatSocket.this.store.groups.get(str(a, 0));
                if (g != null && isAdmin(g, str(a, 1)))
                    removeMember(g, str(a, 2));
            }
        });
        on("LeftMemberFromGroup", 2, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.Group g = ChatSocket.this.store.groups.get(str(a, 0));
                if (g != null)
                    removeMember(g, str(a, 1));
            }
        });
        on("changeGroupName", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.Group g = ChatSocket.this.store.groups.get(str(a, 0));
                if (g != null && ChatSocket.this.store.member(g, str(a, 1)) != null) {
                    g.name = str(a, 2);
                    toMembers(g, null, "groupNameChanged", g.id, str(a, 1), g.name);
                }
            }
        });
        on("changeGroupIcon", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                Store.Group g = ChatSocket.this.store.groups.get(str(a, 0));
                if (g != null && ChatSocket.this.store.member(g, str(a, 1)) != null) {
                    g.photo = str(a, 2);
                    toMembers(g, null, "groupIconChanged", g.id, str(a, 1), g.photo);
                }
            }
        });
        on("sendMessage", 1, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                if (!a.isEmpty() && a.get(0) instanceof Map)
                    sendMessage((Map<?, ?>) a.get(0));
                if (ack.isAckRequested())
                    ack.sendAckData("sent");
            }
        });
        on("messageReceived", 1, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                String sender = senderOf.get(str(a, 0));
                if (sender != null)
                    send(sender, "messageDelivered", str(a, 0));
            }
        });
        on("messageRead", 1, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                String sender = senderOf.get(str(a, 0));
                if (sender != null)
                    send(sender, "messageSeen", str(a, 0));
            }
        });
        on("typing", 3, new Handler() {
            public void on(SocketIOClient client, List<Object> a, AckRequest ack) {
                String from = str(a, 0), to = str(a, 1), type = str(a, 2);
                if (type.equals("Group")) {
                    Store.Group g = ChatSocket.this.store.groups.get(to);
                    if (g != null)
                        for (Store.Member m : g.members)
                            if (!m.userId.equals(from) && clientsOf.containsKey(m.userId))
                                send(m.userId, "typing", from, to, type);
                } else if (clientsOf.containsKey(to)) {
                    send(to, "typing", from, to, type);
                }
            }
        });
    }

    // Every event's arguments arrive as a list (strings, numbers, maps for JSON objects); handlers run one at a time.
    private void on(final String event, int argCount, final Handler handler) {
        Class<?>[] types = new Class<?>[argCount];
        java.util.Arrays.fill(types, Object.class);
        server.addMultiTypeEventListener(event, new MultiTypeEventListener() {
            @Override
            public void onData(SocketIOClient client, MultiTypeArgs data, AckRequest ack) {
                VovoServer.log("<- " + event + " " + data.getArgs());
                synchronized (store) {
                    handler.on(client, data.getArgs(), ack);
                }
            }
        }, types);
    }

    static String str(List<Object> a, int i) {
        return i < a.size() && a.get(i) != null ? String.valueOf(a.get(i)) : "";
    }

    private void signIn(SocketIOClient client, String userId) {
        String old = userOf.put(client.getSessionId(), userId);
        if (old != null && !old.equals(userId) && clientsOf.containsKey(old))
            clientsOf.get(old).remove(client);
        Set<SocketIOClient> set = clientsOf.get(userId);
        if (set == null)
            clientsOf.put(userId, set = new LinkedHashSet<>());
        set.add(client);
        Store.User u = store.user(userId);
        if (u != null)
            u.active = true;
        List<Object[]> waiting = pending.remove(userId);
        if (waiting != null)
            for (Object[] e : waiting)
                client.sendEvent((String) e[0], java.util.Arrays.copyOfRange(e, 1, e.length));
    }

    private void offline(String userId) {
        Store.User u = store.user(userId);
        if (u != null) {
            u.active = false;
            u.lastSeen = Store.now("dd-MM-yyyy HH:mm");
        }
    }

    // Sends to the user's signed-in sockets; with none, the event waits for the next connectUser / setActive.
    private boolean send(String userId, String event, Object... args) {
        Set<SocketIOClient> set = clientsOf.get(userId);
        VovoServer.log("-> " + userId + " " + event + " " + java.util.Arrays.toString(args) + (set == null ? " (waiting)" : ""));
        if (set == null) {
            List<Object[]> list = pending.get(userId);
            if (list == null)
                pending.put(userId, list = new ArrayList<>());
            Object[] e = new Object[args.length + 1];
            e[0] = event;
            System.arraycopy(args, 0, e, 1, args.length);
            list.add(e);
            return false;
        }
        for (SocketIOClient c : set)
            c.sendEvent(event, args);
        return true;
    }

    private void toMembers(Store.Group g, String except, String event, Object... args) {
        for (Store.Member m : new ArrayList<>(g.members))
            if (!m.userId.equals(except))
                send(m.userId, event, args);
    }

    private boolean isAdmin(Store.Group g, String userId) {
        Store.Member m = store.member(g, userId);
        return g.adminId.equals(userId) || (m != null && m.type.equals("Admin"));
    }

    private void removeMember(Store.Group g, String userId) {
        Store.Member m = store.member(g, userId);
        if (m == null)
            return;
        toMembers(g, null, "memberRemoved", g.id, userId);
        g.members.remove(m);
    }

    Map<String, Object> info(Store.User u) {
        Map<String, Object> d = store.userDatum(u);
        d.put("UserId", u.id);
        d.put("ConnectionFlag", clientsOf.containsKey(u.id) && u.active ? "Online" : "Offline");
        d.put("LastSeen", u.lastSeen);
        return d;
    }

    private void tellOthers(Store.User u) {
        Map<String, Object> d = info(u);
        for (Map.Entry<String, Set<SocketIOClient>> e : clientsOf.entrySet())
            if (!e.getKey().equals(u.id))
                for (SocketIOClient c : e.getValue())
                    c.sendEvent("UserInformation", d);
    }

    private void sendMessage(Map<?, ?> payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : payload.entrySet())
            m.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        for (String k : new String[]{"DeviceMessageId", "Type", "SenderId", "ReceiverId", "SenderContact", "Group_Broadcast_Id",
                "SenderProfilePhoto", "SenderDeviceTimeStamp", "Message", "MediaThumb", "MediaUrl", "MediaType"})
            if (!m.containsKey(k))
                m.put(k, "");
        m.put("ServerSentTimeStamp", String.valueOf(System.currentTimeMillis()));
        m.put("DateTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        String sender = (String) m.get("SenderId"), type = (String) m.get("Type");
        senderOf.put((String) m.get("DeviceMessageId"), sender);
        String id = ((String) m.get("Group_Broadcast_Id")).isEmpty() ? (String) m.get("ReceiverId") : (String) m.get("Group_Broadcast_Id");
        if (type.equals("Group")) {
            Store.Group g = store.groups.get(id);
            if (g == null || store.member(g, sender) == null)
                return;
            for (Store.Member mb : g.members)
                if (!mb.userId.equals(sender)) {
                    Map<String, Object> copy = new LinkedHashMap<>(m);
                    copy.put("ReceiverId", g.id);
                    copy.put("Group_Broadcast_Id", g.id);
                    deliver(mb.userId, copy, g);
                }
        } else if (type.equals("broadcast")) {
            Store.Group b = store.broadcasts.get(id);
            if (b == null || !b.adminId.equals(sender))
                return;
            for (Store.Member mb : b.members)
                if (!mb.userId.equals(sender)) {
                    Map<String, Object> copy = new LinkedHashMap<>(m);
                    copy.put("Type", "Personal");
                    copy.put("ReceiverId", mb.userId);
                    copy.put("Group_Broadcast_Id", "");
                    deliver(mb.userId, copy, null);
                }
        } else {
            deliver((String) m.get("ReceiverId"), m, null);
        }
    }

    private void deliver(String userId, Map<String, Object> m, Store.Group g) {
        String sender = (String) m.get("SenderId");
        if (store.blocked(userId, sender)) {
            VovoServer.log("message " + m.get("DeviceMessageId") + " not delivered: " + userId + " blocked " + sender);
            return;
        }
        if (send(userId, "newMessage", RestApi.list(m)))
            return;
        Store.User from = store.user(sender);
        String name = from == null ? (String) m.get("SenderContact") : store.displayName(from);
        String text = m.get("MediaType").equals("Text/text") ? (String) m.get("Message") : "Sent you " + m.get("MediaType");
        Map<String, Object> d = new LinkedHashMap<>();
        if (g == null) {
            d.put("SenderId", sender);
            store.push(userId, name, text, "PersonalChatMessage", RestApi.GSON.toJson(RestApi.list(d)));
        } else {
            d.put("Group_Broadcast_Id", g.id);
            store.push(userId, g.name, name + " : " + text, "GroupChatMessage", RestApi.GSON.toJson(d));
        }
    }
}
