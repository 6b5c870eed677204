package ZensaLio;

import java.sql.Statement;
import java.util.List;

/**
 * The ResultHolder is what a result set belongs to: the statement, whose last result holds the
 * columns, the rows and the settings of the script that made them.
 */
public interface ResultHolder extends Statement {

	/**
	 * Gets the columns of the last result
	 */
	ScriptColumn[] getResultColumns();

	/**
	 * Gets the rows of the last result, one value a column
	 */
	List<Object[]> getResultRows();

	/**
	 * Gets the settings of the script that made the last result
	 */
	CaseInsensitiveMap getResultProps();
}
