/*
 * The ints from first to last, both included, in order; empty when last is below first.
 */
package app.progressions;

import java.util.Iterator;

public final class IndexRange implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IndexIterator(this.first, this.last);
    }
}
