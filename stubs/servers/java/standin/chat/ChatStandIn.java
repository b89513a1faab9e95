package standin.chat;

import cn.leancloud.Messages;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for LeanCloud's realtime (IM) server, the websocket that the chat library {@code cn.leancloud:realtime-core}
 * connects to after its RTM router ({@code <lean_cloud_url>/v1/route}, answered by the HTTP stand-in from its data
 * folder) has named it. It listens on 127.0.0.1 on every port that the data folder names ({@code chat/<port>/}) and
 * speaks the library's protocol: one {@code Messages.GenericCommand} (protobuf) per binary frame, sub-protocol
 * {@code lc.protobuf2.3} or {@code lc.protobuf2.1}.
 *
 * Answers, all from {@code chat/<port>/}:
 * <ul>
 * <li>session open: "opened" for the peer id that asks;</li>
 * <li>conversation query: the objects of {@code conversations.json} (a JSON array of conversations as the server
 * stores them: objectId, name, m, attr, lm, msg ...) whose fields equal the query's plain-valued conditions (a list
 * field such as {@code m} holds the value);</li>
 * <li>message history ({@code logs}) of a conversation: {@code logs/<conversation id>.json}, a JSON array of
 * {@code {"from", "data", "timestamp", "msgId"}};</li>
 * <li>a sent message: an ack with the message id and time of {@code ack.json} ({@code {"uid", "t"}}).</li>
 * </ul>
 * A reply names the peer of its command, or else the session last opened on the connection. Other commands get
 * no answer. Each command is logged (one line) to stdout and to
 * {@code <standin.log.dir>/chat-requests.log}; {@link #requests()} gives the lines since the last start. Like the
 * HTTP stand-in, the listeners start once per JVM and the data folder and log live in one JVM-wide map.
 */
public final class ChatStandIn {
    private static final String STATE = "standin.chat.state";

    private ChatStandIn() {
    }

    /** Starts the listeners once; later calls point them at the new data folder and clear the request list. */
    public static synchronized void start(File data) throws Exception {
        Map<String, Object> state = state();
        dataRef(state).set(data.getAbsoluteFile());
        log(state).clear();
        @SuppressWarnings("unchecked") Set<Integer> ports = (Set<Integer>) state.get("ports");
        File[] dirs = data.listFiles(File::isDirectory);
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            if (dir.getName().matches("\\d+") && ports.add(Integer.parseInt(dir.getName()))) {
                listen(Integer.parseInt(dir.getName()), state);
            }
        }
    }

    /** The command lines received since the last start. */
    public static List<String> requests() {
        synchronized (log(state())) {
            return new ArrayList<>(log(state()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        synchronized (System.getProperties()) {
            Object state = System.getProperties().get(STATE);
            if (state == null) {
                Map<String, Object> map = new ConcurrentHashMap<>();
                map.put("data", new AtomicReference<File>());
                map.put("ports", Collections.synchronizedSet(new java.util.HashSet<Integer>()));
                map.put("log", Collections.synchronizedList(new ArrayList<String>()));
                System.getProperties().put(STATE, map);
                state = map;
            }
            return (Map<String, Object>) state;
        }
    }

    @SuppressWarnings("unchecked")
    private static AtomicReference<File> dataRef(Map<String, Object> state) {
        return (AtomicReference<File>) state.get("data");
    }

    @SuppressWarnings("unchecked")
    private static List<String> log(Map<String, Object> state) {
        return (List<String>) state.get("log");
    }

    private static void listen(int port, Map<String, Object> state) throws InterruptedException {
        List<IProtocol> protocols = Arrays.<IProtocol>asList(new Protocol("lc.protobuf2.3"), new Protocol("lc.protobuf2.1"),
                new Protocol(""));
        List<Draft> drafts = Collections.<Draft>singletonList(new Draft_6455(Collections.<IExtension>emptyList(), protocols));
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port), drafts) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                record(state, "ws " + port + " open " + handshake.getResourceDescriptor());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                record(state, "ws " + port + " text frame ignored");
            }

            @Override
            public void onMessage(WebSocket conn, ByteBuffer bytes) {
                try {
                    Messages.GenericCommand command = Messages.GenericCommand.parseFrom(bytes);
                    if (command.getCmd() == Messages.CommandType.session && command.getOp() == Messages.OpType.open) {
                        conn.setAttachment(command.getPeerId());
                    }
                    // A command that names no peer is the connection's last opened session's.
                    String peer = command.getPeerId().isEmpty() && conn.getAttachment() != null
                            ? conn.<String>getAttachment() : command.getPeerId();
                    Messages.GenericCommand reply = answer(command, peer,
                            new File(dataRef(state).get(), String.valueOf(port)));
                    record(state, "ws " + port + " " + command.getCmd() + (command.hasOp() ? " " + command.getOp() : "")
                            + " peer=" + peer + " i=" + command.getI()
                            + (reply == null ? " -> no answer" : " -> " + reply.getCmd()
                            + (reply.hasOp() ? " " + reply.getOp() : "")));
                    if (reply != null) {
                        conn.send(reply.toByteArray());
                    }
                } catch (Exception e) {
                    record(state, "ws " + port + " bad command: " + e);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                System.out.println("chat stand-in: port " + port + ": " + ex);
            }

            @Override
            public void onStart() {
            }
        };
        server.setReuseAddr(true);
        // Run on a daemon thread (its workers inherit that), so the stand-in never keeps the JVM alive.
        Thread thread = new Thread(server, "chat-standin-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    private static Messages.GenericCommand answer(Messages.GenericCommand command, String peer, File folder)
            throws IOException {
        Messages.GenericCommand.Builder reply = Messages.GenericCommand.newBuilder().setCmd(command.getCmd())
                .setPeerId(peer);
        if (command.hasI()) {
            reply.setI(command.getI());
        }
        switch (command.getCmd()) {
            case session:
                if (command.getOp() != Messages.OpType.open) {
                    return null;
                }
                return reply.setOp(Messages.OpType.opened).build();
            case conv:
                if (command.getOp() != Messages.OpType.query) {
                    return null;
                }
                JsonObject where = command.getConvMessage().hasWhere()
                        ? JsonParser.parseString(command.getConvMessage().getWhere().getData()).getAsJsonObject()
                        : new JsonObject();
                JsonArray found = new JsonArray();
                for (JsonElement conversation : array(new File(folder, "conversations.json"))) {
                    if (matches(conversation.getAsJsonObject(), where)) {
                        found.add(conversation);
                    }
                }
                return reply.setOp(Messages.OpType.results).setConvMessage(Messages.ConvCommand.newBuilder()
                        .setResults(Messages.JsonObjectMessage.newBuilder().setData(found.toString()))).build();
            case logs:
                Messages.LogsCommand.Builder logs = Messages.LogsCommand.newBuilder();
                for (JsonElement element : array(new File(folder, "logs/" + command.getLogsMessage().getCid() + ".json"))) {
                    JsonObject item = element.getAsJsonObject();
                    logs.addLogs(Messages.LogItem.newBuilder().setFrom(item.get("from").getAsString())
                            .setData(item.get("data").getAsString()).setTimestamp(item.get("timestamp").getAsLong())
                            .setMsgId(item.get("msgId").getAsString()));
                }
                return reply.setLogsMessage(logs).build();
            case direct:
                JsonObject ack = JsonParser.parseString(read(new File(folder, "ack.json"))).getAsJsonObject();
                return reply.setCmd(Messages.CommandType.ack).setAckMessage(Messages.AckCommand.newBuilder()
                        .setUid(ack.get("uid").getAsString()).setT(ack.get("t").getAsLong())).build();
            default:
                return null;
        }
    }

    /** Every plain-valued condition equals the conversation's field, or is held by it when the field is a list. */
    private static boolean matches(JsonObject conversation, JsonObject where) {
        for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
            if (!condition.getValue().isJsonPrimitive()) {
                continue;
            }
            JsonElement field = conversation.get(condition.getKey());
            if (field == null) {
                return false;
            }
            if (field.isJsonArray() ? !field.getAsJsonArray().contains(condition.getValue())
                    : !field.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static JsonArray array(File file) throws IOException {
        return file.isFile() ? JsonParser.parseString(read(file)).getAsJsonArray() : new JsonArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void record(Map<String, Object> state, String line) {
        log(state).add(line);
        System.out.println("chat stand-in: " + line);
        String dir = System.getProperty("standin.log.dir");
        if (dir != null) {
            synchronized (ChatStandIn.class) {
                try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "chat-requests.log"), true))) {
                    out.println(line);
                } catch (IOException ignored) {
                    // The log file is a convenience; stdout has the line too.
                }
            }
        }
    }
}
