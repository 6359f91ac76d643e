/*
 * Pairs SQL text with a step that binds its positional arguments.
 */
package app.statement;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlStatement {
    String getSql();

    void bindArgs(SupportSQLiteProgram statement);
}
