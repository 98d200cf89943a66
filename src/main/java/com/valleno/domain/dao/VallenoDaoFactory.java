/*
 * Static accessors hand out DAOs from several separate database managers. Each call runs
 * getInstance, then init, then getSession before taking the DAO, so callers need no setup step of
 * their own. Message and session DAOs come from different managers, while the option-stock and
 * search-history DAOs share the stock manager's session. Two overloads build message ids by
 * hashing device, user, time and random parts.
 */
package com.valleno.domain.dao;

import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.gen.ImSessionDao;
import com.valleno.domain.dao.gen.MessageDao;
import com.valleno.domain.dao.gen.OptionStockDao;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dao.gen.SearchHistroyDao;
import com.valleno.domain.dao.gen.StatisticsDao;
import com.valleno.domain.db.AStockDBManager;
import com.valleno.domain.db.IMDBManager;
import com.valleno.domain.db.PushDBMannager;
import com.valleno.domain.db.StatisticsManager;
import com.valleno.domain.db.StockDBManager;

import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Random;

public class VallenoDaoFactory {
	public static MessageDao getMessageDao() {
		return IMDBManager.getInstance().init().getSession().getMessageDao();
	}

	public static ImSessionDao getImSessionDao() {
		return PushDBMannager.getInstance().init().getSession().getImSessionDao();
	}

	public static OptionStockDao getOptionDao() {
		return StockDBManager.getInstance().init().getSession().getOptionStockDao();
	}

	public static SNListDao getSNListDao(){
		return AStockDBManager.getInstance().init().getSession().getSNListDao();
	}

	public static SearchHistroyDao getHistroyListDao(){
		return StockDBManager.getInstance().init().getSession().getSearchHistroyDao();
	}

	public static StatisticsDao getStatisticsDao() {
		return StatisticsManager.getInstance().init().getSession().getStatisticsDao();
	}

	public static String createMssageId(long longUiid) {
		Random r = new Random();
		String mid;
		try {
			// The hash input is plain string concatenation: for device id "d", uid 42, time 1700
			// and random 5 it is "d4217005", so field boundaries are not kept. The millisecond
			// time and the random part (0 to 9999) make repeated calls for one uid unlikely to
			// repeat.
			mid = MD5.getMD5_32(DeviceUtils.getAndroidID(Utils.getContext()) + longUiid + new Date().getTime() + r.nextInt(10000));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			mid=createMssageId(r.nextInt(10000));
		}

		return mid;

	}
	public static String createMssageId(String stringUiid) {
		Random r = new Random();
		String mid;
		try {
			mid = MD5.getMD5_32(DeviceUtils.getAndroidID(Utils.getContext()) + stringUiid + new Date().getTime() + r.nextInt(10000));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			mid=createMssageId(r.nextInt(10000));
		}

		return mid;

	}
}
