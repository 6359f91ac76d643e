/*
 * Wraps an InputConnection so that content an IME commits is first offered to a
 * CallbackDispatcher, and it reaches the wrapped connection only when the dispatcher declines it.
 */
package app.callbacks3;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    /**
     * Declared as the listener interface but cast to CallbackDispatcher when used.
     */
    public final InputConnectionCompat.OnCommitContentListener callback;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // Passing false makes the wrapped target fixed.
        super(inputConnection, false);
        this.callback = callbackDispatcher;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // The platform info is wrapped only when it is non-null on API 25 or later, otherwise null
        // is passed. The || means super runs only when the dispatcher returns false.
        return ((CallbackDispatcher) this.callback).onCommitContent((inputContentInfo == null || Build.VERSION.SDK_INT < 25) ? null : InputContentInfoCompat.wrap(inputContentInfo), flags, bundle) || super.commitContent(inputContentInfo, flags, bundle);
    }
}
