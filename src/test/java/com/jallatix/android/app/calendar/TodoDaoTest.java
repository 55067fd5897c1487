package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 4's rules under the to-do screens: TodoDao over tbl_todo. */
public class TodoDaoTest extends AppTest {

    private final TodoDao mTodoDao = new TodoDao(RuntimeEnvironment.getApplication());

    @Test
    public void savingTheSameCldSeqReplacesTheTodo() {
        assertTrue(mTodoDao.saveTodoData(todo("1001", "20261231180000")));
        assertTrue(mTodoDao.saveTodoData(todo("1001", "20270102180000")));

        // No loadTodoData ran, yet mTodoList holds a single 1001 row with the second date, so a
        // save with a repeated Cld_Seq updates the in-memory list in place.
        assertEquals("[1001 20270102180000]", list(TodoDao.mTodoList));
        assertTrue(mTodoDao.loadTodoDayData("20261231"));
        assertEquals("[]", list(TodoDao.mChoiceTodoList));
        assertEquals(1, TodoDao.getTodoCountByDay("20270102"));
    }

    @Test
    public void wholeListIsSortedWithoutUndatedTodosAndDaysAreCounted() {
        mTodoDao.saveTodoData(todo("1003", "20270105180000"));
        mTodoDao.saveTodoData(todo("1001", "20261231180000"));
        mTodoDao.saveTodoData(todo("1002", "20270105090000"));
        mTodoDao.saveTodoData(todo("1004", "20270105180000"));
        mTodoDao.saveTodoData(todo("1005", ""));   // saved by the detail with its deadline alarm off: no day

        assertTrue(mTodoDao.loadTodoData());
        // 1005 is absent because its EndDt is empty. 1001 comes first although it was saved
        // second, so the order follows the date, not the save order.
        assertEquals("[1001 20261231180000, 1002 20270105090000, 1003 20270105180000, 1004 20270105180000]", list(TodoDao.mTodoList));
        assertEquals(3, TodoDao.getTodoCountByDay("20270105"));
        assertEquals(0, TodoDao.getTodoCountByDay("20270101"));
        assertTrue(mTodoDao.loadTodoDayData("20270105"));
        assertEquals("[1002 20270105090000, 1003 20270105180000, 1004 20270105180000]", list(TodoDao.mChoiceTodoList));

        // Deleting by Cld_Seq lowers the day's count from 3 to 2 with no reload in between.
        assertTrue(mTodoDao.deleteTodoData("1003"));
        assertEquals(2, TodoDao.getTodoCountByDay("20270105"));
    }

    private static TodoDataVo todo(String cldSeq, String endDt) {
        TodoDataVo todo = new TodoDataVo();
        todo.setCld_Seq(cldSeq);
        todo.setEndDt(endDt);
        return todo;
    }

    /**
     * Joins "seq endDt" pairs in list order, e.g. [1001 20261231180000], so one string compare
     * checks both the rows and their order.
     */
    private static String list(List<TodoDataVo> todos) {
        List<String> rows = new ArrayList<>();
        for (TodoDataVo todo : todos) {
            rows.add(todo.getCld_Seq() + " " + todo.getEndDt());
        }
        return rows.toString();
    }
}
