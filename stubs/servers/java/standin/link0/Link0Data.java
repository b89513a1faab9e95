package standin.link0;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the link-0 stand-in's data files: one JSON file per request key ({@code <frameid>-<reqPage>.json},
 * {@code auth.json}). A file holds {@code "cases"}, a list of {@code {"when": {param: value, ...}, "reply": ...}}
 * checked in order (every param named in "when" must equal the request's), and a default {@code "reply"} used
 * when no case matches. A reply is one struct object or a list of them (see {@link Link0Reply}).
 */
final class Link0Data {
    private Link0Data() {
    }

    /** The replies the file gives for the params, or null when there is no file or nothing matches. */
    static List<Link0Reply> replies(File file, Map<String, String> params) {
        if (!file.isFile()) {
            return null;
        }
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            Link0Server.log("bad data file " + file + ": " + e);
            return null;
        }
        JsonElement reply = null;
        if (root.has("cases")) {
            for (JsonElement c : root.getAsJsonArray("cases")) {
                JsonObject when = c.getAsJsonObject().getAsJsonObject("when");
                if (matches(when, params)) {
                    reply = c.getAsJsonObject().get("reply");
                    break;
                }
            }
        }
        if (reply == null) {
            reply = root.get("reply");
        }
        if (reply == null) {
            return null;
        }
        List<Link0Reply> list = new ArrayList<>();
        if (reply.isJsonArray()) {
            for (JsonElement e : (JsonArray) reply) {
                list.add(new Link0Reply(e.getAsJsonObject()));
            }
        } else {
            list.add(new Link0Reply(reply.getAsJsonObject()));
        }
        return list;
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
}
