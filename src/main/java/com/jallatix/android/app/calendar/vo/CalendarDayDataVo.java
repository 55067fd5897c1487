package com.jallatix.android.app.calendar.vo;

public class CalendarDayDataVo
{
    private String day;
	private String full_date;
    private boolean inMonth;
    private int nTodoCount;
    /**
     * Fixed at 100 slots; the constructor fills each one with -1 before anything can read it.
     */
    private int[] nTodo = new int[100];
    private boolean isTodo;
    private String cld_seq;

    public CalendarDayDataVo()
    {
        nTodoCount = 0;

        isTodo = false;
        cld_seq = "";
        
        // -1 marks an empty todo slot
        for(int nCount = 0 ; nCount < nTodo.length ; nCount++)
        {
            nTodo[nCount] = -1;
        }
    }

    public String getDay()
    {
        return day;
     }
     public void setDay(String day)
     {
        this.day = day;
     }
     
     public String getFullDate()
     {
        return this.full_date;
     }
     public void setFullDate(String full_date)
     {
        this.full_date = full_date;
     }
     
     public boolean isInMonth()
    {
        return inMonth;
    }
    public void setInMonth(boolean inMonth)
    {
        this.inMonth = inMonth;
    }
    
    public int getTodoCount()
    {
        return nTodoCount;
    }
    /**
     * This switch only turns on; nothing here sets the flag back to false.
     */
    public void setIsTodoData()
    {
        isTodo = true;
    }
    public boolean getIsTodoData()
    {
        return isTodo;
    }
    
    public String getCld_seq()
    {
        return cld_seq;
    }
    public void setCld_seq(String cld_seq)
    {
        this.cld_seq = cld_seq;
    }
    
    /**
     * nPos must be 0 to 99, or an ArrayIndexOutOfBoundsException is thrown; a slot never written
     * returns -1.
     */
    public int getTodo(int nPos)
    {
        return nTodo[nPos];
        
    }
}
