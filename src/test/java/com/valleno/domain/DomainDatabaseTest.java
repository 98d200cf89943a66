/*
 * Exercises the app's local stores through its own managers. These are the watch list via
 * DaoUtils, the bundled stock dictionary and its search, the search history screen, chat messages,
 * statistics events and push session counters. setUp re-initialises Utils and clears cached
 * singletons by reflection before each test, so managers open the fresh data folder instead of
 * reusing handles to the previous test's files. Stock searches go through DiagnosisStockLogic's
 * observer and wait for its first answer.
 */
package com.valleno.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.example.statistics.buried.BuriedPointUtils;
import com.jalrovel.activity.SearchActivity;
import com.jalrovel.hq.R;
import com.jalrovel.util.DaoUtils;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.mvc.controller.DiagnosisStockLogic;
import com.valleno.common.nniu.core.mvc.observer.DiagnosisStockObserver;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.MessageDao;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dbhelp.PushDBHelper;
import com.valleno.domain.dto.chat.ImSession;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.domain.dto.statistics.Statistics;
import com.valleno.nniu.TestSupport;

import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's local databases, opened by its own managers as on a phone. */
@RunWith(RobolectricTestRunner.class)
public class DomainDatabaseTest {

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Each test has a fresh data folder: forget the managers that opened the last one's files.
        Field instances = Singlton.class.getDeclaredField("INSTANCES");
        // The private static fields are reached by reflection, and setAccessible lifts the access
        // check.
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        // Nulling DaoUtils' held instance makes the next getInstance build a new one.
        Field daoUtils = DaoUtils.class.getDeclaredField("daoUtils");
        daoUtils.setAccessible(true);
        daoUtils.set(null, null);
    }

    @Test
    public void watchListAddListFindRemove() {
        // A fresh DaoUtils over the empty database left by setUp.
        DaoUtils watchList = DaoUtils.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(watchList.inserStock(new OptionStock(0L, "浦发银行", "SH600000", 0, 0), false));
        assertTrue(watchList.inserStock(new OptionStock(0L, "平安银行", "SZ000001", 0, 0), false));
        // Inserting a code that is already present returns false.
        assertFalse(watchList.inserStock(new OptionStock(0L, "浦发银行", "SH600000", 0, 0), false));

        List<OptionStock> list = watchList.queryStockList();
        // The later insert comes first: SZ000001 at index 0, SH600000 at index 1.
        assertEquals("SZ000001", list.get(0).getStockCode());
        assertEquals("浦发银行", list.get(1).getStcokName());
        assertEquals("浦发银行", watchList.queryStock("SH600000").getStcokName());

        // After the delete, isHaveStcok reports false and one stock is left.
        assertTrue(watchList.deleteStock("SH600000"));
        assertFalse(watchList.isHaveStcok("SH600000"));
        assertEquals(1, watchList.queryStockList().size());
    }

    @Test
    public void stockDictionaryFromTheAssetByCodePinyinAndName() {
        // SH600519 is read straight from the dictionary table rather than through the search.
        SNList byCode = VallenoDaoFactory.getSNListDao().queryBuilder().where(SNListDao.Properties.SzSCode.eq("SH600519")).unique();
        assertEquals("贵州茅台", byCode.getSzSCName());
        assertEquals(100600519, byCode.getNSID());

        // A letter query and a name fragment must each find the expected stock as their first hit.
        assertEquals("SZ000001", search("PAYH").get(0).getSzSCode());
        assertEquals("SZ300750", search("宁德").get(0).getSzSCode());
        // "000001" is also the Shanghai index, which the stock search leaves out.
        List<SNList> bySymbol = search("000001");
        assertEquals(1, bySymbol.size());
        assertEquals("平安银行", bySymbol.get(0).getSzSCName());
    }

    /** The stock search of the diagnosis screen. */
    private static List<SNList> search(String text) {
        // The observer writes into a final list, since an anonymous class may only capture
        // effectively final locals. The first answer is returned.
        final List<List<SNList>> found = new ArrayList<>();
        DiagnosisStockObserver observer = new DiagnosisStockObserver() {
            @Override
            public void onQueryStockSuccess(List<SNList> snList) {
                found.add(new ArrayList<>(snList));
            }

            @Override
            public void onQueryStockHistorySuccess(List<SNList> snListHistory) {
            }
        };
        DiagnosisStockLogic.getInstance().addObserver(observer);
        DiagnosisStockLogic.getInstance().queryStock(text);
        TestSupport.idleUntil(() -> !found.isEmpty());
        // Removed after the wait so that later searches are not recorded here.
        DiagnosisStockLogic.getInstance().removeObserver(observer);
        return found.get(0);
    }

    @Test
    public void searchHistoryEntryReplacesItsOlderTwin() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.search_list);
        for (String code : new String[]{"SH600000", "SZ300750", "SH600000"}) {
            ((EditText) search.findViewById(R.id.search_et)).setText(code.substring(2));
            TestSupport.idleUntil(() -> code.equals(code(list, 0)));
            // Clicking row 0 opens the stock, which records it in the history.
            list.performItemClick(null, 0, 0);
        }
        // opening a stock clears the search: the history shows, newest first, each code once
        assertEquals(3, list.getAdapter().getCount());
        // SH600000, searched last, is on top, and SZ300750 follows it.
        assertEquals("SH600000", code(list, 0));
        assertEquals("SZ300750", code(list, 1));
    }

    /**
     * Reads a row's stock code, or null when the row holds something other than an SNList.
     */
    private static String code(ListView list, int row) {
        Object item = list.getAdapter().getItem(row);
        return item instanceof SNList ? ((SNList) item).getSzSCode() : null;
    }

    @Test
    public void imMessageStoredAndReadBackByConversation() {
        MessageDao dao = VallenoDaoFactory.getMessageDao();
        // Messages 1 and 3 go to room-a and message 2 to room-b, each with its own message id and
        // row id.
        for (int i = 1; i <= 3; i++) {
            Message message = new Message();
            message.setMsg_id(VallenoDaoFactory.createMssageId(i));
            message.setConversation_id(i == 2 ? "room-b" : "room-a");
            message.setText("text " + i);
            message.setRow_Id(i);
            dao.insertOrReplace(message);
        }
        // The string condition "1=1 order by rowId desc" is joined into the where clause, so the
        // tail of the query orders by rowId, newest first.
        List<Message> roomA = dao.queryBuilder().limit(10)
                .where(MessageDao.Properties.Conversation_id.eq("room-a"), new WhereCondition.StringCondition("1=1 order by rowId desc"))
                .list();
        // room-a holds two messages: text 3, then text 1. Loading by id returns the same row, and
        // the two ids differ.
        assertEquals(2, roomA.size());
        assertEquals("text 3", roomA.get(0).getText());
        assertEquals("text 1", dao.load(roomA.get(1).getMsg_id()).getText());
        assertTrue(!roomA.get(0).getMsg_id().equals(roomA.get(1).getMsg_id()));
    }

    @Test
    public void statisticsStoredAndCleared() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("id", "7");
        // One event carries a map parameter and one carries null; both pass false.
        BuriedPointUtils.buriedPoint("click_news", parameter, false);
        BuriedPointUtils.buriedPointString("click_home", null, false);

        List<Statistics> list = VallenoDaoFactory.getStatisticsDao().queryBuilder().list();
        assertEquals(2, list.size());
        // Rows come back in insertion order. The map is stored as JSON, and a null parameter stays
        // null.
        assertEquals("click_news", list.get(0).getEventId());
        assertEquals("{\"id\":\"7\"}", list.get(0).getParameter());
        assertNull(list.get(1).getParameter());
        // deleteAll empties the table.
        VallenoDaoFactory.getStatisticsDao().deleteAll();
        assertEquals(0, VallenoDaoFactory.getStatisticsDao().queryBuilder().list().size());
    }

    @Test
    public void pushSessionCounterKeptPerUserAndType() {
        // An unknown user and type pair reads back with zero unread.
        ImSession fresh = PushDBHelper.getInstance().getImSession("u1", 98);
        assertEquals(0, fresh.getUnread());
        fresh.setUnread(2);
        PushDBHelper.getInstance().upDataImSession("u1", 98, fresh);

        ImSession stored = PushDBHelper.getInstance().getImSession("u1", 98);
        // The stored 2, minus 1, is saved again, leaving 1.
        stored.setUnread(stored.getUnread() - 1);
        PushDBHelper.getInstance().upDataImSession("u1", 98, stored);

        assertEquals(1, PushDBHelper.getInstance().getImSession("u1", 98).getUnread());
        // Reading type 99 gives zero and adds no row, so only the one saved session is in the
        // table.
        assertEquals(0, PushDBHelper.getInstance().getImSession("u1", 99).getUnread());
        assertEquals(1, VallenoDaoFactory.getImSessionDao().queryBuilder().list().size());
    }
}
