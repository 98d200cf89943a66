/*
 * Starts RefreshAStockService with task 1 under Robolectric. The test clears the static
 * HQConstants.isInitHQSuccess2 flag first, then polls until the service sets it. Both tests then
 * compare the SNList table's row count with the size of the "stocks" array in the server's
 * "market" document.
 */
package com.valleno.nniu.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrovel.constants.HQConstants;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Task 1 replaces the A-share list with the server's, keeping the stocks a member watches marked. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAStockServiceTest {

    @Test
    public void taskOneReplacesTheAShareListAndKeepsTheWatchedMark() {
        TestSupport.server();
        SNListDao dao = VallenoDaoFactory.getSNListDao();
        SNList watched = new SNList();
        watched.setId(100600036L);
        watched.setNSID(100600036);
        watched.setSzSCode("SH600036");
        watched.setSzSCName("招商银行");
        // IsZiXuan 1 marks this stock as watched, and the final assertion requires the mark to
        // survive the refresh.
        watched.setIsZiXuan(1);
        dao.insertOrReplace(watched);
        // The flag is static and an earlier run may have left it true, which would end the wait at
        // once, so it is cleared before starting.
        HQConstants.isInitHQSuccess2 = false;

        // The TASK extra 1 selects the A-share refresh. startCommand passes no flags and start id
        // 1.
        Robolectric.buildService(RefreshAStockService.class, new Intent().putExtra(RefreshAStockService.TASK, 1)).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> HQConstants.isInitHQSuccess2);
        // Equal counts show that the table holds exactly as many rows as the server lists after
        // the refresh.
        assertEquals(TestSupport.server().store.doc("market").getJSONArray("stocks").size(), dao.count());
        assertEquals(1, dao.queryBuilder().where(SNListDao.Properties.SzSCode.eq("SH600036")).unique().getIsZiXuan());
    }

    @Test
    public void anAShareListOverOneMegabyteIsStoredWhole() {
        JSONArray stocks = TestSupport.server().store.doc("market").getJSONArray("stocks");
        // 6000 more shares: the list inflates to more than 1 MiB
        for (int i = 0; i < 6000; i++) {
            JSONObject stock = new JSONObject();
            // The sids 100700000 to 100705999 and codes SH700000 to SH705999 give the added shares
            // a range the finally block can remove them by.
            stock.put("sid", 100700000 + i);
            stock.put("code", "SH" + (700000 + i));
            stock.put("name", "示例股份" + i);
            stock.put("phonetic", "SLGF");
            stock.put("type", "ES");
            stock.put("block", "1001");
            stocks.add(stock);
        }
        try {
            HQConstants.isInitHQSuccess2 = false;
            Robolectric.buildService(RefreshAStockService.class, new Intent().putExtra(RefreshAStockService.TASK, 1)).create().startCommand(0, 1);
            TestSupport.idleUntil(() -> HQConstants.isInitHQSuccess2);
            assertEquals(stocks.size(), VallenoDaoFactory.getSNListDao().count());
        } finally {
            // The market document stays in the server for later tests, so the added shares are
            // removed even when the wait or the assertion fails.
            stocks.removeIf(o -> ((JSONObject) o).getIntValue("sid") >= 100700000 && ((JSONObject) o).getIntValue("sid") < 100706000);
        }
    }
}
