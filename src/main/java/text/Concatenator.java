/*
 * Joins the string forms of elements with a separator, through Guava's Joiner.
 */
package text;

import com.google.common.base.Joiner;

public final class Concatenator {
    private final Joiner joiner;

    public Concatenator(String separator) {
        this.joiner = Joiner.on(separator);
    }

    public String join(Iterable<?> parts) {
        return joiner.join(parts);
    }
}
