package filters;

/**
 * Stand-in for the GPU image-adjustment engine's task that makes a group the renderer's filter.
 */
public final class ApplyGroupTask implements Runnable {
    public final TaskQueue queue;
    public final FilterGroup group;

    public ApplyGroupTask(TaskQueue queue, FilterGroup group) {
        this.queue = queue;
        this.group = group;
    }

    @Override
    public void run() {
        queue.filter = group;
    }
}
