/*
 * Formats a millisecond duration for a row. For example, 61000 gives 1:01, and 3723000 gives 1
 * hour, 2 minutes and 3 seconds as 1:02:03. Minutes are zero-padded only when hours show.
 */
package signature.maxplayer.adapter;

import java.util.Locale;

public class Utilities {

    /**
     * A duration in milliseconds as "m:ss" below an hour and "h:mm:ss" from an hour on.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
