/*
 * Prepares each test database once per JVM, then hands out connections made exactly as callers
 * make them.
 */
package database.connection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

import io.github.spannm.jackcess.Database.FileFormat;
import io.github.spannm.jackcess.DatabaseBuilder;

/** Opens each type's connection as a caller does, once the files and the SQL Server stand-in hold tmuser. */
class Databases {
	private static boolean ready;

	static synchronized Connection open(String type) throws Exception {
		if (!ready) {
			// This is set before loading, so a failing load is not retried and later calls only
			// connect.
			ready = true;
			new File("c:/SQLITE").mkdirs();
			load("SqLite");
			File access = new File("C:/AccessDb/trnmonitor.accdb");
			// The Access schema is loaded only into a newly created file, while the SQLite and SQL
			// Server schemas are loaded on each first call.
			if (!access.exists()) {
				access.getParentFile().mkdirs();
				DatabaseBuilder.create(FileFormat.V2010, access).close();
				load("MSAccess");
			}
			load("SqlServer");
		}
		return DatabaseConnection.createConnection(type, "localhost");
	}

	private static void load(String type) throws Exception {
		String sql = new String(Databases.class.getResourceAsStream("/schema/" + type + ".sql").readAllBytes(),
				StandardCharsets.UTF_8);
		try (Connection connection = DatabaseConnection.createConnection(type, "localhost");
				Statement statement = connection.createStatement()) {
			statement.execute(sql);
		}
	}
}
