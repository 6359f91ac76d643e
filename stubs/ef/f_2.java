package ef;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for OkHttp's RealConnectionPool under its obfuscated name: g runs the cleanup, a_5 is
 * the most idle connections kept, b the keep-alive in nanoseconds, d the connections, f whether a
 * cleanup is running.
 */
public final class f_2 {
    public static final ThreadPoolExecutor g = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
        Thread thread = new Thread(runnable, "OkHttp ConnectionPool");
        thread.setDaemon(true);
        return thread;
    });
    public final int a_5;
    public final long b;
    public final ArrayDeque<e_2> d = new ArrayDeque<>();
    public boolean f;

    public f_2(int maxIdleConnections, long keepAliveNanos) {
        this.a_5 = maxIdleConnections;
        this.b = keepAliveNanos;
    }

    /** Drops calls whose owner is gone and returns how many remain; a connection left with none is due for eviction now. */
    public int b(e_2 connection, long now) {
        for (Iterator<Reference<Object>> it = connection.p.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        // OkHttp marks idle time only after dropping a leaked call; this marks it whenever none
        // remain, so idle connections are evictable at once.
        if (connection.p.isEmpty()) {
            connection.q = now - b;
        }
        return connection.p.size();
    }
}
