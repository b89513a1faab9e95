package standin.rpc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The RPC stand-in's data files. A file holds the reply, or {@code "cases"}: a list of
 * {@code {"when": {param: value, ...}, "reply": ...}} checked in order (every listed param must equal the
 * request's), and a default {@code "reply"} for no match. An RPC request's params are the top-level fields of
 * its request message, by their proto names ({@code fund_account}, {@code symbol} ...; enums by their value
 * names). An RPC reply holds {@code code} (0 when left out) and {@code msg}, and its payload: {@code "message"}
 * (the reply message's proto name, e.g. {@code stock.standard.QueryAssetRsp}) with {@code "fields"} (one
 * message) or {@code "records"} (a list of them, sent as a {@code stock.standard.MultiReply}). Fields go by
 * their proto names; enums by value name or number; nested messages as objects, repeated fields as lists.
 */
final class RpcData {
    private RpcData() {
    }

    static final class Reply {
        int code;
        String message;
        byte[] payload;
    }

    /** The reply the file gives for the params, or null when there is no file or nothing matches. */
    static Reply reply(File file, Map<String, String> params) {
        JsonObject json = jsonReply(file, params);
        if (json == null) {
            return null;
        }
        Reply reply = new Reply();
        reply.code = json.has("code") ? json.get("code").getAsInt() : 0;
        reply.message = json.has("msg") ? json.get("msg").getAsString() : "";
        reply.payload = new byte[0];
        if (json.has("message")) {
            Descriptors.Descriptor type = find(json.get("message").getAsString());
            if (type == null) {
                RpcServer.log("no message type " + json.get("message") + " in " + file);
                return null;
            }
            if (json.has("records")) {
                Descriptors.Descriptor multi = find("stock.standard.MultiReply");
                DynamicMessage.Builder list = DynamicMessage.newBuilder(multi);
                Descriptors.FieldDescriptor record = multi.findFieldByName("record");
                for (JsonElement e : json.getAsJsonArray("records")) {
                    list.addRepeatedField(record, build(type, e.getAsJsonObject()).toByteString());
                }
                reply.payload = list.build().toByteArray();
            } else {
                reply.payload = build(type, json.has("fields") ? json.getAsJsonObject("fields") : new JsonObject()).toByteArray();
            }
        }
        return reply;
    }

    /** The JSON reply the file gives for the params (cases, then the default), or null. */
    static JsonObject jsonReply(File file, Map<String, String> params) {
        if (!file.isFile()) {
            return null;
        }
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            RpcServer.log("bad data file " + file + ": " + e);
            return null;
        }
        if (!root.has("cases")) {
            return root.has("reply") ? root.getAsJsonObject("reply") : root;
        }
        for (JsonElement c : root.getAsJsonArray("cases")) {
            JsonObject when = c.getAsJsonObject().getAsJsonObject("when");
            if (matches(when, params)) {
                return c.getAsJsonObject().getAsJsonObject("reply");
            }
        }
        return root.has("reply") ? root.getAsJsonObject("reply") : null;
    }

    private static boolean matches(JsonObject when, Map<String, String> params) {
        if (when == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : when.entrySet()) {
            if (!e.getValue().getAsString().equals(params.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** The request message's top-level fields by proto name (empty when the type is unknown). */
    static Map<String, String> decode(String protoName, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>();
        Descriptors.Descriptor type = find(protoName);
        if (type == null) {
            return params;
        }
        try {
            DynamicMessage message = DynamicMessage.parseFrom(type, body);
            for (Map.Entry<Descriptors.FieldDescriptor, Object> e : message.getAllFields().entrySet()) {
                Object v = e.getValue();
                params.put(e.getKey().getName(), v instanceof Descriptors.EnumValueDescriptor
                        ? ((Descriptors.EnumValueDescriptor) v).getName() : String.valueOf(v));
            }
        } catch (IOException e) {
            params.put("?", "undecodable " + body.length + " bytes");
        }
        return params;
    }

    /**
     * The message type of that proto name, from the generated classes of its package (the proto packages are
     * the Java packages of the app's messages).
     */
    static Descriptors.Descriptor find(String fullName) {
        int dot = fullName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String pkg = fullName.substring(0, dot);
        try {
            java.util.Enumeration<URL> dirs = RpcData.class.getClassLoader().getResources(pkg.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                File[] classes = new File(url.toURI()).listFiles((d, n) -> n.endsWith(".class") && !n.contains("$"));
                if (classes == null) {
                    continue;
                }
                for (File c : classes) {
                    Class<?> outer = Class.forName(pkg + "." + c.getName().replace(".class", ""), false, RpcData.class.getClassLoader());
                    Method get;
                    try {
                        get = outer.getMethod("getDescriptor");
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    if (!(get.getReturnType() == Descriptors.FileDescriptor.class)) {
                        continue;
                    }
                    Descriptors.FileDescriptor file = (Descriptors.FileDescriptor) get.invoke(null);
                    Descriptors.Descriptor type = file.findMessageTypeByName(fullName.substring(dot + 1));
                    if (type != null) {
                        return type;
                    }
                }
            }
        } catch (Exception e) {
            RpcServer.log("cannot look up " + fullName + ": " + e);
        }
        return null;
    }

    static DynamicMessage build(Descriptors.Descriptor type, JsonObject fields) {
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            Descriptors.FieldDescriptor field = type.findFieldByName(e.getKey());
            if (field == null) {
                throw new IllegalArgumentException("no field " + e.getKey() + " in " + type.getFullName());
            }
            if (field.isRepeated()) {
                for (JsonElement item : (JsonArray) e.getValue()) {
                    builder.addRepeatedField(field, value(field, item));
                }
            } else {
                builder.setField(field, value(field, e.getValue()));
            }
        }
        return builder.build();
    }

    private static Object value(Descriptors.FieldDescriptor field, JsonElement v) {
        switch (field.getJavaType()) {
            case INT:
                return v.getAsInt();
            case LONG:
                return v.getAsLong();
            case FLOAT:
                return v.getAsFloat();
            case DOUBLE:
                return v.getAsDouble();
            case BOOLEAN:
                return v.getAsBoolean();
            case STRING:
                return v.getAsString();
            case BYTE_STRING:
                return ByteString.copyFromUtf8(v.getAsString());
            case ENUM:
                String s = v.getAsString();
                return s.matches("-?\\d+") ? field.getEnumType().findValueByNumber(Integer.parseInt(s))
                        : field.getEnumType().findValueByName(s);
            default:
                return build(field.getMessageType(), v.getAsJsonObject());
        }
    }
}
