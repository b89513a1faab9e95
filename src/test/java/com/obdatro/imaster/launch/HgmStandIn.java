package com.obdatro.imaster.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the GM-SSL library hgm behind HSSLLib's native methods (a device-level library that is not in
 * the tree): the sessions of the RPC and GM links and the co-signing (hcoord) contexts are plain TCP
 * connections to the servers the Java side names, with no GM crypto. Each message is a frame of a JSON head and
 * a byte body (the stand-in server standin.rpc.RpcServer reads the same frames). Replies come back through the
 * callbacks of the object that the Java side hands to each call, as the library calls them: the connection
 * info, the session status (2 once connected) and each request's reply ({@code onDataReply}). The
 * certificates the co-signing server issues are kept in this process, by account.
 */
public final class HgmStandIn {
    private static final AtomicLong HANDLES = new AtomicLong(1000);
    private static final AtomicLong PACKAGES = new AtomicLong(1);
    private static final Map<Long, Link> LINKS = new ConcurrentHashMap<>();
    private static final Map<Long, String> ERRORS = new ConcurrentHashMap<>();
    /** The issued certificates by account: status, start, end (epoch seconds), accounts, pin. */
    private static final Map<String, JsonObject> CERTIFICATES = new ConcurrentHashMap<>();

    private HgmStandIn() {
    }

    /** One session or co-signing context: its socket and the object its callbacks go to. */
    static final class Link {
        final Object owner;
        final int protocol;
        Socket socket;
        DataOutputStream out;
        final CountDownLatch connected = new CountDownLatch(1);
        final Map<Long, JsonObject> answers = new ConcurrentHashMap<>();
        final Map<Long, CountDownLatch> waiting = new ConcurrentHashMap<>();

        Link(Object owner, int protocol) {
            this.owner = owner;
            this.protocol = protocol;
        }
    }

    static long createSession(Object owner, int transport) {
        long handle = HANDLES.incrementAndGet();
        LINKS.put(handle, new Link(owner, transport));
        return handle;
    }

    static long createHcoordContext() {
        long handle = HANDLES.incrementAndGet();
        LINKS.put(handle, new Link(null, 0));
        return handle;
    }

    /** Opens the session's socket; reports the connection info and, once the caller has it, status 2. */
    static int connect(Object owner, long handle, String ip, int port, long timeoutMillis) {
        Link link = LINKS.get(handle);
        if (link == null) {
            return -2103;
        }
        int result = open(link, handle, ip, port, (int) timeoutMillis);
        if (result != 0) {
            return result;
        }
        Socket s = link.socket;
        call(owner, "onConnectionInfo", new Class<?>[]{int.class, String.class, int.class, String.class, int.class},
                (int) handle, s.getLocalAddress().getHostAddress(), s.getLocalPort(), ip, port);
        Thread reader = new Thread(() -> read(link, handle), "hgm-standin-" + handle);
        reader.setDaemon(true);
        reader.start();
        link.connected.countDown();
        return 0;
    }

    static int connectHcoord(long context, String ip, int port, int timeoutSeconds) {
        Link link = LINKS.get(context);
        if (link == null) {
            return -2115;
        }
        int result = open(link, context, ip, port, timeoutSeconds * 1000);
        if (result == 0) {
            Thread reader = new Thread(() -> read(link, context), "hgm-standin-hcoord-" + context);
            reader.setDaemon(true);
            reader.start();
        }
        return result;
    }

    static int connectHcoordAndLogin(long context, String ip, int port, String user, String password, int timeoutSeconds) {
        int result = connectHcoord(context, ip, port, timeoutSeconds);
        if (result != 0) {
            return result;
        }
        JsonObject params = new JsonObject();
        params.addProperty("user", user);
        params.addProperty("password", password);
        return answerCode(context, ask(context, "login", params));
    }

