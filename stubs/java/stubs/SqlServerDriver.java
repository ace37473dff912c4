/*
 * Dynamic proxies pass every call to H2, rethrowing H2's own exception, except getMetaData and
 * getDatabaseProductName.
 */
package stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for a SQL Server, on the test classpath only: no SQL Server can be had here.
 * Takes jdbc:sqlserver: URLs and hands them on to an in-memory H2 database in MSSQLServer mode,
 * named after the URL's databaseName, whose connection reports the product "Microsoft SQL Server".
 */
public class SqlServerDriver implements Driver {
	static {
		try {
			DriverManager.registerDriver(new SqlServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:sqlserver:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String database = "master";
		for (String part : url.split(";")) {
			String[] pair = part.trim().split("=", 2);
			if (pair.length == 2 && pair[0].equalsIgnoreCase("databaseName")) {
				database = pair[1].trim();
			}
		}
		Connection h2 = DriverManager.getConnection("jdbc:h2:mem:" + database + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", info);
		DatabaseMetaData meta = h2.getMetaData();
		DatabaseMetaData sqlServerMeta = (DatabaseMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DatabaseMetaData.class }, (proxy, method, args) ->
						method.getName().equals("getDatabaseProductName") ? "Microsoft SQL Server" : invoke(meta, method, args));
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> method.getName().equals("getMetaData") ? sqlServerMeta : invoke(h2, method, args));
	}

	static Object invoke(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * This stub returns no properties, whereas the SQL Server driver describes the connection
	 * properties it accepts.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() {
		return Logger.getGlobal();
	}
}
