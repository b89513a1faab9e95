/*
 * Fills one of five reply struct kinds from a byte range, choosing the parser by the struct's
 * runtime class. parseStruct checks the range, wraps it in a Reader that refuses to read past the
 * range, and dispatches. Table and curve replies also keep a cache packet of head plus body. Any
 * IOException or RuntimeException sets the struct's parse-exception flag and is logged, so fields
 * filled before the failure stay set. The table parser and newTable both finish through fill,
 * which sets sizes, column widths and default column types.
 */
package com.evtanix.middleware.data.mobile;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.middleware.data.ProtocolDef;
import com.evtanix.middleware.data.StuffBaseStruct;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Fills the mobile reply structs (table, curve, text, ctrl, interact) from a reply body.
 *
 * Numbers are low byte first; str = length(u16) + GBK bytes; ext = id(i32) valueType(u8, VT_INT,
 * VT_DOUBLE or VT_STRING of {@link ProtocolDef}) value.
 * <ul>
 * <li>table: line "tb,rows,cols[,caption]\n"; per column id(i32) type(i32) head(str); per column
 * and row value(str) color(i32); extCount(u16) ext...</li>
 * <li>curve: line "cv,points[,curveType]\n"; colCount(u16); per column id(i32) type(i32) and
 * points doubles (i64 bits); extCount(u16) ext...</li>
 * <li>text: id(i32) type(i32, 0 keeps the default) reCode(i32) caption(str) content(str)</li>
 * <li>ctrl: count(u16) focusIndex(i32); per ctrl id(i32) type(i32) color(i32) content(str)</li>
 * <li>interact: id(i32) type(i32) caption(str) content(str) confirm(str) cancel(str)</li>
 * </ul>
 */
public final class MobileDataProcessor {

    /**
     * Every string and header line the Reader decodes uses this charset, so changing it changes
     * every caption, head and content read here.
     */
    public static final Charset CHARSET = Charset.forName("GBK");

    private MobileDataProcessor() {
    }

    /** The default text type of a reply of the given head type (low 4 bits). */
    public static byte getMessageType(int headType) {
        // The caller passes the head type's low 4 bits: 1 gives the dialog type, 15 the tip type,
        // and any other value the unknown type.
        switch (headType) {
            case 1:
                return (byte) StuffTextStruct.TEXT_DIALOG;
            case 15:
                return (byte) StuffTextStruct.TEXT_TIP;
            default:
                return (byte) StuffTextStruct.TEXT_UNKNOW;
        }
    }

    /** Fills the struct from the body; a struct the body does not describe is left as it is. */
    public static void parseStruct(byte[] data, int offset, int count, StuffBaseStruct struct,
                                   MiniDataHead head, byte[] rawData) {
        // A bad range returns quietly without setting the exception flag; e.g. a length of 100,
        // offset 90 and count 20 give 110 > 100, so the struct is not touched.
        if (struct == null || data == null || count <= 0 || offset < 0 || offset + count > data.length) {
            return;
        }
        try {
            // The Reader ends at offset + count, so bytes after the body are never read and a
            // short body raises EOFException.
            Reader in = new Reader(data, offset, count);
            if (struct instanceof StuffTableStruct) {
                parseTable(in, (StuffTableStruct) struct, head);
                StuffTableStruct table = (StuffTableStruct) struct;
                // Only cacheable tables get a packet, while a curve always gets one; both are
                // built only after a parse that did not throw.
                if (table.cacheable) {
                    table.cacheBuffer = packet(head, data, offset, count);
                }
            } else if (struct instanceof StuffCurveStruct) {
                parseCurve(in, (StuffCurveStruct) struct);
                ((StuffCurveStruct) struct).setCacheBuffer(packet(head, data, offset, count));
            } else if (struct instanceof StuffTextStruct) {
                parseText(in, (StuffTextStruct) struct);
            } else if (struct instanceof StuffCtrlStruct) {
                parseCtrl(in, (StuffCtrlStruct) struct);
            } else if (struct instanceof StuffInteractStruct) {
                parseInteract(in, (StuffInteractStruct) struct);
            }
        } catch (IOException | RuntimeException e) {
            // Reached after a partial fill too, so callers must check this flag rather than trust
            // the filled fields.
            struct.setExceptionWhenParse(true);
            Log4Lib.logError(e, "MobileDataProcessor.parseStruct");
        }
    }

