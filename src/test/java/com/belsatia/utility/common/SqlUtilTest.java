/*
 * Exercises SqlUtil against a live database: the three ways to connect, query results as JSON,
 * generated ids, commit and rollback with or without closing, auto-commit, read-only mode and
 * binding of each parameter type. A fresh SqlUtil works in a transaction that nothing commits
 * until asked, so counts read through a second connection see only committed rows. Class setup
 * recreates the table and binds a data source under JNDI before any test runs.
 */
package com.belsatia.utility.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.belsatia.utility.exception.UtilityException;
import com.mysql.cj.jdbc.MysqlDataSource;

/**
 * Runs against the MariaDB server named by db.url, db.user and db.password (system properties, or
 * DB_URL, DB_USER and DB_PASSWORD in the environment); .ci/run starts it and creates both.
 */
public class SqlUtilTest {
	private static final String URL = setting("db.url", "jdbc:mysql://127.0.0.1:3306/utility_test");
	private static final String USER = setting("db.user", "utility");
	private static final String PASSWORD = setting("db.password", "utility");
	private static final String INSERT_NAME = "INSERT INTO sql_util_test (name) VALUES (?)";
	private static final MysqlDataSource DATA_SOURCE = new MysqlDataSource();

	private static String setting(String name, String fallback) {
		// A system property wins over the environment; db.url maps to DB_URL, and with neither set
		// the fallback is used.
		String value = System.getProperty(name, System.getenv(name.toUpperCase().replace('.', '_')));
		return value == null ? fallback : value;
	}

	private static SqlUtil connect() {
		return new SqlUtil(URL, USER, PASSWORD);
	}

	/**
	 * Opens its own connection, so it only sees rows that other connections have committed.
	 */
	private static int count(String name) {
		SqlUtil sql = connect();
		int rows = sql.setStatement("SELECT name FROM sql_util_test WHERE name = ?").setParameter(name).query().length();
		sql.close();
		return rows;
	}

	@BeforeClass
	public static void createTableAndJndiName() throws Exception {
		SqlUtil sql = connect().setAutoCommit(true);
		// Dropping first gives every run an empty table with fresh ids; auto-commit means these
		// statements need no commit call.
		sql.setStatement("DROP TABLE IF EXISTS sql_util_test").update();
		sql.setStatement("CREATE TABLE sql_util_test (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(40), amount INT, "
				+ "c CHAR(1), b BOOLEAN, ti TINYINT, si SMALLINT, bi BIGINT, f FLOAT, d DOUBLE, dt DATE, tm TIME, "
				+ "ts DATETIME, ud DATETIME, cal DATETIME, bin VARBINARY(8), note VARCHAR(20))").update();
		sql.close();

		// The same data source backs both the DataSource constructor and the JNDI binding.
		DATA_SOURCE.setURL(URL);
		DATA_SOURCE.setUser(USER);
		DATA_SOURCE.setPassword(PASSWORD);
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
		InitialContext context = new InitialContext();
		// Each level of the name must exist before the bind; connecting with jdbc/utility later
		// finds this entry, so that constructor looks names up under java:comp/env.
		context.createSubcontext("java:");
		context.createSubcontext("java:comp");
		context.createSubcontext("java:comp/env");
		context.createSubcontext("java:comp/env/jdbc");
		context.bind("java:comp/env/jdbc/utility", DATA_SOURCE);
	}

	@Test
	public void connectsByUrlDataSourceAndJndiName() {
		// Each constructor opens its connection at once, so none reports closed until close is
		// called.
		for (SqlUtil sql : new SqlUtil[] { connect(), new SqlUtil(DATA_SOURCE), new SqlUtil("jdbc/utility") }) {
			assertFalse(sql.isClosed());
			sql.close();
			assertTrue(sql.isClosed());
		}
	}

	@Test
	public void wrongPasswordOrUnknownJndiNameThrows() {
		// A failed login or lookup surfaces from the constructor as the unchecked
		// UtilityException.
		assertThrows(UtilityException.class, () -> new SqlUtil(URL, USER, PASSWORD + "-wrong"));
		assertThrows(UtilityException.class, () -> new SqlUtil("jdbc/missing"));
	}

	@Test
	public void queryGivesRowsKeyedByColumnNameAndQueryOneTheFirstOrNull() {
		SqlUtil sql = connect();
		sql.setStatement("INSERT INTO sql_util_test (name, amount) VALUES (?, ?), (?, ?)").setParameters("q1", 5, "q2", null).update();

		JSONArray rows = sql.setStatement("SELECT name, amount FROM sql_util_test WHERE name IN (?, ?) ORDER BY name").setParameters("q1", "q2").query();
		assertEquals(2, rows.length());
		assertEquals("q1", rows.getJSONObject(0).getString("name"));
		assertEquals(5, rows.getJSONObject(0).getInt("amount"));
		// The null amount bound above leaves no amount key in the row object.
		assertFalse(rows.getJSONObject(1).has("amount"));

		// The column is aliased, yet the key the test reads is name.
		assertEquals("q2", sql.setStatement("SELECT name AS label FROM sql_util_test WHERE name >= ? ORDER BY name DESC").setParameter("q2").queryOne().getString("name"));
		// No matching row gives null, not an empty object.
		assertNull(sql.setStatement("SELECT name FROM sql_util_test WHERE name = ?").setParameter("none").queryOne());
		// Rollback discards q1 and q2 and, as the commit test shows, also closes the connection.
		sql.rollback();
	}

