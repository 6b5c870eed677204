/*
 * Serves the rows that a statement already holds as a read-only JDBC cursor on the client. The
 * constructor takes the columns, rows and result settings from the ResultHolder once, and a single
 * 1-based position then moves between 0, before the first row, and the row count plus one, after
 * the last. Every typed getter reads through get, which checks that position and the column index
 * and records whether the value was null for wasNull. The numeric getters convert through number,
 * and the date and time getters through getTimestamp. Getters by label find their index with
 * findColumn, metadata comes from the connection, and every update, stream and large-object method
 * throws the driver's unsupported exception.
 */
package ZensaLio;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The BaseResultSet is the client-side cursor over the rows that a statement holds. It reads
 * them with typed getters and cannot change them.
 */
public class BaseResultSet implements ResultSet {

	/**
	 * The statement that made this result; getStatement returns it, and getType, getConcurrency
	 * and getHoldability ask it rather than keeping their own values.
	 */
	private final ResultHolder statement;
	/**
	 * Used only to build the metadata in getMetaData from columns and props.
	 */
	private final BaseConnection conn;
	/**
	 * The columns in order: element i of each row array is the value of columns[i], so a 1-based
	 * column index n reads element n - 1.
	 */
	private final ScriptColumn[] columns;
	/**
	 * Each Object[] is one row with one value per column, where a value may be null; list position
	 * p is cursor position p + 1.
	 */
	private final List<Object[]> rows;
	private final CaseInsensitiveMap props;
	/**
	 * The 1-based cursor position: 0 is before the first row, rows.size() + 1 is after the last,
	 * and only 1 to rows.size() lie on a row. It starts at 0, so next must be called before the
	 * first read.
	 */
	private int row;
	/**
	 * Set by each successful get, so wasNull answers for the last column read, including reads
	 * made through number, getTimestamp and the label getters.
	 */
	private boolean wasNull;
	/**
	 * Stored by setFetchSize and returned by getFetchSize; it is 0 until set.
	 */
	private int fetchSize;
	/**
	 * Set by close and reported by isClosed.
	 */
	private boolean closed;

	/**
	 * Initializes a cursor over the last result of a statement, before its first row
	 */
	protected BaseResultSet(ResultHolder statement, BaseConnection conn) throws SQLException {
		this.statement = statement;
		this.conn = conn;
		// The columns, rows and settings are read from the statement once, here; the cursor keeps
		// these references for its whole life and never asks the statement for them again.
		this.columns = statement.getResultColumns();
		this.rows = statement.getResultRows();
		this.props = statement.getResultProps();
	}

	/**
	 * Gets the value of a column of the current row
	 */
	private Object get(int columnIndex) throws SQLException {
		// Precondition of every getter: the cursor must be on a row. With 2 rows, reading at
		// position 0 (before next was called) or at position 3 (after next returned false) both
		// throw here.
		if (row < 1 || row > rows.size()) {
			throw new SQLException("The cursor is not on a row.");
		}
		// Column indexes are 1-based as in JDBC: with 3 columns, 0 and 4 throw, and 1 reads
		// element 0 of the row array.
		if (columnIndex < 1 || columnIndex > columns.length) {
			throw new SQLException("There is no column " + columnIndex + ".");
		}
		Object value = rows.get(row - 1)[columnIndex - 1];
		// wasNull is set only after both checks pass, so a read that throws leaves the answer of
		// the previous read in place.
		wasNull = value == null;
		return value;
	}

	/**
	 * Gets the value of a column as a number; null is 0
	 */
	private Number number(int columnIndex) throws SQLException {
		// Gives the value as a Number for the primitive and BigDecimal getters, converting by the
		// value's kind in the steps below.
		Object value = get(columnIndex);
		// A null value reads as the Integer 0, as the primitive getters need something to return;
		// a caller tells it from a real 0 only through wasNull.
		if (value == null || value instanceof Number) {
			return value == null ? 0 : (Number) value;
		}
		// A Boolean maps to 1 or 0, so getInt on true gives 1.
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		// Any other value is parsed from its trimmed text: " 42 " gives 42, and "3.7" gives 3.7,
		// which getInt then truncates to 3. Text such as "abc" ends in a SQLException that names
		// the value and the column.
		try {
			return new BigDecimal(value.toString().trim());
		} catch (NumberFormatException e) {
			throw new SQLException("The value '" + value + "' of column " + columnIndex + " is not a number.", e);
		}
	}

