package cdata.jdbc.googledirectory;

import ZensaLio.BaseConnection;
import ZensaLio.BaseResultSet;
import ZensaLio.BaseResultSetMetaData;
import ZensaLio.CaseInsensitiveMap;
import ZensaLio.ResultHolder;
import ZensaLio.ScriptColumn;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The GoogleDirectoryConnection is a connection to the Google Directory; it implements JDBC's
 * Connection interface and makes the driver's statements, result sets and their metadata.
 */
public class GoogleDirectoryConnection extends BaseConnection implements Connection {

	/**
	 * Initializes a GoogleDirectoryConnection with its settings
	 */
	GoogleDirectoryConnection(CaseInsensitiveMap settings) {
		super(settings);
	}

	@Override
	public GoogleDirectoryStatement createStatement(int type, int typeConcurrency, int holdability) throws SQLException {
		// The statement is given this connection, so its getConnection returns the same object.
		// The type, concurrency and holdability are passed on as given.
		return new GoogleDirectoryStatement(this, type, typeConcurrency, holdability);
	}

	@Override
	protected BaseResultSet createResultSet(ResultHolder statement) throws SQLException {
		// The result set is built from the statement's last result.
		return new GoogleDirectorySPResultSet(statement, this);
	}

	@Override
	protected BaseResultSetMetaData createResultSetMetaData(ScriptColumn[] columns, CaseInsensitiveMap props) throws SQLException {
		// The metadata comes from the script's columns and from the props parsed with them.
		return new GoogleDirectoryResultSetMetaData(this, columns, props);
	}
}
