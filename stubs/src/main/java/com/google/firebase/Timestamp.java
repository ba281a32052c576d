// Stand-in for Timestamp of Firebase (com.google.firebase:firebase-common): a point in time as
// seconds and nanoseconds since the epoch, printed the way the real class prints itself.
package com.google.firebase;

import androidx.annotation.NonNull;

public final class Timestamp {

    private final long mSeconds;
    private final int mNanoseconds;

    private Timestamp(long seconds, int nanoseconds) {
        mSeconds = seconds;
        mNanoseconds = nanoseconds;
    }

    /**
     * The current time, to the millisecond.
     */
    @NonNull
    public static Timestamp now() {
        long millis = System.currentTimeMillis();
        return new Timestamp(millis / 1000, (int) (millis % 1000) * 1000000);
    }

    @NonNull
    @Override
    public String toString() {
        return "Timestamp(seconds=" + mSeconds + ", nanoseconds=" + mNanoseconds + ")";
    }
}
