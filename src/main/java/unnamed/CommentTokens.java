/*
 * Holds the comment delimiters and the UTF-8 charset name as shared string constants.
 */
package unnamed;

public class CommentTokens {
    public static final String lineCommentStart = "//";
    public static final String charsetUtf8 = "UTF-8";
    public static final String blockCommentEnd = "*/";
    public static final String blockCommentStart = "/*";
}
