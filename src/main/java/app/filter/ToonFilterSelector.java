/*
 * Picks a toon look by item id. 0 gives a plain-image textured group over a drawing texture, and
 * any other id an adjust filter constructed with true.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

import com.king.desy.xolo.R;

public final class ToonFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public ToonFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		switch (itemId) {
			case 0: filter = createFilter(context); break;			
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:
				return filter = new TexturedFilterGroup(context, R.drawable.drawingtool1, 1, 3, false);
			default:
				return filter = new AdjustFilter(true);
		}
	}
}
