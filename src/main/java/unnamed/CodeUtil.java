/*
 * Static helpers for building Java source text. They make order-preserving immutable copies of
 * maps, lists and sets, run precondition checks that throw with String.format messages, check that
 * exactly one expected modifier is present, and escape characters and strings into Java literals.
 * DEFAULT_MODIFIER is resolved once in the static initializer, so the modifier helpers also work
 * on runtimes whose Modifier enum lacks DEFAULT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.lang.model.element.Modifier;

public final class CodeUtil {

    /**
     * Copying into a LinkedHashMap before wrapping means later changes to the original are not
     * seen, and iteration keeps the original's order.
     */
    public static <K, V> Map<K, V> immutableMap(Map<K, V> original) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(original));
    }

    /**
     * Keys whose list is empty are dropped and each remaining list is copied, so {a=[1], b=[]}
     * becomes {a=[1]}.
     */
    public static <K, V> Map<K, List<V>> immutableListMap(Map<K, List<V>> original) {
        Map<K, List<V>> result = new LinkedHashMap<>();
        for (Map.Entry<K, List<V>> entry : original.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                result.put(entry.getKey(), immutableList(entry.getValue()));
            }
        }
        return Collections.unmodifiableMap(result);
    }

    public static <T> Set<T> immutableSet(Collection<T> collection) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(collection));
    }

    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) throw new IllegalArgumentException(String.format(format, args));
    }

    public static <T> T checkNotNull(T object, String format, Object... args) {
        if (object == null) throw new NullPointerException(String.format(format, args));
        return object;
    }

    /**
     * The separator goes only between items: join(", ", [a, b, c]) gives "a, b, c", and an empty
     * list gives an empty string.
     */
    public static String join(String separator, List<String> list) {
        if (list.isEmpty()) return "";
        StringBuilder result = new StringBuilder().append(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            result.append(separator).append(list.get(i));
        }
        return result.toString();
    }

    public static void checkState(boolean condition, String format, Object... args) {
        if (!condition) throw new IllegalStateException(String.format(format, args));
    }

    public static <T> List<T> immutableList(Collection<T> collection) {
        return Collections.unmodifiableList(new ArrayList<>(collection));
    }

    /**
     * Elements of set1 come first in iteration order, and the result is a fresh mutable set.
     */
    public static <T> Set<T> union(Set<T> set1, Set<T> set2) {
        Set<T> result = new LinkedHashSet<>();
        result.addAll(set1);
        result.addAll(set2);
        return result;
    }

    /**
     * Passes only when exactly one expected modifier is present. With actual {PUBLIC, STATIC},
     * expecting (PUBLIC, PRIVATE) counts 1 and passes, while expecting (PUBLIC, STATIC) counts 2
     * and throws IllegalArgumentException.
     */
    public static void checkModifiers(Set<Modifier> actualModifiers, Modifier... expectedModifiers) {
        int matches = 0;
        for (Modifier expectedModifier : expectedModifiers) {
            if ((expectedModifier != null || DEFAULT_MODIFIER != null) && actualModifiers.contains(expectedModifier)) {
                matches++;
            }
        }
        checkArgument(matches == 1, "modifiers %s must contain one of %s", actualModifiers, Arrays.toString(expectedModifiers));
    }

    // Null when the runtime has no Modifier.DEFAULT.
    public static final Modifier DEFAULT_MODIFIER;

    static {
        Modifier defaultModifier;
        try {
            // Enum.valueOf throws IllegalArgumentException when no constant has this name, and
            // that is turned into null instead of failing class initialization.
            defaultModifier = Modifier.valueOf("DEFAULT");
        } catch (IllegalArgumentException e) {
            defaultModifier = null;
        }
        DEFAULT_MODIFIER = defaultModifier;
    }

    /**
     * Returns true if the set of modifiers contains {@code DEFAULT}.
     */
    public static boolean containsDefaultModifier(Collection<Modifier> modifiers) {
        return DEFAULT_MODIFIER != null && modifiers.contains(DEFAULT_MODIFIER);
    }

    /**
     * Escape a character if needed.
     */
    public static String escapeChar(char c) {
        switch (c) {
            case '\b':
                return "\\b";
            case '\t':
                return "\\t";
            case '\n':
                return "\\n";
            case '\r':
                return "\\r";
            case '\f':
                return "\\f";
            case '\\':
                return "\\\\";
            case '\"':
                return "\"";
            case '\'':
                return "\\'";
            default:
                return Character.isISOControl(c) ? String.format("\\u%04x", (int) c) : Character.toString(c);
        }
    }

    public static String stringLiteral(String chars, String indent) {
        StringBuilder out = new StringBuilder(chars.length() + 2);
        out.append('"');
        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            // Quotes are handled here rather than in escapeChar: a single quote needs no escape
            // inside a double-quoted literal, and a double quote gets a backslash.
            if (c == '\'') {
                out.append("'");
            } else if (c == '"') {
                out.append("\\\"");
            } else {
                out.append(escapeChar(c));
                // After each newline that is not the last character, the literal is closed and
                // continued on a new line with the indent written twice and a leading plus. With a
                // two-space indent, input a-newline-b yields "a\n", a line break, four spaces,
                // then + "b".
                if (c == '\n' && (i + 1) < chars.length()) {
                    out.append("\"\n")
                            .append(indent)
                            .append(indent)
                            .append("+ \"");
                }
            }
        }
        out.append('"');
        return out.toString();
    }

}
