package com.jallatix.android.app.calendar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.ArrayList;

/**
 *  할일(나의 일정) 관리 SqlLite
 */
public class TodoDao 
{
	///////////////////
	//		SQL	 	
	///////////////////

	// 마감일(EndDt)이 없는 할일(상세에서 마감 알림을 끄고 저장)은 달력의 어느 날에도 속하지 않는다
	private static final String SELECT_TBL_TODO = "select * from tbl_todo where EndDt != '' order by EndDt, _id";
	/**
	 * substr(EndDt, 1, 8) compares only the first eight characters with the yyyyMMdd argument, so
	 * any characters after them do not affect the match; rows within the day are ordered by EndDt,
	 * then _id.
	 */
	private static final String SELECT_TBL_TODO_DAY = "select * from tbl_todo where substr(EndDt, 1, 8) = ? order by EndDt, _id";
	/**
	 * This is a where clause, not a full statement: delete() binds the Cld_Seq value to the ?, so
	 * saving and deleting both remove every row with that Cld_Seq.
	 */
	private static final String DELETE_TBL_TODO = "Cld_Seq = ?";
	
	///////////////////
	//	변수.	 
	///////////////////

	private static DbHelper mDBH = null;

	/**
	 * 전체 할일 (마감일 순, 마감일 없는 할일 제외)
	 */
	public static ArrayList<TodoDataVo> mTodoList = new ArrayList<TodoDataVo>();
	/**
	 * 달력에서 선택한 날의 할일
	 */
	public static ArrayList<TodoDataVo> mChoiceTodoList = new ArrayList<TodoDataVo>();

	///////////////////
	//	이벤트.		 
	///////////////////
	
	public TodoDao(Context context)
	{
		mDBH = new DbHelper(context);
	}

	//할일 전체 불러오기
	public boolean loadTodoData()
	{
		// Passing null args is fine because SELECT_TBL_TODO has no placeholders.
		return loadList(SELECT_TBL_TODO, null, mTodoList);
	}

	//선택한 날(yyyyMMdd)의 할일 불러오기
	public boolean loadTodoDayData(String day)
	{
		// Fills mChoiceTodoList, which loadList clears first, so a day with no to-dos leaves it
		// empty and the method still returns true.
		return loadList(SELECT_TBL_TODO_DAY, new String[] { day }, mChoiceTodoList);
	}

