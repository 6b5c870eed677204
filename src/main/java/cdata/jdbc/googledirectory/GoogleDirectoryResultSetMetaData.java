package cdata.jdbc.googledirectory;

import ZensaLio.BaseConnection;
import ZensaLio.BaseResultSetMetaData;
import ZensaLio.CaseInsensitiveMap;
import ZensaLio.ScriptColumn;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The GoogleDirectoryResultSetMetaData provides information about a collection of columns returned by the Google Directory it implements JDBC's ResultSetMetaData
 * interface to deliver meta data.
 */
public class GoogleDirectoryResultSetMetaData extends BaseResultSetMetaData implements ResultSetMetaData {
	
	/**
	 * Initializes a GoogleDirectoryResultSetMetaData object for the given columns
	 */
	GoogleDirectoryResultSetMetaData(BaseConnection conn, ScriptColumn[] columns, CaseInsensitiveMap props) throws SQLException {
		// All column metadata handling lives in the superclass; this constructor only forwards the
		// connection, column array and properties unchanged, so any per-column behaviour must be
		// changed there rather than here.
		super(conn, columns, props);
	}

}
