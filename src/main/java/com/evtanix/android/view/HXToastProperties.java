package com.evtanix.android.view;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

/**
 * HXToastProperties类主要用于将输入流中的键值对转换到Map中
 * 键值对的配置格式为 ： 键=值
 */
class HXToastProperties  extends Hashtable<String, String>  {

	private static final long serialVersionUID = 1L;

	public HXToastProperties() {
	}

	/**
	 * Returns null when the key is absent; there is no default-value overload.
	 */
	public String getProperty(String key) {
		return get(key);
	}

	/**
	 * Synchronized on this map, so a concurrent load on the same instance waits until this one
	 * finishes.
	 */
	public synchronized void load(InputStream inStream) throws IOException {
		LineReader lr = new LineReader(inStream);
		loadEntries(lr);
	}

	/**
	 * Read in a "logical line" from an InputStream/Reader, skip all comment and
	 * blank lines and filter out those leading whitespace characters (space,
	 * tab, form feed) from the beginning of a "natural line". Method
	 * returns the char length of the "logical line" (or -1 at the end of input)
	 * and stores the line in "lineBuffer".
	 */
	public class LineReader {
		/**
		 * Only one of byteBuffer and charBuffer is allocated, depending on which constructor runs;
		 * inputStream being null is what selects the Reader path in readLine.
		 */
		public LineReader(InputStream inStream) {
			this.inputStream = inStream;
			byteBuffer = new byte[8192];
		}

		public LineReader(Reader reader) {
			this.reader = reader;
			charBuffer = new char[8192];
		}

		public byte[] byteBuffer;
		public char[] charBuffer;
		/**
		 * Holds the current logical line and is reused across readLine calls, so only its first
		 * len chars (the return value) are valid; it grows by doubling.
		 */
		public char[] lineBuffer = new char[1024];
		/**
		 * pos and limit index the chunk last read into byteBuffer or charBuffer; pos >= limit
		 * means a refill is needed.
		 */
		public int pos = 0, limit = 0;
		public InputStream inputStream;
		public Reader reader;

		public int readLine() throws IOException {
			int len = 0;
			boolean skipWhiteSpace = true;
			boolean isCommentLine = false;
			boolean isNewLine = true;
			boolean appendedLineBegin = false;
			boolean precedingBackslash = false;
			boolean skipLF = false;

			while (true) {
				// Refills the chunk when it is used up; read returns -1 at end of input, which
				// makes limit non-positive.
				if (pos >= limit) {
					if (inputStream == null) {
						limit = reader.read(charBuffer);
					} else {
						limit = inputStream.read(byteBuffer);
					}
					pos = 0;
					// At end of input a pending comment or empty line yields -1, while a last line
					// without a newline is still returned.
					if (limit <= 0) {
						if (len == 0 || isCommentLine) {
							return -1;
						}
						return len;
					}
				}
				char c;
				if (inputStream != null) {
					// Masking with 0xff keeps the byte unsigned, so byte -61 becomes char 195
					// instead of a negative value.
					c = (char) (byteBuffer[pos++] & 0xff);
				} else {
					c = charBuffer[pos++];
				}
				// Set after a continuation ending in \r, so the \n of a CRLF pair is not taken as
				// an empty next line.
				if (skipLF) {
					skipLF = false;
					if (c == '\n') {
						continue;
					}
				}
				if (skipWhiteSpace) {
					if (c == ' ' || c == '\t' || c == '\f') {
						continue;
					}
					// Line breaks are skipped as blank lines only at the start of a fresh line;
					// right after a continuation they end the logical line.
					if (!appendedLineBegin && (c == '\r' || c == '\n')) {
						continue;
					}
					skipWhiteSpace = false;
					appendedLineBegin = false;
				}
				if (isNewLine) {
					isNewLine = false;
					// A comment's characters are still copied into lineBuffer, but the comment
					// flag makes the line end reset len to zero.
					if (c == '#' || c == '!') {
						isCommentLine = true;
						continue;
					}
				}

				// Characters other than line breaks are stored; when the buffer fills it doubles,
				// and a negative length from int overflow is clamped to Integer.MAX_VALUE.
				if (c != '\n' && c != '\r') {
					lineBuffer[len++] = c;
					if (len == lineBuffer.length) {
						int newLength = lineBuffer.length * 2;
						if (newLength < 0) {
							newLength = Integer.MAX_VALUE;
						}
						char[] tmp = new char[newLength];
						System.arraycopy(lineBuffer, 0, tmp, 0,
								lineBuffer.length);
						lineBuffer = tmp;
					}

					// Toggling tracks whether an odd run of backslashes precedes the next char, so
					// a\\ (two backslashes) at a line end does not continue the line.
					if (c == '\\') {
						precedingBackslash = !precedingBackslash;
					} else {
						precedingBackslash = false;
					}
				} else {
					// end of a natural line: drop comment and blank lines
					if (isCommentLine || len == 0) {
						isCommentLine = false;
						isNewLine = true;
						skipWhiteSpace = true;
						len = 0;
						continue;
					}
					// Reads ahead when the line break was the chunk's last char; if input then
					// ends, the line is returned as is, even with a trailing backslash.
					if (pos >= limit) {
						if (inputStream == null) {
							limit = reader.read(charBuffer);
						} else {
							limit = inputStream.read(byteBuffer);
						}
						pos = 0;
						if (limit <= 0) {
							return len;
						}
					}
					// A continuation removes the backslash and skips the next line's indentation,
					// so key=a\ followed by an indented b becomes key=ab.
					if (precedingBackslash) {
						// a trailing backslash continues the logical line
						len -= 1;
						precedingBackslash = false;
						if (c == '\r') {
							skipLF = true;
						}
						skipWhiteSpace = true;
						appendedLineBegin = true;
					} else {
						// The caller reads lineBuffer[0..len); no line break is included.
						return len;
					}
				}
			}
		}
	}

