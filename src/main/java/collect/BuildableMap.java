/*
 * The backing map of a BuildableSet. count is its size; once readOnly is set, checkMutable and
 * every change throw.
 */
package collect;

import java.util.LinkedHashMap;

public class BuildableMap {
    public final LinkedHashMap entries = new LinkedHashMap();
    public int count;
    public boolean readOnly;

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void put(Object key, Object value) {
        checkMutable();
        entries.put(key, value);
        count = entries.size();
    }

    public void remove(Object key) {
        checkMutable();
        entries.remove(key);
        count = entries.size();
    }
}