    /** Head bytes followed by the body: a packet the protocol can parse again from a cache. */
    private static byte[] packet(MiniDataHead head, byte[] data, int offset, int count) {
        // With no head, or no head bytes, headLen is 0 and the packet is just a copy of the body.
        byte[] headBytes = head == null ? null : head.getHeadBytes();
        int headLen = headBytes == null ? 0 : headBytes.length;
        // the body follows the head's own length (24 or 28 bytes)
        if (head != null && head.getHeadLength() >= MiniDataHead.SIZE && head.getHeadLength() < headLen) {
            headLen = head.getHeadLength();
        }
        byte[] out = new byte[headLen + count];
        if (headLen > 0) {
            System.arraycopy(headBytes, 0, out, 0, headLen);
        }
        System.arraycopy(data, offset, out, headLen, count);
        return out;
    }

    static void parseTable(Reader in, StuffTableStruct table, MiniDataHead head) throws IOException {
        // The split limit of 4 keeps commas inside the caption, e.g. "tb,3,2,A,B" gives rows 3,
        // cols 2 and caption "A,B".
        String[] line = in.readLine().split(",", 4);
        // Missing fields count as 0, so a bare "tb" line gives an empty table and the parse goes
        // on to the ext block.
        int rows = line.length > 1 ? parseInt(line[1]) : 0;
        int cols = line.length > 2 ? parseInt(line[2]) : 0;
        // Negative sizes are turned into an IOException before any array is sized from them.
        if (rows < 0 || cols < 0) {
            throw new IOException("bad table size " + rows + "x" + cols);
        }
        int[] ids = new int[cols];
        String[] heads = new String[cols];
        for (int c = 0; c < cols; c++) {
            ids[c] = in.readInt();
            // Types go straight into the struct's typeTable, so fill later adds 0 only for ids
            // this loop did not type.
            table.typeTable.put(ids[c], in.readInt());
            heads[c] = in.readString();
        }
        Hashtable<Integer, String[]> values = new Hashtable<>();
        Hashtable<Integer, int[]> colors = new Hashtable<>();
        // Cells are column-major: with 2 rows and 2 columns the order is col0 row0, col0 row1,
        // col1 row0, col1 row1, each a string followed by a color.
        for (int c = 0; c < cols; c++) {
            String[] col = new String[rows];
            int[] color = new int[rows];
            for (int r = 0; r < rows; r++) {
                col[r] = in.readString();
                color[r] = in.readInt();
            }
            values.put(ids[c], col);
            colors.put(ids[c], color);
        }
        fill(table, rows, ids, heads, values, colors);
        table.caption = line.length > 3 ? line[3] : null;
        table.miniDataHead = head;
        // The ext block is optional; a count needs 2 bytes, and an empty ext leaves the existing
        // extDataTable in place.
        if (in.remaining() >= 2) {
            Hashtable<Integer, Object> ext = readExt(in);
            if (!ext.isEmpty()) {
                table.extDataTable = ext;
            }
        }
    }

