package app.db.result;

/**
 * The result row a ColumnConverter reads a column of. Nothing reads any member of it.
 */
public interface ResultRow {
}
