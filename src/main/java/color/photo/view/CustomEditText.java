/*
 * An edit text used inside the text editor dialog. It intercepts the back key before the soft
 * keyboard handles it, hides the keyboard, tells the dialog's listener that editing was cancelled,
 * and dismisses the dialog. setDialogFragment must be called before any back press, because the
 * fragment is used without a null check.
 */
package color.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.king.desy.xolo.Text.Model.TextEditorFragment;

public class CustomEditText extends AppCompatEditText {
    public TextEditorFragment dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            if (dialogFragment.listener != null){
                dialogFragment.listener.onStickerCancelled();
            }
            dialogFragment.dismiss();
            // Returning false lets the back event continue to normal key handling after the dialog
            // is dismissed.
            return false;
        }
        return false;
    }

    public void setDialogFragment(TextEditorFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