    static void parseCurve(Reader in, StuffCurveStruct curve) throws IOException {
        // The split has no limit here; field 1 is the point count and field 2, when present, the
        // curve type.
        String[] line = in.readLine().split(",");
        int points = line.length > 1 ? parseInt(line[1]) : 0;
        if (points < 0) {
            throw new IOException("bad point count " + points);
        }
        if (line.length > 2) {
            curve.setCurveType(parseInt(line[2]));
        }
        // The column count comes from the body, not from the header line.
        int cols = in.readUnsignedShort();
        for (int c = 0; c < cols; c++) {
            int id = in.readInt();
            curve.putDataType(id, in.readInt());
            // Each column reads exactly points doubles, 8 bytes each, so 3 columns of 100 points
            // need 2400 bytes besides the ids and types.
            double[] column = new double[points];
            for (int p = 0; p < points; p++) {
                column[p] = in.readDouble();
            }
            curve.putData(id, column);
        }
        // Set after all columns are read, so checkData compares the columns against this count.
        curve.setTotalPoint(points);
        if (in.remaining() >= 2) {
            for (java.util.Map.Entry<Integer, Object> e : readExt(in).entrySet()) {
                curve.putExtData(e.getKey(), e.getValue());
            }
        }
        // Runs after the ext merge, so an id already in the struct's ext data counts too; only a
        // non-zero Integer sets the state, while a Double or String value leaves it false.
        Object chuQuan = curve.getExtData(StuffCurveStruct.EXT_ID_CHUQUAN);
        curve.setChuQuanState(chuQuan instanceof Integer && (Integer) chuQuan != 0);
    }

    static void parseText(Reader in, StuffTextStruct text) throws IOException {
        text.setId(in.readInt());
        int type = in.readInt();
        // A type of 0 keeps whatever type the struct already has.
        if (type != 0) {
            text.setType(type);
        }
        text.setReCode(in.readInt());
        text.setCaption(in.readString());
        text.setContent(in.readString());
    }

    static void parseCtrl(Reader in, StuffCtrlStruct ctrl) throws IOException {
        int count = in.readUnsignedShort();
        ctrl.focusIndex = in.readInt();
        // The lists and tables are replaced on each parse, so earlier controls are dropped, not
        // merged.
        ctrl.ctrlIds = new ArrayList<>(count);
        ctrl.typeTable = new Hashtable<>();
        ctrl.colorTable = new Hashtable<>();
        ctrl.contentTable = new Hashtable<>();
        for (int i = 0; i < count; i++) {
            int id = in.readInt();
            ctrl.ctrlIds.add(id);
            ctrl.typeTable.put(id, in.readInt());
            ctrl.colorTable.put(id, in.readInt());
            String content = in.readString();
            if (content != null) {
                ctrl.contentTable.put(id, content);
            }
        }
        // The count is set after the loop, so a failing read leaves the old count.
        ctrl.setCtrlCount(count);
    }

    static void parseInteract(Reader in, StuffInteractStruct interact) throws IOException {
        interact.id = in.readInt();
        interact.type = in.readInt();
        interact.caption = in.readString();
        interact.content = in.readString();
        // Confirm and cancel texts are optional trailing strings; an empty one keeps the struct's
        // current text.
        if (in.remaining() > 0) {
            String confirm = in.readString();
            if (confirm != null && !confirm.isEmpty()) {
                interact.confirmText = confirm;
            }
        }
        if (in.remaining() > 0) {
            String cancel = in.readString();
            if (cancel != null && !cancel.isEmpty()) {
                interact.cancelText = cancel;
            }
        }
    }

    private static Hashtable<Integer, Object> readExt(Reader in) throws IOException {
        Hashtable<Integer, Object> ext = new Hashtable<>();
        // An unknown value type throws, because its length cannot be known, and this aborts the
        // whole struct parse.
        int n = in.readUnsignedShort();
        for (int i = 0; i < n; i++) {
            int id = in.readInt();
            int valueType = in.readUnsignedByte();
            Object value;
            switch (valueType) {
                case ProtocolDef.VT_INT:
                    value = in.readInt();
                    break;
                case ProtocolDef.VT_DOUBLE:
                    value = in.readDouble();
                    break;
                case ProtocolDef.VT_STRING:
                    value = in.readString();
                    break;
                default:
                    throw new IOException("ext value type " + valueType);
            }
            if (value != null) {
                ext.put(id, value);
            }
        }
        return ext;
    }

    /** A table built in code (rows × the given columns); heads may be null. */
    public static StuffTableStruct newTable(int rows, int[] ids, String[] heads,
                                            Hashtable<Integer, String[]> values,
                                            Hashtable<Integer, int[]> colors) {
        // Builds a table in code through the same fill as the parser, with no head, caption or ext
        // data.
        StuffTableStruct table = new StuffTableStruct(false);
        fill(table, rows, ids, heads, values, colors);
        return table;
    }

