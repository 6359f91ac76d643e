package app.statement;

import sqlite.SqlProgram;

/**
 * A SQL text paired with the arguments to bind onto a compiled program.
 */
public interface SqlStatement {
    String getSql();

    void bindArgs(SqlProgram statement);
}
