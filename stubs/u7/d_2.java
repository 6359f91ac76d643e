package u7;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Stand-in for Material's side-sheet settle runnable (written u7.d_2): moves the sheet to the
 * requested state.
 */
public final class d_2 implements Runnable {
    private final SideSheetBehavior<?> behavior;
    private final int state;

    public d_2(SideSheetBehavior<?> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public void run() {
        behavior.s(state);
    }
}
