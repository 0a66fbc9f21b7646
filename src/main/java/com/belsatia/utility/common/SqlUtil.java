/*
 * Holds one JDBC connection and runs one parameterized statement at a time, returning rows as
 * JSON. The connection is opened from a JNDI name, a DataSource or a URL, always with auto-commit
 * off. Callers call setStatement, add parameters in placeholder order, then run query, queryOne,
 * update or an insert method. Each run prepares a new PreparedStatement and binds the collected
 * parameters by type. The connection spans every statement until commit, rollback or close. The
 * no-argument commit and rollback also close it. Checked exceptions are rethrown as
 * UtilityException.
 */
package com.belsatia.utility.common;

import com.belsatia.utility.exception.UtilityException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class SqlUtil {
	private String sql;
	protected Connection conn;
	/**
	 * Parameters in placeholder order. The list stays null until setStatement creates it, so
	 * setParameter must come after setStatement.
	 */
	private List<Object> params;
	/**
	 * The JDBC position of the last bound parameter. Only setStatement resets it, so each run
	 * needs a fresh setStatement call.
	 */
	private int paramIndex;

	public SqlUtil(String jndi) {
		try {
			Context context = new InitialContext();
			// The name is resolved under the component environment: "jdbc/App" looks up
			// "java:comp/env/jdbc/App".
			DataSource ds = (DataSource) context.lookup("java:comp/env/" + jndi);
			conn = ds.getConnection();
			// With auto-commit off, nothing persists until commit is called.
			conn.setAutoCommit(false);
		} catch (SQLException | NamingException e) {
			throw new UtilityException(e);
		}
	}

	public SqlUtil(DataSource ds) {
		try {
			conn = ds.getConnection();
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public SqlUtil(String jdbcUrl, String username, String password) {
		try {
			conn = DriverManager.getConnection(jdbcUrl, username, password);
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public SqlUtil setAutoCommit(boolean autoCommit) {
		try {
			conn.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			throw new UtilityException(e);
		}

		return this;
	}

	public boolean isClosed() {
		try {
			return conn.isClosed();
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public SqlUtil setReadonly(boolean readOnly) {
		try {
			conn.setReadOnly(readOnly);
		} catch (SQLException e) {
			throw new UtilityException(e);
		}

		return this;
	}

	public SqlUtil setStatement(String sql) {
		this.sql = sql;
		// Replacing the list and the counter drops the parameters of any previous statement.
		params = new ArrayList<Object>();
		paramIndex = 0;

		return this;
	}

	public SqlUtil setStatement(StringBuffer sql) {
		return setStatement(sql.toString());
	}

	/**
	 * Also closes the connection, after which this instance cannot run statements. Use
	 * commit(false) to keep working in a new transaction.
	 */
	public void commit() {
		try {
			conn.commit();
			conn.close();
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public void commit(boolean autoClose) {
		try {
			conn.commit();
			if (autoClose) {
				conn.close();
			}
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}
	
	/**
	 * Also closes the connection, like commit(); rollback(false) keeps it open.
	 */
	public void rollback() {
		try {
			conn.rollback();
			conn.close();
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public void rollback(boolean autoClose) {
		try {
			conn.rollback();
			if (autoClose) {
				conn.close();
			}
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public void close() {
		try {
			conn.close();
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	/**
	 * Call order sets the placeholder position. A null is allowed and is bound as an SQL NULL.
	 */
	public SqlUtil setParameter(Object param) {
		params.add(param);

		return this;
	}

	public SqlUtil setParameters(Object ... params) {
		for (Object param : params) {
			setParameter(param);
		}

		return this;
	}

	public JSONArray query() {
		try {
			JSONArray result = new JSONArray();

			try (PreparedStatement ps = conn.prepareStatement(sql)) {
				setPreparedStatementParameters(ps);

				try (ResultSet rs = ps.executeQuery()) {
					ResultSetMetaData rsMeta = rs.getMetaData();

					while (rs.next()) {
						JSONObject jsonObj = new JSONObject();
						for (int i = 1; i <= rsMeta.getColumnCount(); i++) {
							String colName = rsMeta.getColumnName(i);

							// JSONObject.put removes the key when the value is null, so NULL
							// columns are absent from the row. A repeated column name keeps the
							// later value.
							jsonObj.put(colName, rs.getObject(i));
						}

						result.put(jsonObj);
					}
				}
			}

			// A query with no rows yields an empty array, not null.
			return result;
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public JSONObject queryOne() {
		try {
			try (PreparedStatement ps = conn.prepareStatement(sql)) {
				setPreparedStatementParameters(ps);

				try (ResultSet rs = ps.executeQuery()) {
					ResultSetMetaData rsMeta = rs.getMetaData();

					JSONObject jsonObj = null;
					// Only the first row is read. With no rows the method returns null.
					if (rs.next()) {
						jsonObj = new JSONObject();
						for (int i = 1; i <= rsMeta.getColumnCount(); i++) {
							String colName = rsMeta.getColumnName(i);

							jsonObj.put(colName, rs.getObject(i));
						}
					}

					return jsonObj;
				}
			}
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public int update() {
		try {
			try (PreparedStatement ps = conn.prepareStatement(sql)) {
				setPreparedStatementParameters(ps);

				// Returns the driver's count of affected rows.
				return ps.executeUpdate();
			}
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}

	public int insertOneReturnId() {
		try {
			try (PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
				setPreparedStatementParameters(ps);

				ps.executeUpdate();
				try (ResultSet rs = ps.getGeneratedKeys()) {
					if (rs.next()) {
						// Returns only the first generated key. An insert that produces no key
						// raises UtilityException carrying the SQL text.
						return rs.getInt(1);
					} else {
						throw new UtilityException("Insert failed. SQL: " + sql);
					}
				}
			}
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}
	
	public List<Integer> insertMultipleReturnIds() {
		try {
			List<Integer> result = new ArrayList<Integer>();
			
			try (PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
				setPreparedStatementParameters(ps);

				ps.executeUpdate();
				try (ResultSet rs = ps.getGeneratedKeys()) {
					// Collects every generated key in driver order. The list is empty when none
					// are returned.
					while (rs.next()) {
						result.add(rs.getInt(1));
					}
				}
			}
			
			return result;
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}
	
	private void setPreparedStatementParameters(PreparedStatement ps) {
		try {
			for (Object param : params) {
				// Incrementing before binding gives the 1-based JDBC positions 1, 2, 3 for three
				// parameters.
				paramIndex++;
	
				if (param == null) {
					// A typed null is required by setNull; NVARCHAR is used for every null
					// parameter whatever the column type.
					ps.setNull(paramIndex, Types.NVARCHAR);
				} else if (param instanceof String || param instanceof Character) {
					ps.setString(paramIndex, param + "");
				} else if (param instanceof Boolean) {
					ps.setBoolean(paramIndex, (boolean) param);
				} else if (param instanceof Byte) {
					// Byte has no dedicated setter here, so it is widened to short.
					ps.setShort(paramIndex, (byte) param);
				} else if (param instanceof Short) {
					ps.setShort(paramIndex, (short) param);
				} else if (param instanceof Integer) {
					ps.setInt(paramIndex, (int) param);
				} else if (param instanceof Long) {
					ps.setLong(paramIndex, (long) param);
				} else if (param instanceof Float) {
					ps.setFloat(paramIndex, (float) param);
				} else if (param instanceof Double) {
					ps.setDouble(paramIndex, (double) param);
				} else if (param instanceof Date) {
					ps.setDate(paramIndex, (Date) param);
				} else if (param instanceof Time) {
					ps.setTime(paramIndex, (Time) param);
				} else if (param instanceof Timestamp) {
					ps.setTimestamp(paramIndex, (Timestamp) param);
				} else if (param instanceof java.util.Date) {
					// A plain java.util.Date keeps its full millisecond value as a timestamp, not
					// just the date.
					ps.setTimestamp(paramIndex, new Timestamp(((java.util.Date) param).getTime()));
				} else if (param instanceof Calendar) {
					ps.setTimestamp(paramIndex, new Timestamp(((Calendar) param).getTimeInMillis()));
				} else if (param instanceof byte[]) {
					ps.setBytes(paramIndex, (byte[]) param);
				} else {
					// Any other type, such as BigDecimal, stops binding with an exception naming
					// the class.
					throw new UtilityException("Unsupported SQL parameter type: " + param.getClass().getName());
				}
			}
		} catch (SQLException e) {
			throw new UtilityException(e);
		}
	}
}
