package configstore;

import java.util.concurrent.Executor;

import tasks.TaskRunner;

/**
 * Stand-in for Firebase Remote Config's ConfigCacheClient: the last container read or written, as a
 * task, backed by a ConfigStorageClient. b is the obfuscated name of get.
 */
public final class ConfigCacheClient {
    public final Executor executor;
    public final ConfigStorageClient storageClient;
    public z6.j_2<q9.e_2> cachedContainerTask;

    public ConfigCacheClient(Executor executor, ConfigStorageClient storageClient) {
        this.executor = executor;
        this.storageClient = storageClient;
    }

    /** The cached container, read from storage when nothing is cached or the last read failed. */
    public synchronized z6.j_2<q9.e_2> get() {
        if (cachedContainerTask == null || (cachedContainerTask.complete && !cachedContainerTask.isSuccessful())) {
            cachedContainerTask = TaskRunner.call(storageClient::read, executor);
        }
        return cachedContainerTask;
    }

    public z6.j_2<q9.e_2> b() {
        return get();
    }

    /** Stores the container and makes it the cached one. */
    public async.Task<q9.e_2> put(ConfigContainer container) {
        async.Task<q9.e_2> task = new async.Task<>();
        executor.execute(() -> {
            try {
                storageClient.write(container);
                synchronized (this) {
                    cachedContainerTask = task;
                }
                task.complete(container, null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    /** The cached container now, read from storage if the cache holds no finished result. */
    public ConfigContainer getBlocking() throws Exception {
        synchronized (this) {
            if (cachedContainerTask != null && cachedContainerTask.isSuccessful()) {
                return (ConfigContainer) cachedContainerTask.getResult();
            }
        }
        // Reads storage on the calling thread without caching the result, and read errors
        // propagate; Firebase's getBlocking waits on get() up to a timeout and returns null on
        // failure.
        return storageClient.read();
    }
}
