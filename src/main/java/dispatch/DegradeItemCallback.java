package dispatch;

import com.king.desy.xolo.Effect.Pattern.DegradeAdapter;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class DegradeItemCallback implements DegradeAdapter.OnDegradeSelectedListener {
    public final Object target;
    public final int mode;

    public DegradeItemCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(int position, String id) {
        switch (mode) {
        }
    }
}
