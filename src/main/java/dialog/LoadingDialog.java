/*
 * The spinner constructor makes a non-cancelable loading dialog with a transparent window, shown
 * and hidden through showProgress and dismissLoading. The unlock constructor keeps the listener
 * and position, creates its ad manager at once and wires the watch, pro and close buttons. When a
 * reward arrives through RewardHost.Receiver, onRewarded passes the value on to the listener as a
 * position. The sub-interfaces at the end only rename OnItemRemovedListener, so any of them can be
 * passed as the listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.material.search.g;
import com.king.desy.xolo.R;

import ads.InterstitialAdManager2;
import app.callbacks2.MultiClickListener;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import reward.RewardHost;

/**
 * Two dialogs in one class. With only an activity it is the loading spinner. With a listener and
 * a position it offers to unlock that item: watch a video (the reward calls the listener), go
 * pro, or close.
 */
public class LoadingDialog extends Dialog implements RewardHost.Receiver {

    public Context context;
    /**
     * Set only by the unlock constructor; it stays null on a spinner dialog.
     */
    public OnItemRemovedListener listener;
    /**
     * The position of the item to unlock, kept for the unlock flow; onRewarded does not read it
     * and uses the reward's value instead.
     */
    public int position;
    public InterstitialAdManager2 adManager;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.context = activity;
        // With cancel off, Back and touches outside cannot close the spinner, so only
        // dismissLoading or dismiss removes it.
        setCancelable(false);
        setContentView(R.layout.dialog_loading);
        // A transparent window background lets only the layout's own content show, without the
        // default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public LoadingDialog(Activity activity, OnItemRemovedListener listener, int position) {
        super(activity);
        this.context = activity;
        this.listener = listener;
        this.position = position;
        setContentView(R.layout.dialog_unlock);
        // The ad manager is built as soon as the dialog is, using the same activity and position
        // that were passed in.
        adManager = new InterstitialAdManager2(activity, new g(this, position));
        findViewById(R.id.watch).setOnClickListener(new ExportActionListener(this, 9));
        findViewById(R.id.pro).setOnClickListener(new MultiClickListener(this, 11));
        findViewById(R.id.close).setOnClickListener(new EditorActionListener(this, 11));
    }

    public void showProgress() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }

    /**
     * The video was watched to the end: the item at position is unlocked.
     */
    @Override
    public void onRewarded(Object value) {
        // Needs a dialog built with a listener, and a non-null Integer value; auto-unboxing null
        // throws NullPointerException and any other type throws ClassCastException.
        listener.onItemRemoved((Integer) value);
    }

    /**
     * Unlocks the item at a position; the screens' dispatchers implement it under these names.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(int position);
    }

    /**
     * This and the four interfaces below add no methods, so an implementer of any of them is an
     * OnItemRemovedListener.
     */
    public interface Listener extends OnItemRemovedListener {
    }

    public interface UnlockListener extends OnItemRemovedListener {
    }

    public interface Callback extends OnItemRemovedListener {
    }

    public interface OnActionListener extends OnItemRemovedListener {
    }

    public interface OnSubToolSelectedListener extends OnItemRemovedListener {
    }
}
