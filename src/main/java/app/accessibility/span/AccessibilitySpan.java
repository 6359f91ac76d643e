/*
 * A clickable span that, on tap, asks its accessibility node to perform the stored action, passing
 * this span's id in a bundle so the handler can tell which span was clicked.
 */
package app.accessibility.span;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilitySpan extends ClickableSpan {
	public final int actionId;
	public final AccessibilityNodeInfoCompat host;
	public final int spanId;
	
	public AccessibilitySpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
		this.spanId = spanId;
		this.host = host;
		this.actionId = actionId;
	}
	
	@Override // android.text.style.ClickableSpan
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		// The bundle carries only the span id.
		bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
		int action = this.actionId;
		this.host.performAction(action, bundle);
	}
}
