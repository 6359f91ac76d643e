/*
 * Builds one of three art filters by item id and stores it in the inherited filter field: 0 gives
 * a textured group, 1 a prisma group built from a shader resource, and any other id a levels
 * group.
 */
package app.filter;

import android.content.Context;

import app.core.Filter;

import com.king.desy.xolo.R;

public final class ArtFilterSelector extends FilterHolder {
	
	public final int itemId;
	
	public ArtFilterSelector(Context context, int item) {
		itemId = item;	// active filter id
		
		// Every branch defers to createFilter, so itemId has to be assigned first, because
		// createFilter switches on it.
		switch (itemId) {
			case 0: filter = createFilter(context); break; 
			case 1: filter = createFilter(context); break;				
			default: filter = createFilter(context); break; 
		}
	}

	public final Filter createFilter(Context context) {
				
		switch (itemId) {
		
			case 0:
				return filter = new TexturedFilterGroup(context, R.drawable.blackstroes, 3, 3, false);
			case 1:
				return filter = new PrismaFilterGroup(context);
			default:
				return filter = new LevelsFilterGroup(context, R.drawable.blackstroes, 8);
		}
	}
}
