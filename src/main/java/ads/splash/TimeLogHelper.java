package ads.splash;

import java.util.Calendar;

public final class TimeLogHelper {

    // Appends the current time in milliseconds followed by the given suffix
    public static void appendTimestamp(StringBuilder sb, String suffix) {
        // This is wall-clock time, so it can jump if the device clock changes. A null suffix
        // appends "null".
        sb.append(Calendar.getInstance().getTimeInMillis());
        sb.append(suffix);
    }
}
