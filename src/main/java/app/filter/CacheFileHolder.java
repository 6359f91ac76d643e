/*
 * A single static File slot that any code can set or read.
 */
package app.filter;

import java.io.File;

public final class CacheFileHolder {
	public static File file;
}
