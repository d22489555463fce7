package app.db.convert;

/**
 * The SQL type a ColumnConverter reports from getSqlType(). No caller names a value.
 */
public enum SqlType {
}
