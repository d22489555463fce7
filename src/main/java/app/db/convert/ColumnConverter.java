package app.db.convert;

import java.sql.SQLException;

import app.db.result.ResultRow;

/**
 * Contract for converting a column's values between Java objects, SQL arguments and result-row
 * values; each conversion method receives the field's FieldInfo and may throw SQLException.
 */
public interface ColumnConverter {

	public SqlType getSqlType();

	public boolean isPrimitive();
	public Object getDefaultValue(FieldInfo fieldInfo) throws SQLException;
	public Object parseDefaultString(FieldInfo fieldInfo, String defaultString) throws SQLException;
	public Object javaToSqlArg(FieldInfo fieldInfo, Object javaValue) throws SQLException;
	public Object resultToJava(FieldInfo fieldInfo, ResultRow result, int columnPos) throws SQLException;
	public Object sqlArgToJava(FieldInfo fieldInfo, ResultRow result, int columnPos) throws SQLException;
}
