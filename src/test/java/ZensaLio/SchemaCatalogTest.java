/*
 * Checks that SchemaCatalog finds catalogs and scripts whatever the case of their names, and that
 * an unknown catalog is empty rather than null. Also checks what ScriptColumn.parse takes from a
 * catalog script into props and columns, and that SYS_CLEARMETADATACACHE empties a connection's
 * cache of parsed scripts.
 */
package ZensaLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;
import java.util.Arrays;

import org.junit.Test;

public class SchemaCatalogTest {

	@Test
	public void catalogsAreFoundInAnyCase() throws Exception {
		SchemaCatalog catalog = SchemaCatalog.getCatalog("googleDIRECTORY");
		assertTrue(catalog.getScript("users.rsd").contains("<rsb:info title=\"Users\""));
		assertTrue(SchemaCatalog.getGoogleDirectory().hasScript("ChangeAdminStatus.RSB"));
		// Script names include their extension, so the bare table name is not found.
		assertFalse(catalog.hasScript("Users"));
		assertEquals(36, catalog.getScriptNames().length);
		assertTrue(Arrays.asList(catalog.getScriptNames()).contains("SYS_INDEXES.RSD"));
		assertNull(SchemaCatalog.getCatalog("Elsewhere").getScript("USERS.RSD"));
		assertEquals(0, SchemaCatalog.getCatalog("Elsewhere").getScriptNames().length);
	}

	@Test
	public void scriptsKeepTheirSettingsHandlersAndColumns() throws Exception {
		CaseInsensitiveMap props = new CaseInsensitiveMap();
		// title comes from rsb:info, POST from the op of an element inside the POST method,
		// MERGE.throw from the desc of an rsb:throw, and repeatElementXPath from an rsb:set
		// outside any method; the columns keep their order in the script.
		ScriptColumn[] columns = ScriptColumn.parse(SchemaCatalog.getGoogleDirectory().getScript("ROLEASSIGNMENTS.RSD"), props);
		assertEquals("RoleAssignments", props.get("title"));
		assertEquals("googledirectoryadoInsert", props.get("POST"));
		assertEquals("Updates are not supported for this table.", props.get("MERGE.throw"));
		assertEquals("/json/items", props.get("repeatElementXPath"));
		assertEquals("ScopeType", columns[4].getName());
		assertTrue(columns[4].is("required"));
		assertEquals("scopeType", columns[4].get("other:postdataName"));
		assertTrue(columns[6].isInput());
	}

	@Test
	public void clearMetadataCacheEmptiesTheParsedScripts() throws Exception {
		BaseConnection conn = (BaseConnection) DriverManager.getConnection("jdbc:googledirectory:");
		conn.createStatement().executeQuery("SELECT * FROM Sys_Indexes");
		// The query fills the connection's cache, and this count is the baseline for both clears.
		int parsed = conn.getCachedScriptCount();
		conn.createStatement().execute("EXEC SYS_CLEARMETADATACACHE Name = 'Users'");
		// A clear that names Users leaves the count as it was, while a clear with no Name brings
		// it to zero.
		assertEquals(parsed, conn.getCachedScriptCount());
		conn.createStatement().execute("EXEC SYS_CLEARMETADATACACHE");
		assertEquals(0, conn.getCachedScriptCount());
	}
}
