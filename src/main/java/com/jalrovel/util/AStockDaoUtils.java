/*
 * Lazily created single instance that answers lookups on the SNList table by exact stock code,
 * using the DAO taken from VallenoDaoFactory when the instance is first built.
 */
package com.jalrovel.util;

import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.SNList;

import java.util.List;

public class AStockDaoUtils {

    private SNListDao snListDao;
    private static AStockDaoUtils aStockDaoUtils;

    private AStockDaoUtils(){
        snListDao = VallenoDaoFactory.getSNListDao();
    }

    public static AStockDaoUtils NewIntance(){
        // The first call builds the instance; later calls return that same instance.
        if(aStockDaoUtils == null){
            aStockDaoUtils = new AStockDaoUtils();
        }
        return aStockDaoUtils;
    }
    /**
     * 获取数据库所有A股信息
     * @return
     */
    public List<SNList> getALLSNList(){
        return  snListDao.queryBuilder().list();
    }

    /**
     * 判断是否属于A股股票
     * @param szCode
     * @return
     */
    public boolean IsInAStockList(String szCode){
        // True when at least one row has exactly this szSCode.
        List<SNList> multiMatchSizeAList = snListDao.queryBuilder().where(SNListDao.Properties.SzSCode.eq(szCode)).list();
        if(multiMatchSizeAList.size() != 0){
            return true;
        }
        return false;
    }

    public SNList getSNListByCode(String szCode){
        // Returns null when no row matches; greenDAO's unique() throws if more than one row does.
        return snListDao.queryBuilder().where(SNListDao.Properties.SzSCode.eq(szCode)).unique();
    }
}
