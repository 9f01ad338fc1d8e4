/*
 * Builds a fresh StringJoiner from the given delimiter, prefix and suffix on every call.
 */
package app.text;

import java.util.StringJoiner;

/**
 * StringJoiner工具
 */
public abstract class StringJoinerUtils {

    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
