/*
 * Creates and upgrades the SQLite file calendar.db, which holds the tbl_todo schedule table and
 * the tbl_keyword search-history table; both DAO classes in this package open it through this
 * helper. SQLiteOpenHelper calls onCreate when the file has no tables yet, and onUpgrade when the
 * stored version is below DATABASE_VERSION. An upgrade drops both tables and creates them again,
 * so their rows are lost.
 */
package com.jallatix.android.app.calendar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallatix.android.app.calendar.common.util.Dlog;

/**
 * 일정, 검색어 관련 SqlLite 관리
 */
public class DbHelper extends SQLiteOpenHelper 
{
	private static final String DATABASE_NAME = "calendar.db";
	/**
	 * Raising this number makes every installed database run onUpgrade the next time it is opened,
	 * which wipes tbl_todo and tbl_keyword.
	 */
	private static final int DATABASE_VERSION = 7;
	
	/**
	 * Stage columns come in groups that share a prefix such as Intv_: a TEXT date, a TEXT sDt
	 * value and an INTEGER alarm_time value.
	 */
	private static final String CREATE_TBL_TODO = "CREATE TABLE tbl_todo("+ 
	    "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
	    	"Cate_Ty TEXT, My_Cate TEXT, Cld_Seq TEXT, Job_Post_No TEXT, Company_No TEXT, " + 
	    	"Com_Mem_No TEXT, StartDt TEXT, EndDt TEXT, Grouping_Cd TEXT, Comp_Ty_Cd TEXT, " + 
	    	"Company_Nm TEXT, Job_Title TEXT, Plan_Nm TEXT, Plan_Date TEXT, " + 
	    "alarm_time_EndDt INTEGER, " + 
	    	"alarm_time_Wirtten_Dt INTEGER, alarm_time_Intv_Dt INTEGER, " + 
	    	"alarm_time_Pest_Anunc_Dt INTEGER, alarm_time_ApTest_Dt INTEGER, " + 
	    	"alarm_time_Body_Dt INTEGER, alarm_time_Wirtten_Anunc_Dt INTEGER, " + 
	    	"alarm_time_ApTest_Anunc_Dt INTEGER, alarm_time_Intv_Anunc_Dt INTEGER, " + 
	    	"alarm_time_Succ_Anunc_Dt INTEGER, Wirtten_Dt TEXT, Intv_Dt TEXT, " + 
	    	"Pest_Anunc_Dt TEXT, ApTest_Dt TEXT, Body_Dt TEXT, Wirtten_Anunc_Dt TEXT, " + 
	    	"ApTest_Anunc_Dt TEXT, Intv_Anunc_Dt TEXT, Succ_Anunc_Dt TEXT, " + 
	    	"Wirtten_sDt TEXT, Intv_sDt TEXT, Pest_Anunc_sDt TEXT, ApTest_sDt TEXT, " + 
	    	"Body_sDt TEXT, Wirtten_Anunc_sDt TEXT, ApTest_Anunc_sDt TEXT, " + 
	    	"Intv_Anunc_sDt TEXT, Succ_Anunc_sDt TEXT ) ";
	 
		/**
		 * kno grows with each insert, so ordering by kno descending lists the newest searches
		 * first.
		 */
		private static final String CREATE_TBL_KEYWORD = "create table tbl_keyword(kno INTEGER PRIMARY KEY autoincrement, keyword TEXT, sdate TEXT)";

		private static final String DROP_TBL_TODO = "DROP TABLE tbl_todo";
		private static final String DROP_TBL_KEYWORD = "drop table tbl_keyword";
	
	
    public DbHelper(Context context) 
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) 
    {
        Dlog.e("");
        //일정
        db.execSQL(CREATE_TBL_TODO);
		//검색어
        db.execSQL(CREATE_TBL_KEYWORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {                
    	Dlog.e("oldVersion : " + oldVersion + " , newVersion : " + newVersion);
    	if(oldVersion < newVersion)
    	{
			db.execSQL(DROP_TBL_TODO);
	        //일정
	        db.execSQL(CREATE_TBL_TODO);
	        
	        db.execSQL(DROP_TBL_KEYWORD);
			//검색어
	        db.execSQL(CREATE_TBL_KEYWORD);
    	}
    }
}