	@Test
	public void updateGivesTheRowCountAndInsertsTheNewIds() {
		SqlUtil sql = connect();
		int id = sql.setStatement(INSERT_NAME).setParameter("u1").insertOneReturnId();
		List<Integer> ids = sql.setStatement("INSERT INTO sql_util_test (name) VALUES (?), (?), (?)").setParameters("u3", "u3", "u3").insertMultipleReturnIds();

		assertEquals(3, ids.size());
		// The three rows take the next consecutive auto-increment ids after u1.
		assertEquals(id + 1, (int) ids.get(0));
		assertEquals(id + 3, (int) ids.get(2));
		// The result is the number of rows changed, the three u3 rows here.
		assertEquals(3, sql.setStatement("UPDATE sql_util_test SET amount = ? WHERE name = ?").setParameters(9, "u3").update());
		assertEquals("u1", sql.setStatement("SELECT name FROM sql_util_test WHERE id = ?").setParameter(id).queryOne().getString("name"));
		sql.commit();
	}

	@Test
	public void commitAndRollbackKeepOrCloseTheConnection() {
		SqlUtil sql = connect();
		sql.setStatement(INSERT_NAME).setParameter("kept").update();
		// With false, commit and rollback end the transaction but leave the connection open; the
		// no-argument forms close it.
		sql.commit(false);
		assertFalse(sql.isClosed());
		sql.setStatement(INSERT_NAME).setParameter("dropped").update();
		sql.rollback(false);
		assertFalse(sql.isClosed());
		sql.setStatement(INSERT_NAME).setParameter("dropped").update();
		sql.rollback();
		assertTrue(sql.isClosed());

		sql = connect();
		sql.setStatement(INSERT_NAME).setParameter("closed").update();
		sql.commit();
		assertTrue(sql.isClosed());

		// Read on fresh connections: both dropped inserts were rolled back, while kept and closed
		// were committed.
		assertEquals(1, count("kept"));
		assertEquals(0, count("dropped"));
		assertEquals(1, count("closed"));
	}

	@Test
	public void autoCommitShowsWritesAtOnceAndReadOnlyRefusesThem() {
		SqlUtil sql = connect().setAutoCommit(true);
		sql.setStatement(INSERT_NAME).setParameter("auto").update();
		// Seen by another connection before any commit or close.
		assertEquals(1, count("auto"));
		sql.close();

		SqlUtil readOnly = connect().setReadonly(true);
		// On a read-only connection the insert fails and surfaces as UtilityException.
		assertThrows(UtilityException.class, () -> readOnly.setStatement(INSERT_NAME).setParameter("read-only").update());
		readOnly.close();
	}

	@Test
	public void bindsEverySupportedTypeAndRejectsOthers() {
		Timestamp at = Timestamp.valueOf("2026-05-06 07:08:09");
		Calendar cal = Calendar.getInstance();
		cal.setTime(at);

		SqlUtil sql = connect();
		sql.setStatement("INSERT INTO sql_util_test (name, c, b, ti, si, amount, bi, f, d, dt, tm, ts, ud, cal, bin, note) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
				.setParameters("types", 'x', true, (byte) 7, (short) 300, 70000, 5000000000L, 1.5f, 2.25, Date.valueOf("2026-05-06"),
						Time.valueOf("07:08:09"), at, new java.util.Date(at.getTime()), cal, new byte[] { 1, 2 }, null)
				.update();
		// One SELECT checks every column; ud = ts and cal = ts show the java.util.Date and
		// Calendar were stored as the same datetime as the Timestamp.
		assertNotNull(sql.setStatement("SELECT id FROM sql_util_test WHERE name = 'types' AND c = 'x' AND b = 1 AND ti = 7 AND si = 300 "
				+ "AND amount = 70000 AND bi = 5000000000 AND f = 1.5 AND d = 2.25 AND dt = '2026-05-06' AND tm = '07:08:09' "
				+ "AND ts = '2026-05-06 07:08:09' AND ud = ts AND cal = ts AND bin = X'0102' AND note IS NULL").queryOne());

		// Binding an unsupported type is not rejected here; the error appears only when the
		// statement runs.
		sql.setStatement("SELECT ?").setParameter(new StringBuilder("x"));
		assertThrows(UtilityException.class, sql::query);
		// Rollback removes the types row and closes the connection.
		sql.rollback();
	}
}
