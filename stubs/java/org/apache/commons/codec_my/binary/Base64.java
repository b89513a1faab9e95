// Stand-in for a repackaged Apache commons-codec (org.apache.commons.codec_my, not served by any registry): only the members this app calls.
package org.apache.commons.codec_my.binary;

/**
 * Base64 text of bytes. The default coder writes one line in the standard alphabet; the
 * (lineLength, lineSeparator, urlSafe) coder breaks lines after lineLength characters (with
 * CRLF when no separator is given) and may use the URL-safe alphabet without padding.
 */
public class Base64 {

    private final int lineLength;
    private final String separator;
    private final boolean urlSafe;

    public Base64() {
        this(0, null, false);
    }

    public Base64(int lineLength, byte[] lineSeparator, boolean urlSafe) {
        this.lineLength = Math.max(0, lineLength / 4 * 4);
        this.separator = lineSeparator == null ? "\r\n" : new String(lineSeparator);
        this.urlSafe = urlSafe;
    }

    public String encodeToString(byte[] data) {
        if (data == null) {
            return null;
        }
        String text = urlSafe
                ? java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data)
                : java.util.Base64.getEncoder().encodeToString(data);
        if (lineLength == 0 || text.length() <= lineLength) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i += lineLength) {
            sb.append(text, i, Math.min(text.length(), i + lineLength)).append(separator);
        }
        return sb.toString();
    }

    public byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        String t = text.replaceAll("\\s", "");
        return (t.indexOf('-') >= 0 || t.indexOf('_') >= 0)
                ? java.util.Base64.getUrlDecoder().decode(t)
                : java.util.Base64.getDecoder().decode(t);
    }
}
