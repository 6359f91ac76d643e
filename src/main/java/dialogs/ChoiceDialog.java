/*
 * Shows the dialog_choice layout and wires its rate and exit buttons to click handlers built with
 * this dialog; the caller's Listener is kept in listener to receive the boolean choice.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.R;

/**
 * The exit dialog: rate the app (true) or exit (false); the listener gets the choice.
 */
public final class ChoiceDialog extends Dialog {

    public static int mode;
    /**
     * Set once in the constructor, so the dialog needs a non-null listener before it can report a
     * choice.
     */
    public Listener listener;

    public ChoiceDialog(Activity activity, Listener listener) {
        super(activity);
        this.listener = listener;
        setContentView(R.layout.dialog_choice);
        findViewById(R.id.rate).setOnClickListener(new h_2(this, 6));
        findViewById(R.id.exit).setOnClickListener(new i_2(this, 6));
    }

    public interface Listener {
        /**
         * rate is true for the rate button and false for exit, as the class comment records.
         */
        void onResult(boolean rate);
    }
}
