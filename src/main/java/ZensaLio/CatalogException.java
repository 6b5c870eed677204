package ZensaLio;

import java.sql.SQLException;

/**
 * The CatalogException is raised when a schema catalog cannot be read.
 */
public class CatalogException extends SQLException {

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a CatalogException with its message
	 */
	public CatalogException(String message) {
		// As an SQLException, it passes through JDBC methods that declare only SQLException.
		super(message);
	}
}
