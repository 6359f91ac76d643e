package z6;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Google Play services Tasks helper (obfuscated); g is whenAllComplete. */
public final class m_2 {
    public static j_2<List<j_2<?>>> g(j_2<?>... tasks) {
        List<j_2<?>> list = Arrays.asList(tasks);
        j_2<List<j_2<?>>> all = new j_2<>();
        int[] left = {tasks.length};
        if (tasks.length == 0) {
            all.complete(list, null);
        }
        for (j_2<?> task : tasks) {
            // Completes on the last task's thread; Play services uses the main thread.
            task.whenComplete(Runnable::run, () -> {
                synchronized (left) {
                    if (--left[0] > 0) {
                        return;
                    }
                }
                all.complete(list, null);
            });
        }
        return all;
    }
}
