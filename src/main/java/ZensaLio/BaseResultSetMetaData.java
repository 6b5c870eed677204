/*
 * Answers JDBC column metadata for one result from the script columns and script properties it is
 * given, plus the connection for schema and catalog. Each per-column method first turns the
 * 1-based index into an array slot through the private lookup, which throws SQLException for a bad
 * index. It then derives its answer from the column's SQL type or from its key, readonly and
 * columnsize settings. The table name comes from the props' title, so every column reports the
 * same table.
 */
package ZensaLio;

import java.sql.JDBCType;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * The BaseResultSetMetaData describes the columns of a result: their names and types come from
 * the script's columns, and their table from the script's settings.
 */
public class BaseResultSetMetaData implements ResultSetMetaData {

	private final BaseConnection conn;
	private final ScriptColumn[] columns;
	private final CaseInsensitiveMap props;

	/**
	 * Initializes the metadata of a result's columns
	 */
	protected BaseResultSetMetaData(BaseConnection conn, ScriptColumn[] columns, CaseInsensitiveMap props) throws SQLException {
		this.conn = conn;
		this.columns = columns;
		this.props = props;
	}

	/**
	 * Maps a 1-based JDBC index to the array: with 3 columns, index 1 gives columns[0], and 0 or 4
	 * throw.
	 */
	private ScriptColumn column(int column) throws SQLException {
		if (column < 1 || column > columns.length) {
			throw new SQLException("There is no column " + column + ".");
		}
		return columns[column - 1];
	}

	@Override
	public int getColumnCount() throws SQLException {
		return columns.length;
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return column(column).getName();
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		return column(column).getName();
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		return column(column).getSqlType();
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		// Turns the type code back into its JDBCType name, so Types.BIGINT gives BIGINT;
		// JDBCType.valueOf throws IllegalArgumentException for a code it does not know.
		return JDBCType.valueOf(getColumnType(column)).getName();
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		// Matches the Java objects that BaseStatement's value conversion puts in rows for each
		// type; every other type, VARCHAR included, is read as a String.
		switch (getColumnType(column)) {
		case Types.BOOLEAN:
			return Boolean.class.getName();
		case Types.INTEGER:
			return Integer.class.getName();
		case Types.BIGINT:
			return Long.class.getName();
		case Types.TIMESTAMP:
			return Timestamp.class.getName();
		default:
			return String.class.getName();
		}
	}

	/**
	 * Gets the script's columnsize, or the widest text of the column's type
	 */
	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		// A columnsize setting wins over the type's width, and it must parse as an int.
		if (column(column).get("columnsize") != null) {
			return Integer.parseInt(column(column).get("columnsize"));
		}
		// Each width fits the longest text of its type: 5 for false, 11 for -2147483648, 20 for
		// -9223372036854775808, and 23 for the pattern yyyy-MM-dd HH:mm:ss.SSS; any other type
		// falls back to 2000.
		switch (getColumnType(column)) {
		case Types.BOOLEAN:
			return 5;
		case Types.INTEGER:
			return 11;
		case Types.BIGINT:
			return 20;
		case Types.TIMESTAMP:
			return 23;
		default:
			return 2000;
		}
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		// Precision repeats the display width, so a BIGINT column without columnsize reports 20.
		return getColumnDisplaySize(column);
	}

	@Override
	public int getScale(int column) throws SQLException {
		return 0;
	}

	@Override
	public int isNullable(int column) throws SQLException {
		// Only key columns report columnNoNulls.
		return column(column).is("key") ? columnNoNulls : columnNullable;
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		return column(column).is("readonly");
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		return !isReadOnly(column);
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		// Only VARCHAR counts as case sensitive.
		return getColumnType(column) == Types.VARCHAR;
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		return true;
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		return getColumnType(column) == Types.INTEGER || getColumnType(column) == Types.BIGINT;
	}

	@Override
	public String getTableName(int column) throws SQLException {
		// The lookup only rejects a bad index; the title is the same for every column.
		column(column);
		return props.get("title");
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		// The lookup is called only so that a bad index throws before the connection is asked.
		column(column);
		return conn.getSchema();
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		column(column);
		return conn.getCatalog();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Delegates to the connection's shared cast helper, as BaseStatement's unwrap does.
		return BaseConnection.cast(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
