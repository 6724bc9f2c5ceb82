/*
 * Where emitRange starts (-9223372036854775807L for no start) and whether it also emits the groups
 * before that start, after the rest.
 */
package subtitles;

public class OutputOptions {
    public final long startTime;
    public final boolean includeEarlier;

    public OutputOptions(long startTime, boolean includeEarlier) {
        this.startTime = startTime;
        this.includeEarlier = includeEarlier;
    }
}
