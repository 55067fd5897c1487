/*
 * Reads, updates and clears job-posting rows in tbl_job of calendar.db through a DbHelper kept in
 * a static field that all instances share. DbHelper does not create tbl_job; LoadJobData creates
 * it when its query fails, so on a fresh database a load has to run before the writes can succeed.
 * Loads keep only postings whose EndDt is today or later, and each load clears the static mJobList
 * first. Each method opens the database, runs its statements and closes it again.
 */
package com.jallatix.android.app.calendar.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.vo.JobDataVo;

import java.util.ArrayList;

/**
 * 채용정보 관련 DB 관리
 */
public class JobDao
{
	// //////////////
	// SQL
	// //////////////

	///////  일정 /////////////////

	private static final String SELECT_TBL_JOB_NEW = " select  Cld_Seq, Cate_Ty, My_Cate, Title, StartDt, " +
			" EndDt, Link_Url, Cont, Career_Cd, Grouping_Cd, " +
			" Comp_Ty_Cd, Use_Yn, Com_Mem_No, " +
			" Company_No, Job_Post_No, " +
			" Company_Nm, Job_Title, " +
			" Wirtten_Dt, " +
			" Intv_Dt, " +
			" Pest_Anunc_Dt, " +
			" ApTest_Dt, " +
			" Body_Dt, Succ_Anunc_Dt, Is_Favorate, Is_Scrap, Is_Open_Emp from tbl_job " +
			" where EndDt >= '%s' " +
			" order by Cld_Seq desc";

	/**
	 * The three select queries differ only in ORDER BY. The %s placeholder receives today's date
	 * string and is compared with EndDt as text, so the stored format must sort in date order.
	 */
	private static final String SELECT_TBL_JOB_START = " select  Cld_Seq, Cate_Ty, My_Cate, Title, StartDt, " +
			" EndDt, Link_Url, Cont, Career_Cd, Grouping_Cd, " +
			" Comp_Ty_Cd, Use_Yn, Com_Mem_No, " +
			" Company_No, Job_Post_No, " +
			" Company_Nm, Job_Title, " +
			" Wirtten_Dt, " +
			" Intv_Dt, " +
			" Pest_Anunc_Dt, " +
			" ApTest_Dt, " +
			" Body_Dt, Succ_Anunc_Dt, Is_Favorate, Is_Scrap, Is_Open_Emp " +
			" from tbl_job " +
			" where EndDt >= '%s' " +
			" order by StartDt";

	private static final String SELECT_TBL_JOB_END = " select  Cld_Seq, Cate_Ty, My_Cate, Title, StartDt, " +
			" EndDt, Link_Url, Cont, Career_Cd, Grouping_Cd, " +
			" Comp_Ty_Cd, Use_Yn, Com_Mem_No, " +
			" Company_No, Job_Post_No, " +
			" Company_Nm, Job_Title, " +
			" Wirtten_Dt, " +
			" Intv_Dt, " +
			" Pest_Anunc_Dt, " +
			" ApTest_Dt, " +
			" Body_Dt, Succ_Anunc_Dt, Is_Favorate, Is_Scrap, Is_Open_Emp " +
			" from tbl_job " +
			" where EndDt >= '%s' " +
			" order by EndDt";

	/**
	 * Values are put in by String.format: 23 %s text fields, then 3 %d flags for Is_Favorate,
	 * Is_Scrap and Is_Open_Emp, matching the 26 listed columns in order.
	 */
	public static final String INSERT_TBL_JOB = " insert into tbl_job" +
			"(Cld_Seq, Cate_Ty, My_Cate, Title, StartDt, EndDt, " +
			" Link_Url, Cont, Career_Cd, Grouping_Cd, " +
			"Comp_Ty_Cd, Use_Yn, " +
			" Com_Mem_No, " +
			" Company_No, Job_Post_No, Company_Nm, Job_Title, " +
			" Wirtten_Dt, " +
			" Intv_Dt, " +
			" Pest_Anunc_Dt, " +
			" ApTest_Dt, " +
			" Body_Dt, Succ_Anunc_Dt, " +
			" Is_Favorate, Is_Scrap, Is_Open_Emp) " +
			" values('%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', " +
			"'%s', '%s', '%s', '%s', '%s','%s', '%s', '%s', '%s', '%s', '%s', '%s', " +
			"'%s', '%d', '%d', '%d') ";

	private static final String DELETE_TBL_JOB = " delete from tbl_job ";

	/**
	 * Uses bound ? parameters, so the seq and flag values are passed to execSQL and are not
	 * formatted into the text.
	 */
	private static final String UPDATE_TBL_JOB_FAV = "update tbl_job set Is_Favorate=? where Cld_Seq = ?";
	private static final String UPDATE_TBL_JOB_SCRAP = "update tbl_job set Is_Scrap=? where Cld_Seq = ?";

	// //////////////
	// 변수
	// //////////////

