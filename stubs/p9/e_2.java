package p9;

import app.editor.core.DispatchListener;

import configstore.ConfigContainer;

/**
 * Stand-in for Firebase Remote Config's activate step (obfuscated), run once the fetched and the
 * activated configs have been read: a fetched config newer than the activated one is stored as the
 * activated one, then DispatchListener clears the fetched cache. The task's result tells whether
 * anything was activated.
 */
public final class e_2 implements z6.b_2 {
    public final f_2 remoteConfig;
    public final z6.j_2 fetchedTask;
    public final z6.j_2 activatedTask;

    public e_2(f_2 remoteConfig, z6.j_2 fetchedTask, z6.j_2 activatedTask) {
        this.remoteConfig = remoteConfig;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Object then(z6.j_2 bothRead) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return async.Tasks.forResult(false);
        }
        ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
        if (activatedTask.isSuccessful() && activatedTask.getResult() != null
                && ((ConfigContainer) activatedTask.getResult()).fetchTime >= fetched.fetchTime) {
            return async.Tasks.forResult(false);
        }
        async.Task put = remoteConfig.d.put(fetched);
        return put.continueWith(remoteConfig.b, stored -> new DispatchListener(remoteConfig, 0).then(put));
    }
}
