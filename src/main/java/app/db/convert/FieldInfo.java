package app.db.convert;

/**
 * The metadata of the column a ColumnConverter works on. Nothing reads any member of it.
 */
public class FieldInfo {
}