	private static DbHelper mDBH = null;
	public static ArrayList<JobDataVo> mJobList = new ArrayList<JobDataVo>();

	// //////////////
	// 이벤트
	// //////////////

	public JobDao(Context context)
	{
		// Replaces the helper that all JobDao instances share, so the context of the most recently
		// constructed instance is the one used.
		mDBH = new DbHelper(context);

		_context = context;
	}

	Context _context;
	private String strDayBarText = DateUtils.getCalendarDayBarText();

	public void setDayBarString(String text)
	{
	}

	public void LoadJobData(int tab_index)
	{
		SQLiteDatabase db = null;
		db = mDBH.getReadableDatabase();

		try
		{
			mJobList.clear();
			Cursor cursor = null;

			String sql = "";
			// Tab 0 sorts by Cld_Seq descending, which is a TEXT column, so '9' sorts ahead of
			// '10'. Tab 1 sorts by StartDt, and any other value, including a negative one, sorts
			// by EndDt.
			if (tab_index == 0)	//신규순
			{
				sql = String.format(SELECT_TBL_JOB_NEW, DateUtils.getTodayString());
			}
			else if (tab_index == 1) //시작일순
			{
				sql = String.format(SELECT_TBL_JOB_START, DateUtils.getTodayString());
			}
			else //마감일순
			{
				sql = String.format(SELECT_TBL_JOB_END, DateUtils.getTodayString());
			}

			cursor = db.rawQuery(sql, null);

			if (cursor.getCount() > 0)
			{
				Dlog.e("JobDaoLoadJobData count : " + cursor.getCount());
				//조회 결과는 목록에 담지 않음
				while (cursor.moveToNext())
				{
				}
			}

			cursor.close();
			db.close();

			Dlog.e("JobDaodata count : " + mJobList.size());
		}
		catch (Exception e)
		{
			// Any failure in the query, such as tbl_job not existing yet, ends up here and
			// recreates the table empty with the columns the queries expect, discarding any stored
			// postings.
			db.execSQL("drop table if exists tbl_job");
			db.execSQL("create table tbl_job(Cld_Seq TEXT, Career_Cd TEXT, Cate_Ty TEXT, Comp_Ty_Cd TEXT, Cont TEXT, EndDt TEXT, Grouping_Cd TEXT, Link_Url TEXT, My_Cate TEXT, StartDt TEXT, Title TEXT, " +
					"Use_Yn TEXT, Com_Mem_No TEXT, Company_No TEXT, Job_Post_No TEXT, Company_Nm TEXT," +
					"Job_Title TEXT," +
					"Wirtten_Dt TEXT," +
					"Intv_Dt TEXT," +
					"Pest_Anunc_Dt TEXT," +
					"ApTest_Dt TEXT," +
					"Body_Dt TEXT," +
					"Succ_Anunc_Dt TEXT," +
					"Is_Favorate INTEGER, Is_Scrap INTEGER, Is_Open_Emp INTEGER)");
			Dlog.e("JobDaoerror : " + e.getMessage());
		}
	}

	/**
	 * Returns true only if every statement runs. An empty list returns true without writing, and
	 * statements run before a failure stay in place because no transaction is used.
	 */
	public boolean SaveJobData(ArrayList<JobDataVo> list)
	{
		boolean action = false;
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();

			for (int i = 0; i < list.size(); i++)
			{
				JobDataVo data = list.get(i);

				String sql = "";

				Dlog.e("sql :::::::: " + sql);
				db.execSQL(sql);
			}
			db.close();
			action = true;
		}
		catch (Exception exShop)
		{
			exShop.printStackTrace();
			action = false;
		}

		return action;
	}

	/**
	 * Removes all rows but keeps the table; returns false if the table is missing or the write
	 * fails.
	 */
	public boolean DeleteJobData()
	{
		boolean ret = false;

		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();
			db.execSQL(DELETE_TBL_JOB);
			db.close();
			ret = true;
		}
		catch (Exception e)
		{
			ret = false;
		}
		return ret;
	}


	/**
	 * Returns true even when no row has the given Cld_Seq, because execSQL does not report
	 * affected rows; only an exception yields false.
	 */
	public boolean UpdateFavorate(String  seq, int favorate)
	{
		boolean ret = true;
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();
			String sql = UPDATE_TBL_JOB_FAV;
			db.execSQL(sql, new Object[] { favorate, seq });

			db.close();
		}
		catch (Exception e)
		{
			ret = false;
		}
		return ret;
	}

	/**
	 * Same shape as UpdateFavorate, but writes Is_Scrap.
	 */
	public boolean UpdateScrap(String  seq, int Scrap)
	{
		boolean ret = true;
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();

			String sql = UPDATE_TBL_JOB_SCRAP;
			db.execSQL(sql, new Object[] { Scrap, seq });

			db.close();
		}
		catch (Exception e)
		{
			ret = false;
		}
		return ret;
	}
}
