package unnamed;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 随机字符串生成器，字符取自 "./0-9A-Za-z" 共64个字符的字母表。
 */
public class RandomBase64Util {

    public static final String alphabet = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static final char[] alphabetChars = alphabet.toCharArray();

    /**
     * 把三个字节按每6位一个字符编码后追加到缓冲区
     *
     * @param b0     第一个字节
     * @param b1     第二个字节
     * @param b2     第三个字节
     * @param bytes  输出字符数
     * @param buffer 字符缓冲区
     */
    public static void appendEncodedChars(byte b0, byte b1, byte b2, int bytes, final StringBuilder buffer) {

        // Packs b0 high and b2 low into 24 bits. The masks drop the sign extension of negative
        // bytes.
        int buf = b2 & 0xff;
        buf |= b1 << 8 & 0xffff;
        buf |= b0 << 16 & 0xffffff;
        // encode the three bytes six bits per char
        while (bytes-- > 0) {
            // The low 6 bits go first, so b2=0x05 yields alphabetChars[5] = '3' as the first char.
            // Past 4 chars, only '.' is appended.
            int ordinal = buf & 0x3F;
            buffer.append(alphabetChars[ordinal]);
            buf >>= 6;
        }
    }

    /**
     * 获取一个随机字符串
     *
     * @param bytes 随机字符串长度
     * @return 随机字符串
     */
    public static String randomString(int bytes) {
        // A fresh SecureRandom is created per call.
        return randomStringWith(bytes, new SecureRandom());
    }

    /**
     * 获取一个随机字符串
     *
     * @param bytes  随机字符串长度
     * @param random 用于生成随机字符的Random实例
     * @return 随机字符串
     */
    public static String randomStringWith(int bytes, Random random) {

        // bytes is the output length in chars. 0 gives "", and a negative value throws.
        StringBuilder builder = new StringBuilder(bytes);

        for (int i = 1; i <= bytes; i++) {
            // alphabet index 0..63
            builder.append(alphabet.charAt(random.nextInt(64)));
        }
        return builder.toString();
    }
}