    private static int open(Link link, long handle, String ip, int port, int timeoutMillis) {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), timeoutMillis > 0 ? timeoutMillis : 10000);
            link.socket = socket;
            link.out = new DataOutputStream(socket.getOutputStream());
            return 0;
        } catch (IOException e) {
            ERRORS.put(handle, "连接失败 " + ip + ":" + port + " " + e.getMessage());
            return -2102;
        }
    }

    private static void read(Link link, long handle) {
        try {
            DataInputStream in = new DataInputStream(link.socket.getInputStream());
            if (link.owner != null) {
                link.connected.await(10, TimeUnit.SECONDS);
                // The caller keeps the session handle once connect() has returned.
                Thread.sleep(100);
                // The Java side reports status 2 itself for protocols 2 and 3.
                if (link.protocol != 2 && link.protocol != 3) {
                    call(link.owner, "onSessionStatus", new Class<?>[]{int.class, int.class}, 2, 0);
                }
            }
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException e) {
                    return;
                }
                byte[] h = new byte[length];
                in.readFully(h);
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JsonObject head = JsonParser.parseString(new String(h, StandardCharsets.UTF_8)).getAsJsonObject();
                deliver(link, head, body);
            }
        } catch (IOException | InterruptedException e) {
            // the link is closed
        } finally {
            // a link the server closed is no longer active
            try {
                link.socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void deliver(Link link, JsonObject head, byte[] body) {
        long id = head.has("id") ? head.get("id").getAsLong() : -1;
        CountDownLatch waiter = link.waiting.remove(id);
        if (waiter != null) {
            link.answers.put(id, head);
            waiter.countDown();
        } else if (head.has("code")) {
            // The caller files the package id under its request once request() has returned.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            call(link.owner, "onDataReply", new Class<?>[]{long.class, int.class, int.class, String.class, byte[].class},
                    id, head.get("replyType").getAsInt(), head.get("code").getAsInt(), head.get("msg").getAsString(), body);
        } else if (head.has("topic")) {
            call(link.owner, "onPushReply", new Class<?>[]{String.class, byte[].class, boolean.class},
                    head.get("topic").getAsString(), body, false);
        } else if (link.owner != null) {
            call(link.owner, "onDataReceived", new Class<?>[]{byte[].class}, body);
        }
    }

    private static synchronized void send(Link link, JsonObject head, byte[] body) throws IOException {
        byte[] h = head.toString().getBytes(StandardCharsets.UTF_8);
        link.out.writeInt(h.length);
        link.out.write(h);
        link.out.writeInt(body.length);
        link.out.write(body);
        link.out.flush();
    }

    /** Sends one RPC request; returns its package id (0 when the session is not open). */
    static long request(long handle, String requestId, int fn, int replyType, String service, String method, String proto, byte[] body) {
        Link link = LINKS.get(handle);
        if (link == null || link.out == null) {
            return 0;
        }
        long id = PACKAGES.incrementAndGet();
        JsonObject head = new JsonObject();
        head.addProperty("kind", "request");
        head.addProperty("id", id);
        head.addProperty("requestId", requestId);
        head.addProperty("fn", fn);
        head.addProperty("replyType", replyType);
        head.addProperty("service", service);
        head.addProperty("method", method);
        head.addProperty("proto", proto);
        try {
            send(link, head, body == null ? new byte[0] : body);
        } catch (IOException e) {
            ERRORS.put(handle, "发送失败 " + e.getMessage());
        }
        return id;
    }

    /** Subscriptions, retro data and raw session data: sent for the server's log. */
    static void note(long handle, String kind, String text, byte[] body) {
        Link link = LINKS.get(handle);
        if (link == null || link.out == null) {
            return;
        }
        JsonObject head = new JsonObject();
        head.addProperty("kind", kind);
        head.addProperty("text", text);
        try {
            send(link, head, body == null ? new byte[0] : body);
        } catch (IOException e) {
            ERRORS.put(handle, "发送失败 " + e.getMessage());
        }
    }

    /** Asks the co-signing server over the context and waits for its answer (null on no answer). */
    private static JsonObject ask(long context, String kind, JsonObject params) {
        Link link = LINKS.get(context);
        if (link == null || link.out == null) {
            return null;
        }
        long id = PACKAGES.incrementAndGet();
        CountDownLatch latch = new CountDownLatch(1);
        link.waiting.put(id, latch);
        JsonObject head = new JsonObject();
        head.addProperty("kind", kind);
        head.addProperty("id", id);
        head.add("params", params);
        try {
            send(link, head, new byte[0]);
            latch.await(10, TimeUnit.SECONDS);
        } catch (IOException | InterruptedException e) {
            ERRORS.put(context, "通信失败 " + e.getMessage());
            return null;
        }
        JsonObject answer = link.answers.remove(id);
        return answer == null ? null : answer.getAsJsonObject("reply");
    }

    private static int answerCode(long context, JsonObject reply) {
        if (reply == null) {
            ERRORS.putIfAbsent(context, "无应答");
            return -2102;
        }
        int code = reply.has("code") ? reply.get("code").getAsInt() : 0;
        if (code != 0) {
            ERRORS.put(context, reply.has("msg") ? reply.get("msg").getAsString() : "");
        }
        return code;
    }

    /** A certificate operation (0 apply, 1 renew, 2/3 reset steps, 3 cancel, 4 query) on the co-signing server. */
    static int applicantCert(long context, String account, String tradePwd, String accountType, String communicationPwd,
                             String dynamicCode, String yybId, String pin, String hardInfo, String paramExt, int operation) {
        JsonObject params = new JsonObject();
        params.addProperty("op", String.valueOf(operation));
        params.addProperty("account", account);
        params.addProperty("tradePwd", tradePwd);
        params.addProperty("accountType", accountType);
        params.addProperty("communicationPwd", communicationPwd);
        params.addProperty("dynamicCode", dynamicCode);
        params.addProperty("yybId", yybId);
        params.addProperty("pin", pin);
        params.addProperty("hardInfo", hardInfo);
        params.addProperty("paramExt", paramExt);
        JsonObject reply = ask(context, "cert", params);
        int code = answerCode(context, reply);
        if (code == 0) {
            if (reply.has("certificate")) {
                JsonObject certificate = reply.getAsJsonObject("certificate").deepCopy();
                certificate.addProperty("pin", pin);
                CERTIFICATES.put(account, certificate);
            } else {
                CERTIFICATES.remove(account);
            }
        }
        return code;
    }

    static int certificateStatus(String account) {
        JsonObject c = account == null ? null : CERTIFICATES.get(account);
        return c == null ? -1 : c.has("status") ? c.get("status").getAsInt() : 0;
    }

    static long certificateTime(String account, String name) {
        JsonObject c = account == null ? null : CERTIFICATES.get(account);
        return c != null && c.has(name) ? c.get(name).getAsLong() : 0L;
    }

    static byte[] certificateAccounts(String account) {
        JsonObject c = account == null ? null : CERTIFICATES.get(account);
        String accounts = c != null && c.has("accounts") ? c.get("accounts").getAsString() : "";
        return accounts.getBytes(Charset.forName("GB2312"));
    }

    /** 0 when one of the two values is an account whose certificate holds the other as its pin. */
    static int verifyPin(String first, String second, long context) {
        JsonObject a = first == null ? null : CERTIFICATES.get(first);
        JsonObject b = second == null ? null : CERTIFICATES.get(second);
        if ((a != null && a.has("pin") && a.get("pin").getAsString().equals(second))
                || (b != null && b.has("pin") && b.get("pin").getAsString().equals(first))) {
            return 0;
        }
        ERRORS.put(context, a == null && b == null ? "证书不存在" : "PIN码错误");
        return a == null && b == null ? -2111 : -2112;
    }

    static int isActive(long handle) {
        Link link = LINKS.get(handle);
        return link != null && link.socket != null && !link.socket.isClosed() ? 0 : -1;
    }

    static int disconnect(long handle) {
        Link link = LINKS.remove(handle);
        if (link != null && link.socket != null) {
            try {
                link.socket.close();
            } catch (IOException e) {
                return -1;
            }
        }
        return 0;
    }

    static byte[] lastError(long handle) {
        return ERRORS.getOrDefault(handle, "").getBytes(Charset.forName("GBK"));
    }

    /** Calls the owner's callback of that name (private ones too), as the library calls into Java. */
    private static void call(Object owner, String name, Class<?>[] types, Object... args) {
        if (owner == null) {
            return;
        }
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                m.invoke(owner, args);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                System.out.println("hgm stand-in: callback " + name + " failed: " + e.getCause());
                return;
            }
        }
    }
}
