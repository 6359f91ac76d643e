/*
 * Chooses a look filter by item id. 0 is an edge-detecting prisma group, 1 a colour group, and any
 * other id an image node.
 */
package app.filter;

import android.content.Context;

import app.color.ImageNode;
import app.core.Filter;
import app.core.ParamFilter;

public final class LookFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public LookFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
		
			case 0: filter = createFilter(context); break;				
			case 1: filter = createFilter(context); break;				
			case 2: filter = createFilter(context); break;				
			default: filter = createFilter(context); break;
		}
	}

	public final Filter createFilter(Context context) {
		
		switch (itemId) {
			
			case 0:
				// Brightness 7 goes to the group's inner chain before the filter is returned.
				filter = new PrismaFilterGroup(context, 0);
				((ParamFilter)filter).setParam("BRIGHTNESS", 7.0f);
				return filter;
			case 1:
				return filter = new ColorFilterGroup();
			default:
				return filter = new ImageNode(context);				
		}
	}
}
