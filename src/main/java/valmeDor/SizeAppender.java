/*
 * Appends the list's size and then a string to the builder, and returns the same builder for
 * chaining; for example, three elements and " items" append "3 items".
 */
package valmeDor;

import java.util.List;

public final class SizeAppender {
    public static StringBuilder appendSize(List list, StringBuilder builder, String s) {
        builder.append(list.size());
        builder.append(s);
        return builder;
    }
}