	@Override
	public boolean next() throws SQLException {
		// The position stops at rows.size() + 1, so calling next after the end keeps returning
		// false instead of moving further. With 2 rows the calls return true, true, false, false
		// and leave the position at 3.
		if (row <= rows.size()) {
			row++;
		}
		return row <= rows.size();
	}

	@Override
	public boolean previous() throws SQLException {
		// The mirror of next: the position stops at 0, so from row 1 previous moves before the
		// first row and returns false.
		if (row > 0) {
			row--;
		}
		return row > 0;
	}

	@Override
	public boolean first() throws SQLException {
		// On an empty result absolute(1) sets the position to 1, which equals rows.size() + 1, so
		// first returns false and leaves the cursor after the end.
		return absolute(1);
	}

	@Override
	public boolean last() throws SQLException {
		// last is absolute(-1): with 3 rows that is 3 + 1 - 1 = 3; on an empty result it is
		// position 0 and returns false.
		return absolute(-1);
	}

	/**
	 * Moves to a row counted from the first, or from the last where it is negative
	 */
	@Override
	public boolean absolute(int row) throws SQLException {
		// Clamps the target into 0 to rows.size() + 1. With 3 rows: absolute(2) gives 2,
		// absolute(10) gives 4 (after last), absolute(-2) gives 3 + 1 - 2 = 2, absolute(-10) gives
		// 0 (before first), and absolute(0) gives 0. It returns true only where the clamped
		// position lies on a row.
		this.row = row >= 0 ? Math.min(row, rows.size() + 1) : Math.max(rows.size() + 1 + row, 0);
		return this.row >= 1 && this.row <= rows.size();
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		// The parameter rows shadows the field here, so row + rows is the current position plus
		// the offset. A sum below zero is clamped to 0 before absolute sees it, so a long backward
		// move lands before the first row and is never counted from the end: from row 2,
		// relative(-5) goes to 0 and returns false, while relative(1) goes to 3.
		return absolute(Math.max(row + rows, 0));
	}

	@Override
	public void beforeFirst() throws SQLException {
		row = 0;
	}

	@Override
	public void afterLast() throws SQLException {
		// The same position that next stops at, so next afterwards still returns false.
		row = rows.size() + 1;
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		// This test and the three below are false on an empty result at any position, so an empty
		// cursor at position 0 is not reported as before the first row.
		return row == 0 && !rows.isEmpty();
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		return row > rows.size() && !rows.isEmpty();
	}

	@Override
	public boolean isFirst() throws SQLException {
		return row == 1 && !rows.isEmpty();
	}

	@Override
	public boolean isLast() throws SQLException {
		return row == rows.size() && !rows.isEmpty();
	}

	@Override
	public int getRow() throws SQLException {
		// Reports 0 when the cursor is after the last row, and 0 before the first because the
		// position itself is 0 there.
		return row <= rows.size() ? row : 0;
	}

