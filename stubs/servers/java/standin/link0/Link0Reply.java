package standin.link0;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One reply of the link-0 stand-in, written from a data file's reply object in the struct formats that
 * ReceiveDataProcess / MobileDataProcessor parse (numbers little-endian, strings GBK with a u16 length):
 * <ul>
 * <li>{@code {"table": {"caption": "...", "columns": [{"id": 55, "head": "名称", "type": 0}, ...],
 * "rows": [["cell", ...], ...], "ext": {"id": value}}}}: head type 0, body "tb,rows,cols[,caption]\n"...;
 * a cell is a string or number, or {"value": ..., "color": n}</li>
 * <li>{@code {"curve": {"type": n, "columns": [{"id": 1, "type": 0, "points": [...]}, ...], "ext": {...}}}}:
 * head type 0, body "cv,points[,type]\n"...</li>
 * <li>{@code {"text": {"id": n, "type": n, "code": n, "caption": "...", "content": "..."}}}: head type 1</li>
 * <li>{@code {"ctrl": {"focus": n, "items": [{"id": n, "type": n, "color": n, "content": "..."}]}}}: type 3</li>
 * <li>{@code {"resource": [["u8", n], ["u16", n], ["i32", n], ["gbk", "..."], ["utf8", "..."],
 * ["chars", "..."], ["rawgbk", "..."]]}}: head type 6, the fields in order (gbk/utf8: u16 byte length + bytes;
 * chars: u16 char count + UTF-16LE; rawgbk: the GBK bytes alone, e.g. a JSON resource sent with "headType" 11)</li>
 * </ul>
 * Optional in the reply object: "frameId" and "pageId" (else the request's frame id and instance id), "headType"
 * (else the type of the struct).
 */
final class Link0Reply {
    private final JsonObject json;

    Link0Reply(JsonObject json) {
        this.json = json;
    }

    /** The framed reply: 0xFD x4, 8 hex digits of body length, flag 0, a 24-byte head and the struct body. */
    byte[] frame(int id, int frameId, int instanceId) {
        int type;
        byte[] body;
        if (json.has("table")) {
            type = 0;
            body = table(json.getAsJsonObject("table"));
        } else if (json.has("curve")) {
            type = 0;
            body = curve(json.getAsJsonObject("curve"));
        } else if (json.has("text")) {
            type = 1;
            body = text(json.getAsJsonObject("text"));
        } else if (json.has("ctrl")) {
            type = 3;
            body = ctrl(json.getAsJsonObject("ctrl"));
        } else if (json.has("resource")) {
            type = 6;
            body = resource(json.getAsJsonArray("resource"));
        } else {
            throw new IllegalArgumentException("reply without table/curve/text/ctrl/resource: " + json);
        }
        Link0Server.Out head = new Link0Server.Out()
                .u16(24)
                .i32(intOr(json, "id", id))
                .i32(intOr(json, "headType", type))
                .u16(intOr(json, "pageId", instanceId))
                .i32(body.length)
                .i32(intOr(json, "frameId", frameId))
                .i32(0);
        byte[] packet = new Link0Server.Out().raw(head.toBytes()).raw(body).toBytes();
        Link0Server.Out out = new Link0Server.Out();
        for (int i = 0; i < 4; i++) {
            out.u8(0xFD);
        }
        String hex = String.format("%8s", Integer.toHexString(packet.length)).replace(' ', '0');
        return out.raw(hex.getBytes(StandardCharsets.US_ASCII)).u8(0).raw(packet).toBytes();
    }

    private static byte[] table(JsonObject t) {
        JsonArray columns = t.getAsJsonArray("columns");
        JsonArray rows = t.has("rows") ? t.getAsJsonArray("rows") : new JsonArray();
        String line = "tb," + rows.size() + "," + columns.size() + (t.has("caption") ? "," + t.get("caption").getAsString() : "") + "\n";
        Link0Server.Out out = new Link0Server.Out().raw(gbk(line));
        for (JsonElement c : columns) {
            JsonObject col = c.getAsJsonObject();
            out.i32(col.get("id").getAsInt()).i32(intOr(col, "type", 0)).str(stringOr(col, "head", ""), "GBK");
        }
        for (int c = 0; c < columns.size(); c++) {
            for (JsonElement r : rows) {
                JsonArray row = r.getAsJsonArray();
                JsonElement cell = c < row.size() ? row.get(c) : null;
                if (cell != null && cell.isJsonObject()) {
                    out.str(stringOr(cell.getAsJsonObject(), "value", ""), "GBK").i32(intOr(cell.getAsJsonObject(), "color", 0));
                } else {
                    out.str(cell == null || cell.isJsonNull() ? "" : cell.getAsString(), "GBK").i32(0);
                }
            }
        }
        ext(out, t.getAsJsonObject("ext"));
        return out.toBytes();
    }

    private static byte[] curve(JsonObject c) {
        JsonArray columns = c.getAsJsonArray("columns");
        int points = columns.size() == 0 ? 0 : columns.get(0).getAsJsonObject().getAsJsonArray("points").size();
        String line = "cv," + points + (c.has("type") ? "," + c.get("type").getAsInt() : "") + "\n";
        Link0Server.Out out = new Link0Server.Out().raw(gbk(line)).u16(columns.size());
        for (JsonElement e : columns) {
            JsonObject col = e.getAsJsonObject();
            out.i32(col.get("id").getAsInt()).i32(intOr(col, "type", 0));
            JsonArray values = col.getAsJsonArray("points");
            for (int p = 0; p < points; p++) {
                out.f64(p < values.size() ? values.get(p).getAsDouble() : 0);
            }
        }
        ext(out, c.getAsJsonObject("ext"));
        return out.toBytes();
    }

    private static byte[] text(JsonObject t) {
        return new Link0Server.Out()
                .i32(intOr(t, "id", 0))
                .i32(intOr(t, "type", 0))
                .i32(intOr(t, "code", 0))
                .str(stringOr(t, "caption", ""), "GBK")
                .str(stringOr(t, "content", ""), "GBK")
                .toBytes();
    }

    private static byte[] ctrl(JsonObject c) {
        JsonArray items = c.has("items") ? c.getAsJsonArray("items") : new JsonArray();
        Link0Server.Out out = new Link0Server.Out().u16(items.size()).i32(intOr(c, "focus", 0));
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            out.i32(item.get("id").getAsInt()).i32(intOr(item, "type", 0)).i32(intOr(item, "color", 0))
                    .str(stringOr(item, "content", ""), "GBK");
        }
        return out.toBytes();
    }

    private static byte[] resource(JsonArray fields) {
        Link0Server.Out out = new Link0Server.Out();
        for (JsonElement e : fields) {
            JsonArray field = e.getAsJsonArray();
            String kind = field.get(0).getAsString();
            JsonElement value = field.get(1);
            switch (kind) {
                case "u8": out.u8(value.getAsInt()); break;
                case "u16": out.u16(value.getAsInt()); break;
                case "i32": out.i32(value.getAsInt()); break;
                case "gbk": out.str(value.getAsString(), "GBK"); break;
                case "utf8": out.str(value.getAsString(), "UTF-8"); break;
                case "chars": out.chars(value.getAsString()); break;
                case "rawgbk": out.raw(value.getAsString().getBytes(java.nio.charset.Charset.forName("GBK"))); break;
                default: throw new IllegalArgumentException("resource field kind " + kind);
            }
        }
        return out.toBytes();
    }

    /** extCount(u16), then per entry id(i32), value type (3 int, 6 double, 7 string) and the value. */
    private static void ext(Link0Server.Out out, JsonObject ext) {
        if (ext == null) {
            return;
        }
        out.u16(ext.size());
        for (Map.Entry<String, JsonElement> e : ext.entrySet()) {
            out.i32(Integer.parseInt(e.getKey()));
            JsonPrimitive v = e.getValue().getAsJsonPrimitive();
            if (v.isString()) {
                out.u8(7).str(v.getAsString(), "GBK");
            } else if (v.getAsDouble() == Math.rint(v.getAsDouble()) && !v.getAsString().contains(".")) {
                out.u8(3).i32(v.getAsInt());
            } else {
                out.u8(6).f64(v.getAsDouble());
            }
        }
    }

    private static byte[] gbk(String s) {
        return new Link0Server.Out().raw(s.getBytes(java.nio.charset.Charset.forName("GBK"))).toBytes();
    }

    private static int intOr(JsonObject o, String name, int fallback) {
        return o.has(name) ? o.get(name).getAsInt() : fallback;
    }

    private static String stringOr(JsonObject o, String name, String fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : fallback;
    }
}
