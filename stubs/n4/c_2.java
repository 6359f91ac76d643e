package n4;

import android.os.SystemClock;

/** Stand-in for DataTransport's uptime clock provider under its obfuscated name; a_2.a is the instance. */
public final class c_2 implements wd.a_2<n4.a_2> {
    @Override
    public n4.a_2 get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class a_2 {
        public static final c_2 a = new c_2();
    }
}
