/*
 * The player, as callers hand it around; PlaybackEngine is the form that reports its state.
 */
package media;

public interface Playback {
}