    private static void fill(StuffTableStruct table, int rows, int[] ids, String[] heads,
                             Hashtable<Integer, String[]> values, Hashtable<Integer, int[]> colors) {
        table.row = rows;
        table.col = ids.length;
        table.tableId = ids.clone();
        table.tableHead = heads != null ? heads.clone() : new String[ids.length];
        // The given maps are stored as they are, so later changes by the caller show up in the
        // table.
        table.dataTable = values != null ? values : new Hashtable<Integer, String[]>();
        table.colorTable = colors != null ? colors : new Hashtable<Integer, int[]>();
        table.colLen = new int[ids.length];
        // Each column width is the character count of the longest of its head and values; e.g.
        // head "Price" (5) with values "12.5" and "103.25" gives 6.
        for (int c = 0; c < ids.length; c++) {
            int len = table.tableHead[c] == null ? 0 : table.tableHead[c].length();
            String[] col = table.dataTable.get(ids[c]);
            if (col != null) {
                for (String v : col) {
                    if (v != null && v.length() > len) {
                        len = v.length();
                    }
                }
            }
            table.colLen[c] = len;
            if (!table.typeTable.containsKey(ids[c])) {
                table.typeTable.put(ids[c], 0);
            }
        }
    }

    /**
     * Blank or non-numeric text becomes an IOException, so parseStruct flags the struct instead of
     * crashing.
     */
    private static int parseInt(String s) throws IOException {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new IOException("bad number " + s);
        }
    }

    /** Reads length-prefixed GBK text (u16 length). */
    public static String readString(Reader in) throws IOException {
        return in.readString();
    }

    /** Bounds-checked little-endian reader over a part of a byte array. */
    public static final class Reader {
        private final byte[] data;
        private int pos;
        private final int end;

        public Reader(byte[] data, int offset, int count) {
            this.data = data;
            this.pos = offset;
            this.end = offset + count;
        }

        /**
         * Parsers use this to decide whether optional trailing parts are present.
         */
        public int remaining() {
            return end - pos;
        }

        private void need(int n) throws EOFException {
            // Comparing end - pos with n avoids overflow in pos + n, and a negative n is refused
            // outright.
            if (n < 0 || end - pos < n) {
                throw new EOFException("need " + n + " bytes, " + (end - pos) + " left");
            }
        }

        public int readUnsignedByte() throws IOException {
            need(1);
            return data[pos++] & 0xFF;
        }

        public int readUnsignedShort() throws IOException {
            need(2);
            // The low byte comes first: bytes 0x34 then 0x12 give 0x1234, i.e. 4660.
            int v = (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8);
            pos += 2;
            return v;
        }

        public int readInt() throws IOException {
            need(4);
            int v = (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8)
                    | ((data[pos + 2] & 0xFF) << 16) | ((data[pos + 3] & 0xFF) << 24);
            pos += 4;
            return v;
        }

        public double readDouble() throws IOException {
            // The low word comes first; the mask stops its sign bit from spreading into the high
            // half.
            long low = readInt() & 0xFFFFFFFFL;
            long high = readInt() & 0xFFFFFFFFL;
            return Double.longBitsToDouble((high << 32) | low);
        }

        public String readString() throws IOException {
            // The length counts bytes, not characters; a length of 0 gives an empty string.
            int len = readUnsignedShort();
            need(len);
            String s = new String(data, pos, len, CHARSET);
            pos += len;
            return s;
        }

        /** Text up to the next '\n' (or the end), without it. */
        public String readLine() {
            int start = pos;
            // Stops at the first '\n' or at the range end and does not fail on a missing newline.
            while (pos < end && data[pos] != '\n') {
                pos++;
            }
            String s = new String(data, start, pos - start, CHARSET);
            // The newline is consumed only when present, so a body with no newline is read whole
            // as the line.
            if (pos < end) {
                pos++;
            }
            return s;
        }
    }
}
