package o8;

import java.util.ArrayList;

/** Stand-in for Firebase's empty Deferred (obfuscated): the value has not arrived, so handlers are kept. */
public final class c_2 implements b_2 {
    public final ArrayList<a_2> handlers = new ArrayList<>();

    @Override
    public synchronized void f(a_2 handler) {
        handlers.add(handler);
    }
}
