package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for DataTransport's SchemaManager: the open helper of the event database. */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    protected DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
