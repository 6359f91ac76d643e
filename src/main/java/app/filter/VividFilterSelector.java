/*
 * Always builds the vivid group; no item id is involved.
 */
package app.filter;

import android.content.Context;

public final class VividFilterSelector extends FilterHolder {
	
	public VividFilterSelector(Context context) {
		
		filter = new VividFilterGroup(context);
	}
}