	//할일 저장 (같은 Cld_Seq 의 할일은 바꾼다)
	public boolean saveTodoData(TodoDataVo vo)
	{
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();
			// Deleting before inserting makes the save replace by Cld_Seq, so saving the same
			// Cld_Seq twice leaves one row, not two.
			db.delete("tbl_todo", DELETE_TBL_TODO, new String[] { vo.getCld_Seq() });
			// insertOrThrow raises an exception on failure instead of returning -1, so a failed
			// insert reaches the catch and the method returns false.
			db.insertOrThrow("tbl_todo", null, toValues(vo));
			db.close();
		}
		catch (Exception e) 
		{
			Dlog.e("saveTodoDataError : " + e.getMessage());
			return false;
		}
		// After a successful write, the result comes from the reload, so true means both the write
		// and the refresh of mTodoList succeeded.
		return loadTodoData();
	}

	//할일 삭제
	public boolean deleteTodoData(String cldSeq)
	{
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();
			// Deleting a Cld_Seq that has no rows is not an error; the method still reloads and
			// returns true if the reload works.
			db.delete("tbl_todo", DELETE_TBL_TODO, new String[] { cldSeq });
			db.close();
		}
		catch (Exception e) 
		{
			Dlog.e("deleteTodoDataError : " + e.getMessage());
			return false;
		}
		return loadTodoData();
	}

	//전체 할일 중 마감일이 그 날(yyyyMMdd)인 할일 개수
	public static int getTodoCountByDay(String day)
	{
		int count = 0;
		for (TodoDataVo vo : mTodoList)
		{
			// startsWith with a yyyyMMdd day matches the same rows as the substr test in
			// SELECT_TBL_TODO_DAY; rows with a NULL EndDt never reach this list, because NULL !=
			// '' is not true in SQL.
			if (vo.getEndDt().startsWith(day))
			{
				count++;
			}
		}
		return count;
	}

	private boolean loadList(String sql, String[] args, ArrayList<TodoDataVo> list)
	{
		try
		{
			SQLiteDatabase db = mDBH.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, args);
			// The list is cleared only after rawQuery returns, so a failure while opening or
			// querying keeps the previous contents, and a failure while reading rows leaves the
			// list partly filled.
			list.clear();
			while (cursor.moveToNext())
			{
				list.add(toVo(cursor));
			}
			cursor.close();
			db.close();
		}
		catch (Exception e) 
		{
			Dlog.e("loadTodoDataError : " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Each key must be an exact tbl_todo column name, because insertOrThrow fails on an unknown
	 * column; _id is not put here.
	 */
	private ContentValues toValues(TodoDataVo vo)
	{
		ContentValues values = new ContentValues();
		values.put("Cate_Ty", vo.getCate_Ty());
		values.put("My_Cate", vo.getMy_Cate());
		values.put("Cld_Seq", vo.getCld_Seq());
		values.put("Job_Post_No", vo.getJob_Post_No());
		values.put("Company_No", vo.getCompany_No());
		values.put("Com_Mem_No", vo.getCom_Mem_No());
		values.put("StartDt", vo.getStartDt());
		values.put("EndDt", vo.getEndDt());
		values.put("Grouping_Cd", vo.getGrouping_Cd());
		values.put("Comp_Ty_Cd", vo.getComp_Ty_Cd());
		values.put("Company_Nm", vo.getCompany_Nm());
		values.put("Job_Title", vo.getJob_Title());
		values.put("Plan_Nm", vo.getPlan_Nm());
		values.put("Plan_Date", vo.getPlan_Date());
		values.put("Wirtten_Dt", vo.getWirtten_Dt());
		values.put("Intv_Dt", vo.getIntv_Dt());
		values.put("Pest_Anunc_Dt", vo.getPest_Anunc_Dt());
		values.put("ApTest_Dt", vo.getApTest_Dt());
		values.put("Body_Dt", vo.getBody_Dt());
		values.put("Wirtten_Anunc_Dt", vo.getWirtten_Anunc_Dt());
		values.put("ApTest_Anunc_Dt", vo.getApTest_Anunc_Dt());
		values.put("Intv_Anunc_Dt", vo.getIntv_Anunc_Dt());
		values.put("Succ_Anunc_Dt", vo.getSucc_Anunc_Dt());
		values.put("Wirtten_sDt", vo.getWirtten_sDt());
		values.put("Intv_sDt", vo.getIntv_sDt());
		values.put("Pest_Anunc_sDt", vo.getPest_Anunc_sDt());
		values.put("ApTest_sDt", vo.getApTest_sDt());
		values.put("Body_sDt", vo.getBody_sDt());
		values.put("Wirtten_Anunc_sDt", vo.getWirtten_Anunc_sDt());
		values.put("ApTest_Anunc_sDt", vo.getApTest_Anunc_sDt());
		values.put("Intv_Anunc_sDt", vo.getIntv_Anunc_sDt());
		values.put("Succ_Anunc_sDt", vo.getSucc_Anunc_sDt());
		values.put("alarm_time_EndDt", vo.getAlarm_time_EndDt());
		values.put("alarm_time_Wirtten_Dt", vo.getAlarm_time_Wirtten_Dt());
		values.put("alarm_time_Intv_Dt", vo.getAlarm_time_Intv_Dt());
		values.put("alarm_time_Pest_Anunc_Dt", vo.getAlarm_time_Pest_Anunc_Dt());
		values.put("alarm_time_ApTest_Dt", vo.getAlarm_time_ApTest_Dt());
		values.put("alarm_time_Body_Dt", vo.getAlarm_time_Body_Dt());
		values.put("alarm_time_Wirtten_Anunc_Dt", vo.getAlarm_time_Wirtten_Anunc_Dt());
		values.put("alarm_time_ApTest_Anunc_Dt", vo.getAlarm_time_ApTest_Anunc_Dt());
		values.put("alarm_time_Intv_Anunc_Dt", vo.getAlarm_time_Intv_Anunc_Dt());
		values.put("alarm_time_Succ_Anunc_Dt", vo.getAlarm_time_Succ_Anunc_Dt());
		return values;
	}

	/**
	 * getColumnIndexOrThrow throws when a column is missing, and loadList catches that, so a
	 * column-name mismatch becomes a false return. The ten alarm_time columns are read with
	 * getInt, and the rest are read as strings.
	 */
	private TodoDataVo toVo(Cursor cursor)
	{
		TodoDataVo vo = new TodoDataVo();
		vo.setCate_Ty(cursor.getString(cursor.getColumnIndexOrThrow("Cate_Ty")));
		vo.setMy_Cate(cursor.getString(cursor.getColumnIndexOrThrow("My_Cate")));
		vo.setCld_Seq(cursor.getString(cursor.getColumnIndexOrThrow("Cld_Seq")));
		vo.setJob_Post_No(cursor.getString(cursor.getColumnIndexOrThrow("Job_Post_No")));
		vo.setCompany_No(cursor.getString(cursor.getColumnIndexOrThrow("Company_No")));
		vo.setCom_Mem_No(cursor.getString(cursor.getColumnIndexOrThrow("Com_Mem_No")));
		vo.setStartDt(cursor.getString(cursor.getColumnIndexOrThrow("StartDt")));
		vo.setEndDt(cursor.getString(cursor.getColumnIndexOrThrow("EndDt")));
		vo.setGrouping_Cd(cursor.getString(cursor.getColumnIndexOrThrow("Grouping_Cd")));
		vo.setComp_Ty_Cd(cursor.getString(cursor.getColumnIndexOrThrow("Comp_Ty_Cd")));
		vo.setCompany_Nm(cursor.getString(cursor.getColumnIndexOrThrow("Company_Nm")));
		vo.setJob_Title(cursor.getString(cursor.getColumnIndexOrThrow("Job_Title")));
		vo.setPlan_Nm(cursor.getString(cursor.getColumnIndexOrThrow("Plan_Nm")));
		vo.setPlan_Date(cursor.getString(cursor.getColumnIndexOrThrow("Plan_Date")));
		vo.setWirtten_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Wirtten_Dt")));
		vo.setIntv_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Intv_Dt")));
		vo.setPest_Anunc_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Pest_Anunc_Dt")));
		vo.setApTest_Dt(cursor.getString(cursor.getColumnIndexOrThrow("ApTest_Dt")));
		vo.setBody_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Body_Dt")));
		vo.setWirtten_Anunc_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Wirtten_Anunc_Dt")));
		vo.setApTest_Anunc_Dt(cursor.getString(cursor.getColumnIndexOrThrow("ApTest_Anunc_Dt")));
		vo.setIntv_Anunc_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Intv_Anunc_Dt")));
		vo.setSucc_Anunc_Dt(cursor.getString(cursor.getColumnIndexOrThrow("Succ_Anunc_Dt")));
		vo.setWirtten_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Wirtten_sDt")));
		vo.setIntv_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Intv_sDt")));
		vo.setPest_Anunc_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Pest_Anunc_sDt")));
		vo.setApTest_sDt(cursor.getString(cursor.getColumnIndexOrThrow("ApTest_sDt")));
		vo.setBody_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Body_sDt")));
		vo.setWirtten_Anunc_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Wirtten_Anunc_sDt")));
		vo.setApTest_Anunc_sDt(cursor.getString(cursor.getColumnIndexOrThrow("ApTest_Anunc_sDt")));
		vo.setIntv_Anunc_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Intv_Anunc_sDt")));
		vo.setSucc_Anunc_sDt(cursor.getString(cursor.getColumnIndexOrThrow("Succ_Anunc_sDt")));
		vo.setAlarm_time_EndDt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_EndDt")));
		vo.setAlarm_time_Wirtten_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Wirtten_Dt")));
		vo.setAlarm_time_Intv_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Intv_Dt")));
		vo.setAlarm_time_Pest_Anunc_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Pest_Anunc_Dt")));
		vo.setAlarm_time_ApTest_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_ApTest_Dt")));
		vo.setAlarm_time_Body_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Body_Dt")));
		vo.setAlarm_time_Wirtten_Anunc_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Wirtten_Anunc_Dt")));
		vo.setAlarm_time_ApTest_Anunc_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_ApTest_Anunc_Dt")));
		vo.setAlarm_time_Intv_Anunc_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Intv_Anunc_Dt")));
		vo.setAlarm_time_Succ_Anunc_Dt(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_time_Succ_Anunc_Dt")));
		return vo;
	}
}
