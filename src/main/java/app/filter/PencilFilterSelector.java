/*
 * Picks a pencil look by item id. 0 gives the warm vignette group, and any other id gives the
 * sepia group built on a drawing texture.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

public final class PencilFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public PencilFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
			case 0: filter = createFilter(context); break;			
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:
				return filter = new WarmFilterGroup(context);
			default:
				return filter = new SepiaFilterGroup(context);
		}
	}
}