	public final void loadEntries(LineReader lr) throws IOException {
		// Shared scratch buffer for unescape; a line needing more room gets a larger local array
		// inside unescape that is not kept here.
		char[] convtBuf = new char[1024];
		int limit;
		int keyLen;
		int valueStart;
		boolean hasSep;

		while((limit = lr.readLine()) >= 0) {
            keyLen = 0;
            valueStart = limit;
            hasSep = false;

            boolean precedingBackslash = false;
            // The key ends at the first '=' or ':' not escaped by a backslash (a separator is then
            // found) or at the first unescaped space, tab or form feed; a\=b=c gives key a=b and
            // value c.
            while (keyLen < limit) {
                char currentChar = lr.lineBuffer[keyLen];
                //need check if escaped.
                if ((currentChar == '=' ||  currentChar == ':') && !precedingBackslash) {
                    valueStart = keyLen + 1;
                    hasSep = true;
                    break;
                } else if ((currentChar == ' ' || currentChar == '\t' || currentChar == '\f') && !precedingBackslash) {
                    valueStart = keyLen + 1;
                    break;
                }
                if (currentChar == '\\') {
                    precedingBackslash = !precedingBackslash;
                } else {
                    precedingBackslash = false;
                }
                keyLen++;
            }
            // Skips whitespace before the value and at most one '=' or ':' when the key ended on
            // whitespace, so key = value gives value and key = = v gives = v.
            while (valueStart < limit) {
                char currentChar = lr.lineBuffer[valueStart];
                if (currentChar != ' ' && currentChar != '\t' && currentChar != '\f') {
                    if (!hasSep && (currentChar == '=' ||  currentChar == ':')) {
                        hasSep = true;
                    } else {
                        break;
                    }
                }
                valueStart++;
            }
			String key = unescape(lr.lineBuffer, 0, keyLen, convtBuf);
			String value = unescape(lr.lineBuffer, valueStart, limit - valueStart, convtBuf);
			// A line such as =v stores the empty key; a later line with the same key replaces the
			// earlier value.
			put(key, value);
		}
	}

	/**
	 * Converts escape sequences (\\uxxxx, \\t, \\r, \\n, \\f) in the given
	 * range of chars into the characters they stand for.
	 */
	public final
	String unescape(char[] orignStr,int escapOff, int escapLen, char[] convtBuf) {
        // len is the exclusive end index in orignStr, not a count.
        int len = escapLen + escapOff;

        int x = 0;

        // A too-small buffer is replaced only inside this call, with twice the needed length,
        // clamped to Integer.MAX_VALUE on overflow.
        if (convtBuf.length < escapLen) {
            int newLen = escapLen * 2;
            if (newLen < 0) {
                newLen = Integer.MAX_VALUE;
            }
            convtBuf = new char[newLen];
        }
        char aChar;
        char[] out = convtBuf;

        while (escapOff < len) {
            aChar = orignStr[escapOff++];
            // A backslash always consumes the next char; escapes other than u, t, r, n and f yield
            // that char itself, so \= gives = and \\ gives a single backslash.
            if (aChar == '\\') {

                aChar = orignStr[escapOff++];
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    // Exactly four hex digits are read in either case; any other char throws
                    // IllegalArgumentException.
                    for (int i = 0; i < 4; ++i) {
                        aChar = orignStr[escapOff++];
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed \\uxxxx encoding.");
                        }
                    }
                    out[x++] = (char) value;
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    out[x++] = aChar;
                }
            } else {
                out[x++] = aChar;
            }
        }

        return new String(out, 0, x);
	}

}
