/*
 * Pairs a search keyword with its search date string, set only by the constructor here and read
 * through the capitalised Get methods.
 */
package com.jallatix.android.app.calendar.vo;

public class KeywordDataVo
{
    String KeyWord;
    String SearchDt;

    public KeywordDataVo(String keyWord, String searchDt)
    {
        this.KeyWord = keyWord;
        this.SearchDt = searchDt;
    }

    public String GetKeyWord()
    {
        return KeyWord;
    }

    public String GetSearchDt()
    {
        return SearchDt;
    }
}
