/*
 * Checks the list of supported type names, that each type reaches a database reporting the
 * expected product name, that an unknown type gives null, and the PostGIS connection's catalog.
 */
package database.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DatabaseConnectionTest {
	@Test
	void listsTheDatabaseTypes() {
		// assertEquals on lists also fixes the order of the names.
		assertEquals(List.of("SqlServer", "MySQL", "Postgres", "MariaDb", "SqLite", "H2", "MSAccess"),
				DatabaseConnection.getDatabaseList());
	}

	@ParameterizedTest
	@CsvSource({ "SqlServer, Microsoft SQL Server", "MySQL, MySQL", "Postgres, PostgreSQL", "MariaDb, MariaDB",
			"SqLite, SQLite", "H2, H2", "MSAccess, UCanAccess driver for Microsoft Access databases using HSQLDB" })
	void createConnectionReachesTheDatabaseOfEachType(String type, String product) throws Exception {
		assertEquals(product, Databases.open(type).getMetaData().getDatabaseProductName());
	}

	@Test
	void aTypeOutsideTheListGivesNoConnectionRatherThanTheLastOne() throws Exception {
		// A Postgres connection is opened first, so a previously made connection handed back for
		// the unknown type would show up as non-null.
		Databases.open("Postgres");
		assertNull(DatabaseConnection.createConnection("Oracle", "localhost"));
	}

	@Test
	void opensThePostGisSampleDatabase() throws Exception {
		assertEquals("postgis_31_sample", DatabaseConnection.createPostgresGisCOnnection("localhost").getCatalog());
	}
}
