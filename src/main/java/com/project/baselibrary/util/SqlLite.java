/*
 * Opens the SQLite database "baojunapp" at version 2, which holds five tables: area, roles,
 * tc_code, cus_level and basic_param. Each instance is bound to one table through TABLE_NAME,
 * which is set in the constructor. Every query, delete, insert and update method works on that
 * table only. Opening the database in the constructor runs onCreate on first use or onUpgrade when
 * the stored version is older. Each query method returns an open Cursor that the caller must
 * close.
 */
package com.project.baselibrary.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.project.baselibrary.common.util.BL_SpUtil;

import java.util.List;

public class SqlLite extends SQLiteOpenHelper {

	/**
	 * Kept only so that onUpgrade can reach the application context for the preferences call.
	 */
	private Context context;
	/**
	 * Set in the constructor, onCreate and onUpgrade. The methods below do not use it and get
	 * their own handle from the helper instead.
	 */
	public SQLiteDatabase	db;
	/**
	 * 当前操作的表名
	 */
	public String	TABLE_NAME			= "area";

	/**
	 * 地区表
	 */
	String area = "Create table area (_id integer primary key autoincrement,province_id text,province_code text,province_name text,city_id text,city_code text,city_name text,dict_id text,dict_code text,dict_name text);";

	/**
	 * 角色表
	 */
	String roles = "Create table roles (_id integer primary key autoincrement,dealer_code text,role_code text,role_name text);";

	/**
	 * 代码表
	 */
	String tc_code = "Create table tc_code (_id integer primary key autoincrement,code_id text,code_cn_desc text);";

	/**
	 * 客户等级表
	 */
	String cus_level = "Create table cus_level (_id integer primary key autoincrement,cus_level_id text,cus_level_code text,cus_level_name text,cus_trace_name text,days integer,colorvalue text,dealer_code text,is_valid text,is_show text);";

	/**
	 * 基础参数表
	 */
	String basic_param = "Create table basic_param (_id integer primary key autoincrement,paramId text,paramType text,paramCode text,paramName text,paramValue text,remark text,status text);";

	public SqlLite(Context context, String TABLENAME) {
		super(context, "baojunapp", null, 2);// 当前版本
		this.context = context;
		// This call may run onCreate or onUpgrade before TABLE_NAME is replaced, so those
		// callbacks must not depend on the chosen table.
		db = getReadableDatabase();
		TABLE_NAME = TABLENAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.db = db;
		db.execSQL(area);
		db.execSQL(roles);
		db.execSQL(tc_code);
		db.execSQL(cus_level);
		db.execSQL(basic_param);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		this.db = db;
		db.execSQL(" DROP TABLE IF EXISTS area");
		db.execSQL(" DROP TABLE IF EXISTS roles");
		db.execSQL(" DROP TABLE IF EXISTS tc_code");
		db.execSQL(" DROP TABLE IF EXISTS cus_level");
		db.execSQL(" DROP TABLE IF EXISTS basic_param");

		db.execSQL(area);
		db.execSQL(roles);
		db.execSQL(tc_code);
		db.execSQL(cus_level);
		db.execSQL(basic_param);
		// Resets the IS_LOAD_DATA preference to an empty string, because the tables were just
		// emptied.
		BL_SpUtil.putString(context.getApplicationContext(), "IS_LOAD_DATA", "");
	}

	/**
	 * 查询所有数据，根据id降序
	 * 
	 * @return
	 */
	public Cursor allSelectDesc() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(TABLE_NAME, null, null, null, null, null, " _id desc");
	}

	/**
	 * 查询所有数据，根据id升序
	 * 
	 * @return
	 */
	public Cursor allSelectAsc() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(TABLE_NAME, null, null, null, null, null, " _id asc");
	}

	/**
	 * 查询所有数据，根据指定字段升序或降序
	 * 
	 * @return
	 */
	public Cursor allSelectOrderBy(String orderByName, boolean isAsc) {
		SQLiteDatabase db = this.getReadableDatabase();
		String orderBy = "";
		// A null or blank column name leaves orderBy empty, so the rows come back in no set order.
		// For example, ("city_name", false) gives " city_name desc".
		if (orderByName != null && !orderByName.trim().equals("") && isAsc)
			orderBy = " " + orderByName + " asc";
		else if (orderByName != null && !orderByName.trim().equals("") && !isAsc)
			orderBy = " " + orderByName + " desc";
		return db.query(TABLE_NAME, null, null, null, null, null, orderBy);
	}

	/**
	 * 根据条件查询
	 * @return
	 */
	public Cursor selectBySelections(String selectionSQL) {
		SQLiteDatabase db = this.getReadableDatabase();
		// selectionSQL is the WHERE clause without the keyword, and its values are written into
		// the string because no arguments are bound. Passing null returns every row.
		return db.query(TABLE_NAME, null, selectionSQL, null, null, null, null);
	}

	/**
	 * 根据条件查询，根据id升序
	 * @return
	 */
	public Cursor selectBySelectionsAsc(String selectionSQL) {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(TABLE_NAME, null, selectionSQL, null, null, null, " _id asc");
	}

	/**
	 * 根据条件查询，根据id降序
	 * @return
	 */
	public Cursor selectBySelectionsDesc(String selectionSQL) {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(TABLE_NAME, null, selectionSQL, null, null, null, " _id desc");
	}

	/**
	 * 清空表
	 */
	public void allDelete() {
		SQLiteDatabase database = this.getWritableDatabase();
		// With an empty where clause no filter is added, so every row of the current table is
		// removed.
		database.delete(TABLE_NAME, "", new String[] {});
	}

	/**
	 * 删除表内数据
	 * 
	 * @param sql
	 */
	public void delete(String sql,String[] args) {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(TABLE_NAME, sql, args);
	}

	
	/**
	 * 插入表
	 */
	public void insertCC(List<ContentValues> list) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Runs all inserts as one transaction, so the batch is written together.
		db.beginTransaction();
		try {
			for (ContentValues ct1 : list) {
				db.insert(TABLE_NAME, null, ct1);
			}
			// This line is reached only if the loop finishes without an exception. Otherwise
			// endTransaction rolls back every row of this batch and the caller is not told. An
			// empty list commits nothing.
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 插入表
	 */
	public void insertCC(ContentValues values) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(TABLE_NAME, null, values);
	}
	
	
	
	/**
	 * 更新表
	 * @param values
	 * @param where
	 * @param args
	 */
	public void update(ContentValues values, String where, String[] args) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The where string and its ? placeholders follow the same rules as in delete.
		db.update(TABLE_NAME, values, where, args);
	}

}