	@Override
	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		// Compares each column's name ignoring case and returns the 1-based index of the first
		// match, so where two columns share a name only the earlier one is reachable by label; a
		// label that matches none throws.
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].getName().equalsIgnoreCase(columnLabel)) {
				return i + 1;
			}
		}
		throw new SQLException("There is no column " + columnLabel + ".");
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		Object value = get(columnIndex);
		// A non-null value becomes text through its own toString; null stays null rather than
		// becoming "null".
		return value == null ? null : value.toString();
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		Object value = get(columnIndex);
		// A Boolean is returned as it is; any other value is true only where its text is "true" in
		// any case, so "1", "yes" and null all read as false.
		return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		// The narrowing getters cut the Number from number with its own conversion, so an
		// out-of-range value wraps instead of failing: 300 read by getByte gives 44, and 70000
		// read by getShort gives 4464.
		return number(columnIndex).byteValue();
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		return number(columnIndex).shortValue();
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		return number(columnIndex).intValue();
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		return number(columnIndex).longValue();
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		return number(columnIndex).floatValue();
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		return number(columnIndex).doubleValue();
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		// get is called first only to detect null, so a null column gives null here rather than
		// the 0 that number would give; number then reads the same value again and its text
		// becomes the BigDecimal, so true becomes 1.
		Object value = get(columnIndex);
		return value == null ? null : new BigDecimal(number(columnIndex).toString());
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		// Rounds half up to the asked scale: 2.345 with scale 2 gives 2.35, and 2.344 gives 2.34.
		BigDecimal value = getBigDecimal(columnIndex);
		return value == null ? null : value.setScale(scale, java.math.RoundingMode.HALF_UP);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		Object value = get(columnIndex);
		// A Timestamp or a null value is returned unchanged.
		if (value == null || value instanceof Timestamp) {
			return (Timestamp) value;
		}
		// A Number is taken as milliseconds since the epoch. Any other value must be ISO-8601 text
		// with an offset, which OffsetDateTime.parse reads; text without an offset makes parse
		// throw its own DateTimeParseException rather than a SQLException.
		return value instanceof Number ? new Timestamp(((Number) value).longValue()) : Timestamp.from(OffsetDateTime.parse(value.toString()).toInstant());
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		Timestamp value = getTimestamp(columnIndex);
		// Date and Time both keep the full millisecond value of the timestamp; neither is cut to
		// the day or to the time of day here.
		return value == null ? null : new Date(value.getTime());
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		Timestamp value = getTimestamp(columnIndex);
		return value == null ? null : new Time(value.getTime());
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		return get(columnIndex);
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		// A null value gives null for any type, a value already of the type is cast, and any value
		// can be had as a String through toString. Anything else throws, such as an Integer asked
		// for as a Long.
		Object value = get(columnIndex);
		if (value == null || type.isInstance(value)) {
			return type.cast(value);
		}
		if (type == String.class) {
			return type.cast(value.toString());
		}
		throw new SQLException("The value of column " + columnIndex + " is not a " + type.getName() + ".");
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		// The type map is ignored; the value comes back exactly as getObject without one gives it.
		return getObject(columnIndex);
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		return getString(columnIndex);
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		// The Calendar is ignored here and in the two overloads below, so the value is read
		// exactly as the overload without it reads it.
		return getDate(columnIndex);
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		return getTime(columnIndex);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		return getTimestamp(columnIndex);
	}

	// Each getter by label reads the column that findColumn names.

	@Override
	public String getString(String columnLabel) throws SQLException { return getString(findColumn(columnLabel)); }
	@Override
	public boolean getBoolean(String columnLabel) throws SQLException { return getBoolean(findColumn(columnLabel)); }
	@Override
	public byte getByte(String columnLabel) throws SQLException { return getByte(findColumn(columnLabel)); }
	@Override
	public short getShort(String columnLabel) throws SQLException { return getShort(findColumn(columnLabel)); }
	@Override
	public int getInt(String columnLabel) throws SQLException { return getInt(findColumn(columnLabel)); }
	@Override
	public long getLong(String columnLabel) throws SQLException { return getLong(findColumn(columnLabel)); }
	@Override
	public float getFloat(String columnLabel) throws SQLException { return getFloat(findColumn(columnLabel)); }
	@Override
	public double getDouble(String columnLabel) throws SQLException { return getDouble(findColumn(columnLabel)); }
	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException { return getBigDecimal(findColumn(columnLabel)); }
	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException { return getBigDecimal(findColumn(columnLabel), scale); }
	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException { return getTimestamp(findColumn(columnLabel)); }
	/**
	 * As with the index overloads, the label getters that take a Calendar drop it.
	 */
	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException { return getTimestamp(findColumn(columnLabel)); }
	@Override
	public Date getDate(String columnLabel) throws SQLException { return getDate(findColumn(columnLabel)); }
	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException { return getDate(findColumn(columnLabel)); }
	@Override
	public Time getTime(String columnLabel) throws SQLException { return getTime(findColumn(columnLabel)); }
	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException { return getTime(findColumn(columnLabel)); }
	@Override
	public Object getObject(String columnLabel) throws SQLException { return getObject(findColumn(columnLabel)); }
	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { return getObject(findColumn(columnLabel), type); }
	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException { return getObject(findColumn(columnLabel)); }
	@Override
	public String getNString(String columnLabel) throws SQLException { return getString(findColumn(columnLabel)); }

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// The connection builds the metadata from this result's columns and settings each time it
		// is asked for; nothing is kept here.
		return conn.createResultSetMetaData(columns, props);
	}

	@Override
	public Statement getStatement() throws SQLException {
		return statement;
	}

	@Override
	public int getType() throws SQLException {
		// The type, concurrency and holdability are not stored by the cursor; each is whatever the
		// statement reports when asked.
		return statement.getResultSetType();
	}

	@Override
	public int getConcurrency() throws SQLException {
		return statement.getResultSetConcurrency();
	}

	@Override
	public int getHoldability() throws SQLException {
		return statement.getResultSetHoldability();
	}

	@Override
	public int getFetchDirection() throws SQLException {
		// Always reports forward, and setFetchDirection below accepts any direction without
		// changing anything.
		return FETCH_FORWARD;
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
	}

	@Override
	public int getFetchSize() throws SQLException {
		return fetchSize;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		fetchSize = rows;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		// These three checks always return false because no row can be changed, inserted or
		// deleted through this cursor.
		return false;
	}

	@Override
	public boolean rowInserted() throws SQLException {
		return false;
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		return false;
	}

	@Override
	public void close() throws SQLException {
		// Only sets the flag; the rows and columns stay held.
		closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Succeeds only where this object is an instance of the interface asked for; otherwise
		// cast throws a SQLException naming it.
		return BaseConnection.cast(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	// The rows are held on the client and read only: there are no streams, large objects,
	// changes or cursor names.

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public byte[] getBytes(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Blob getBlob(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Blob getBlob(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Clob getClob(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Clob getClob(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public NClob getNClob(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public NClob getNClob(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Array getArray(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Array getArray(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Ref getRef(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public Ref getRef(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public URL getURL(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public URL getURL(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public RowId getRowId(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public RowId getRowId(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNull(int columnIndex) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNull(String columnLabel) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBoolean(String columnLabel, boolean x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateShort(int columnIndex, short x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateShort(String columnLabel, short x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateInt(int columnIndex, int x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateInt(String columnLabel, int x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateLong(int columnIndex, long x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateLong(String columnLabel, long x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateString(int columnIndex, String x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateString(String columnLabel, String x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNString(int columnIndex, String x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNString(String columnLabel, String x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBlob(int columnIndex, Blob x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBlob(String columnLabel, Blob x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBlob(int columnIndex, InputStream x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBlob(String columnLabel, InputStream x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateClob(int columnIndex, Clob x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateClob(String columnLabel, Clob x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateClob(int columnIndex, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateClob(String columnLabel, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateClob(String columnLabel, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNClob(int columnIndex, NClob x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNClob(String columnLabel, NClob x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNClob(int columnIndex, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNClob(String columnLabel, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException { throw BaseConnection.unsupported(); }
	/**
	 * The row operations throw as well, so moveToInsertRow fails before any insert could be
	 * attempted.
	 */
	@Override
	public void insertRow() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void updateRow() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void deleteRow() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void refreshRow() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void cancelRowUpdates() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void moveToInsertRow() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void moveToCurrentRow() throws SQLException { throw BaseConnection.unsupported(); }
	/**
	 * There are no named cursors, so asking for one throws like the other unsupported methods.
	 */
	@Override
	public String getCursorName() throws SQLException { throw BaseConnection.unsupported(); }
}
