/*
 * Stores the search history in tbl_keyword and reads it back, newest first, into the static
 * mKeywordList. Saving a keyword first deletes every row with the same text and then inserts it
 * with a new kno, so each keyword appears once and repeating a search moves it to the top: saving
 * a, b, a loads as [a, b].
 */
package com.jallatix.android.app.calendar.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.vo.KeywordDataVo;

import java.util.ArrayList;

/**
 *  검색어 관리 SqlLite
 */
public class SearchDao 
{
	///////////////////
	//		SQL	 	
	///////////////////

	//검색어 
	private static final String SELECT_TBL_KEYWORD = "select keyword, sdate from tbl_keyword order by kno desc";
	private static final String INSERT_TBL_KEYWORD = "insert into tbl_keyword( keyword, sdate ) values(?, ?)";
	private static final String DELETE_TBL_KEYWORD = "delete from tbl_keyword where keyword = ? ";
	private static final String DELETE_TBL_KEYWORD_ALL = "delete from tbl_keyword ";
	
	
	///////////////////
	//	변수.	 
	///////////////////

	private static DbHelper mDBH = null;
	
	/**
	 * All SearchDao instances share this list; LoadKeywordData clears it and fills it again.
	 */
	public static ArrayList<KeywordDataVo> mKeywordList = new ArrayList<KeywordDataVo>();

	
	///////////////////
	//	이벤트.		 
	///////////////////
	
	public SearchDao(Context context)
	{
		mDBH = new DbHelper(context);
	}
	
	
	//검색어 불러오기
	public void LoadKeywordData()
	{
		// Unlike the save and delete methods, this one has no try block, so a database error
		// reaches the caller.
		SQLiteDatabase db = mDBH.getReadableDatabase();
		Cursor cursor = db.rawQuery(SELECT_TBL_KEYWORD, null);
		mKeywordList.clear();
		
		if(cursor.getCount() > 0)
		{
			while(cursor.moveToNext())
			{
				KeywordDataVo data = new KeywordDataVo(cursor.getString(0), cursor.getString(1));
				//최신검색순
				mKeywordList.add(data);
			}
		}
		cursor.close();
		db.close();
	}
	
	public boolean SaveKeywordData(String keyword, String sdate)
	{
		boolean action = true;
		
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();
			
			String sql = "";

			// Delete and insert are separate statements with no transaction, so a failure between
			// them leaves the keyword removed and returns false.
			sql = DELETE_TBL_KEYWORD;
			db.execSQL(sql, new Object[] { keyword });

			sql = INSERT_TBL_KEYWORD;
			Dlog.e("SaveKeywordDataSQL : " + sql);
			db.execSQL(sql, new Object[] { keyword, sdate });

			db.close();
		}
		catch (Exception e) 
		{
			Dlog.e("SaveKeywordDataError : " + e.getMessage());
			action = false;
		}
	
		return action;
	}
	
	public void DeleteKeywordData()
	{
		try
		{
			SQLiteDatabase db = mDBH.getWritableDatabase();
			db.execSQL(DELETE_TBL_KEYWORD_ALL);
			db.close();
		}
		catch (Exception exShop) 
		{
			exShop.printStackTrace();
		}

	}
}
