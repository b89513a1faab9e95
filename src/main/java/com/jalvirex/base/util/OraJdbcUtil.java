/*
 * Calls stored procedures and functions through JDBC call escapes on a connection that ConnManager
 * supplies for the data source id. It turns a result-set output parameter into a list of DataRow
 * inside a ResultVO, or returns a single output value. Each public call builds the call text,
 * binds inputs by position, registers the output, executes and reads it, then in finally closes
 * the result set, the statement and the connection. The connection, statements and result set live
 * in instance fields shared by every call, so one instance must run one call at a time. An
 * SQLException is logged and turned into null or false.
 */
package com.jalvirex.base.util;

import com.jalvirex.base.jdbc.DataRow;
import com.jalvirex.base.jdbc.connection.ConnManager;
import com.jalvirex.base.jdbc.session.ResultVO;

import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class OraJdbcUtil {
	
	private static Logger logger = Logger.getLogger(OraJdbcUtil.class);
	
	/**
	 * Key passed to ConnManager.getConnection on every call. With the no-argument constructor it
	 * stays null until setDbsouceId is used.
	 */
	private String dbsouceId = null;
	/**
	 * Set at the start of each call, then closed and set to null by close() in every finally
	 * block.
	 */
	private Connection conn = null;
	private CallableStatement proc = null;
	private CallableStatement func = null;
	/**
	 * Holds the last result-set output read. Each finally block closes whatever it refers to, and
	 * it is not set back to null afterwards.
	 */
	private ResultSet rs = null;

	public OraJdbcUtil() {
		super();
	}

	public OraJdbcUtil(String dbsouceId) {
		super();
		this.dbsouceId = dbsouceId;
	}

	/**
	 * 调用函数，第一个参数为函数返回值，返回值非0时从结果集读取error_info
	 * 
	 * @param funcName
	 *            函数名称
	 * @param param
	 *            输入参数
	 * @param index
	 *            结果集的位置
	 * @return 执行结果，出错时返回null
	 */
	public ResultVO excuteFunction(String funcName, Object[] param, int index) {

		List<DataRow> al = new ArrayList<DataRow>();
		ResultVO result = new ResultVO();
		
		try {
			conn = ConnManager.getConnection(dbsouceId);
			String sql = "{ ? = call "+funcName+"(";
			// With n inputs, createStr is asked for n + 1 markers. The inputs sit at positions 2
			// to n + 1, after the return value at 1, and one marker remains past them for the
			// result set, so index is expected to be n + 2. With no inputs a single "?" is used,
			// and index is 2.
			sql = param != null ? sql + ConvertHelper.createStr("?",param.length + 1) : sql + "?";
			sql = sql +") }";
			logger.info("执行函数:" + sql);
			func = conn.prepareCall(sql);
			// The function's return value takes position 1 and is read below as an int status.
			func.registerOutParameter(1, Types.NUMERIC);
			if (param != null) {
				for (int i = 2; i <= param.length + 1; i++) {
					// Inputs are shifted by one because position 1 is the return value, so
					// param[0] goes to position 2.
					func.setObject(i, param[i - 2]);
				}
			}
			// 结果集输出参数
			func.registerOutParameter(index, -10);

			func.execute();

			int fret = func.getInt(1);
			logger.info("执行函数返回值: " + fret);
			
			// 返回值非0表示出错，从结果集第一行读取error_info；为0时读取结果集
			if (fret != 0) {
				// A non-zero status means failure. Only the first row's error_info column is read,
				// rscode becomes "-1" and results stay an empty list. If the result set is null or
				// has no rows, rscode and the message are left unset.
				if (func.getObject(index) != null) {
					
					rs = (ResultSet) func.getObject(index);
					if (rs.next()) {
						String error_info = rs.getString("error_info");
						result.setRscode("-1");
						result.setRsMsg(error_info);
					}
				}
			} else {
				// Status 0 copies every row. rscode "0" is set only when the result set is
				// non-null, so a null output leaves rscode unset while results is still an empty
				// list.
				if (func.getObject(index) != null) {
					rs = (ResultSet) func.getObject(index);
					ResultSetMetaData rsmd = rs.getMetaData();
					while (rs.next()) {
						DataRow dr = toDataRow(rs, rsmd);
						al.add(dr);
					}
					result.setRscode("0");
					result.setRsMsg("正常返回结果");
				}
			}
			result.setResults(al);
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			// The finally block still runs after this return, so resources are closed on failure
			// too.
			return null;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(func);
			this.close();
		}
		return result;
	}

	/**
	 * 调用无返回值，无输入参数的存储过程
	 * 
	 * @param procName
	 *            存储过程名称
	 * @return 执行成功返回true，出错返回false
	 */
	public boolean executeProc(String procName) {
		try {
			conn = ConnManager.getConnection(dbsouceId);
			// No markers, so the procedure is called with no arguments.
			String sql = "{ call " + procName + "() }";
			logger.info("执行存储过程:" + sql);
			proc = conn.prepareCall(sql);
			proc.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return false;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(proc);
			this.close();
		}
		return true;
	}

	/**
	 * 调用无返回值，有输入参数的存储过程
	 * 
	 * @param procName,param
	 * @return 执行成功返回true，出错返回false
	 */
	public boolean executeProc(String procName,Object[] param) {
		try {
			conn = ConnManager.getConnection(dbsouceId);
			
			String sql = "{ call " + procName + "(";
			// One marker per input and no output; a null param gives "()".
			sql = param != null ? sql+ConvertHelper.createStr("?",param.length):sql;
			sql = sql +") }";
			logger.info("执行存储过程:" + sql);
			proc = conn.prepareCall(sql);
			if (param != null) {
				// Inputs are bound 1-based, so param[0] goes to position 1.
				for (int i = 1; i <= param.length; i++) {
					proc.setObject(i, param[i - 1]);
				}
			}
			proc.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return false;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(proc);
			this.close();
		}
		return true;
	}

	/**
	 * 调用有返回值，带输入参数的存储过程
	 * 
	 * @param procName
	 *            存储过程名称
	 * @param param
	 *            输入参数
	 * @param index
	 *            结果集的位置
	 * @return 执行结果，出错时返回null
	 */
	public ResultVO executeProc(String procName, Object[] param, int index) {

		List<DataRow> al = new ArrayList<DataRow>();
		ResultVO result = new ResultVO();
		try {
			conn = ConnManager.getConnection(dbsouceId);
			String sql = "{ call " + procName + "(";
			// Inputs take positions 1 to n, and one extra marker follows them for the result set,
			// so index is expected to be n + 1.
			sql = param != null ? sql + ConvertHelper.createStr("?",param.length + 1) : sql;
			sql = sql + ") }";
			logger.info("执行存储过程:" + sql);
			proc = conn.prepareCall(sql);
			if (param != null) {
				for (int i = 1; i <= param.length; i++) {
					proc.setObject(i, param[i - 1]);
				}
			}
			proc.registerOutParameter(index, -10);

			proc.execute();

			// A null output yields a ResultVO with an empty list and no rscode or message, the
			// same shape as a result set with no rows.
			if (proc.getObject(index) != null) {
				rs = (ResultSet) proc.getObject(index);
				ResultSetMetaData rsmd = rs.getMetaData();
				while (rs.next()) {
					DataRow dr = toDataRow(rs, rsmd);
					al.add(dr);
				}
			}
			result.setResults(al);

		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return null;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(proc);
			this.close();
		}
		return result;
	}

	/**
	 * 调用有返回值，无输入参数的存储过程
	 * 
	 * @param procName
	 *            存储过程名称 index:结果集的位置
	 * @return 执行结果，出错时返回null
	 */
	public ResultVO executeProc(String procName, int index) {

		List<DataRow> al = new ArrayList<DataRow>();
		ResultVO result = new ResultVO();
		try {
			conn = ConnManager.getConnection(dbsouceId);
			// A single marker, so the result set must be at index 1.
			String sql = "{ call " + procName + "(?) }";
			logger.info("执行存储过程:" + sql);
			proc = conn.prepareCall(sql);
			proc.registerOutParameter(index, -10);
			proc.execute();
			if (proc.getObject(index) != null) {
				rs = (ResultSet) proc.getObject(index);
				ResultSetMetaData rsmd = rs.getMetaData();
				while (rs.next()) {
					DataRow dr = toDataRow(rs, rsmd);
					al.add(dr);
				}
			}
			result.setResults(al);
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return null;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(proc);
			this.close();
		}
		return result;
	}

	/**
	 * Copies the current row into a DataRow keyed by lower-cased column name, so a column
	 * ERROR_INFO is stored under error_info. Columns 1 to getColumnCount are read by name, so two
	 * columns sharing a name both get the first one's value. Clob values are read as String and
	 * Blob values as byte[], so the row holds plain data once the connection is closed in finally.
	 */
	private DataRow toDataRow(ResultSet rset, ResultSetMetaData rsmd) throws SQLException {
		DataRow dr = new DataRow();
		int j = rsmd.getColumnCount();
		for (int i = 0; i < j; i++) {
			String cname = rsmd.getColumnName(i + 1);

			Object m = rset.getObject(cname);
			if (m instanceof Clob) {
				m = rset.getString(cname);
			} else if (m instanceof Blob) {
				m = rset.getBytes(cname);
			}
			dr.set(cname.toLowerCase(), m);
		}
		return dr;
	}

	/**
	 * 关闭资源
	 * 
	 */
	public void close() {
		// Errors are logged rather than thrown, so a finally block that calls this cannot replace
		// the method's return value. conn is set to null only when it is already closed or closes
		// without error.
		try {

			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
			conn = null;
		} catch (Exception e) {
			logger.error("", e);
		}

	}

	/**
	 * Logs and swallows close errors, so the statement and connection are still closed after it.
	 */
	private void closeResultSet(ResultSet rset) {
		try {
			if (null != rset) {
				rset.close();
			}
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * Logs and swallows close errors, so close() still runs after it.
	 */
	private void closeCSTAMT(CallableStatement cstmt) {
		try {
			if (null != cstmt) {
				cstmt.close();
			}
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	/**
	 * 调用有返回值，带输入参数的存储过程(输出参数为基本类型)
	 * 
	 * @param procName
	 *            存储过程名称
	 * @param param
	 *            输入参数
	 * @param index
	 *            输出参数的位置
	 * @param type
	 *            输出参数的类型
	 * @return 输出参数的值，出错时返回null
	 */
	public Object executeProcObj(String procName, Object[] param, int index, int type) {

		try {
			conn = ConnManager.getConnection(dbsouceId);
			String sql = "{ call " + procName + "(";
			// 拼凑sql
			sql = param != null ? sql + ConvertHelper.createStr("?",param.length + 1) : sql;
			sql = sql + ") }";
			logger.info("执行存储过程:" + sql);
			proc = conn.prepareCall(sql);

			if (param != null) {
				for (int i = 1; i <= param.length; i++) {
					proc.setObject(i, param[i - 1]);
				}
			}
			proc.registerOutParameter(index, type);

			proc.execute();
			
			// The value is read before finally runs, so it is fetched while the statement is still
			// open.
			return proc.getObject(index);

		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return null;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(proc);
			this.close();
		}
	}

	/**
	 * 调用有返回值，无输入参数的存储过程(输出参数为基本类型)
	 * 
	 * @param procName
	 *            存储过程名称 index:输出参数的位置 type:输出参数的类型
	 * @return 输出参数的值，出错时返回null
	 */
	public Object executeProcObj(String procName, int index, int type) {

		try {
			conn = ConnManager.getConnection(dbsouceId);
			// A single marker, so index is expected to be 1.
			String sql = "{ call " + procName + "(?) }";
			logger.info("执行存储过程:" + sql);
			proc = conn.prepareCall(sql);
			proc.registerOutParameter(index, type);
			proc.execute();
			
			return proc.getObject(index);
			
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return null;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(proc);
			this.close();
		}
	}

	/**
	 * 调用函数，第一个参数为函数返回值，返回值非0时从结果集读取error_info
	 * 
	 * @param funcName
	 *            函数名称
	 * @param param
	 *            输入参数
	 * @param index
	 *            结果集的位置
	 * @return 执行结果，出错时返回null
	 */
	public ResultVO executeFunc(String funcName, Object[] param, int index) {

		List<DataRow> al = new ArrayList<DataRow>();
		ResultVO result = new ResultVO();
		
		try {
			conn = ConnManager.getConnection(dbsouceId);
			String sql = "{ ? = call "+funcName+"(";
			// Same layout as excuteFunction: with n inputs, positions 2 to n + 1 hold them, and
			// index is expected to be n + 2, or 2 when param is null.
			sql = param != null ? sql + ConvertHelper.createStr("?",param.length + 1) : sql + "?";
			sql = sql +") }";
			logger.info("执行函数:" + sql);
			func = conn.prepareCall(sql);
			func.registerOutParameter(1, Types.NUMERIC);
			if (param != null) {
				for (int i = 2; i <= param.length + 1; i++) {
					func.setObject(i, param[i - 2]);
				}
			}
			// 结果集输出参数
			func.registerOutParameter(index, -10);

			func.execute();

			int fret = func.getInt(1);
			logger.info("执行函数返回值: " + fret);
			
			// 返回值非0表示出错，从结果集第一行读取error_info；为0时读取结果集
			if (fret != 0) {
				// Same status handling as excuteFunction: a non-zero status keeps only the first
				// row's error_info, with rscode "-1".
				if (func.getObject(index) != null) {
					
					rs = (ResultSet) func.getObject(index);
					if (rs.next()) {
						String error_info = rs.getString("error_info");
						result.setRscode("-1");
						result.setRsMsg(error_info);
					}
				}
			} else {
				if (func.getObject(index) != null) {
					rs = (ResultSet) func.getObject(index);
					ResultSetMetaData rsmd = rs.getMetaData();
					while (rs.next()) {
						DataRow dr = toDataRow(rs, rsmd);
						al.add(dr);
					}
					result.setRscode("0");
					result.setRsMsg("正常返回结果");
				}
			}
			result.setResults(al);
		} catch (SQLException e) {
			e.printStackTrace();
			logger.info("执行存储过程出错：" + e.getMessage());
			return null;
		} finally {
			// 关闭资源
			this.closeResultSet(rs);
			this.closeCSTAMT(func);
			this.close();
		}
		return result;
	}

	/**
	 * Affects only calls made after it, since each call looks up its connection again.
	 */
	public void setDbsouceId(String dbsouceId) {
		this.dbsouceId = dbsouceId;
	}
}
