/*
 * Picks the levels-stage filter by item id. 0 gives a pass-through identity node, 1 a levels group
 * over a drawing texture, and any other id the contrast paint group.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;
import app.node.IdentityNode;

import com.king.desy.xolo.R;

public final class LevelsFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public LevelsFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
			case 0: filter = createFilter(context); break;			
			case 2: filter = createFilter(context); break;				
			default: filter = createFilter(context); break; 
		}
	}
	
	public LevelsFilterSelector() {
		// Item 0 needs no Context, which is why null is passed here.
		itemId = 0;
		
		// create initial filter
		filter = createFilter(null);		
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:				
				return filter = new IdentityNode();
			case 1:
				filter = new LevelsFilterGroup(context, R.drawable.drawingtool1, 4);
				// LEVELS 6 yields a quantization of 9 through the group's plus-three rule.
				filter.setParam("LEVELS", 6.0f);
				return filter;
			default:
				return filter = new ContrastPaintFilterGroup(context);
		}
	}
}
