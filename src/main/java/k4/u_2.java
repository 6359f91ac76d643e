/*
 * Holds an executor and three collaborators that never change; s_2 kind 0 reads d and t_2's c()
 * reads b and c.
 */
package k4;

import java.util.concurrent.Executor;

public final class u_2 {

    public final Executor a;
    public final l4.d_2 b;
    public final v_2 c;
    public final m4.b_2 d;

    public u_2(Executor executor, l4.d_2 repository, v_2 settings, m4.b_2 listener) {
        this.a = executor;
        this.b = repository;
        this.c = settings;
        this.d = listener;
    }
}
