/*
 * Keeps the user's watchlist in the OptionStock table, mirrors it into the IsZiXuan flag of the
 * SNList table, and posts the list to the server. The add and delete paths update both tables and
 * reach upLoad, which rebuilds the request from queryStockList. The server therefore receives the
 * full current list rather than a single change. The shared instance is held in a static field and
 * built from the first Context passed to getInstance.
 */
package com.jalrovel.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.DaoMaster;
import com.valleno.domain.dao.gen.OptionStockDao;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.model.request.sz.UpLoadOptionalRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoUtils
{
    private static DaoUtils daoUtils;
    private DaoMaster.DevOpenHelper helper ;
    private OptionStockDao stockDao ;
    /**
     * The constructor is public, so new DaoUtils(context) builds a separate instance beside the
     * one getInstance keeps.
     */
    public DaoUtils(Context context){
        initUtils(context);
    }

    /**
     * 返回本类实例
     * @param context
     * @return
     */
    public static DaoUtils getInstance(Context context){
        // Later calls ignore their context and return the instance built from the first one.
        if(daoUtils == null){
            daoUtils = new DaoUtils(context);
        }
        return daoUtils;
    }
    /**
     * 初始化数据库依赖
     * @param context
     */
    private void initUtils(Context context){
        // Opens "Stock_db" here, but stockDao comes from VallenoDaoFactory, not from the session
        // created on this database.
        helper = new DaoMaster.DevOpenHelper(context, "Stock_db");
        // Opening the database for writing creates the Stock_db file if it does not exist yet.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoMaster.newSession();
        stockDao = VallenoDaoFactory.getOptionDao();
    }

    /**
     * 添加数据
     *  isDiagnosisStock ： 为 true 时添加后上传服务器
     */
    public boolean inserStock(OptionStock info,boolean isDiagnosisStock){
        if(info!=null){
              QueryBuilder qb = stockDao.queryBuilder();
              //该股票代码已有的记录
              ArrayList<OptionStock> stocks = (ArrayList<OptionStock>) qb.where(OptionStockDao.Properties.StockCode
                            .eq(info.getStockCode())).list();
              // Duplicates by stock code are rejected: the method returns false and does not
              // upload. Only the name and code are copied into a new object, so other fields of
              // info are not stored.
              if(stocks.size()<=0){
                      OptionStock stock = new OptionStock();
                      stock.setStcokName(info.getStcokName());
                      stock.setStockCode(info.getStockCode());
                      stockDao.insert(stock);
                      if(isDiagnosisStock){
                          upLoad();
                      }
                  return true;
              }
           }
        return false;

    }

    /**
     * 数据库中的统计数据
     * @return
     */
    public List<OptionStock> queryStockList(){
        // Newest first by descending Id; the order of sids in upLoad follows this order.
        QueryBuilder qb = stockDao.queryBuilder();
        //按ID逆序
        return (ArrayList<OptionStock>) qb.orderDesc(OptionStockDao.Properties.Id).list();
    }

    public boolean isHaveStcok(String code){
           QueryBuilder qb = stockDao.queryBuilder();
           ArrayList<OptionStock> stocks = (ArrayList<OptionStock>) qb.where(OptionStockDao.Properties.StockCode
                         .eq(code)).list();
           // True when any row has exactly this code.
           if(stocks!=null&&stocks.size()>0){
                    return true;
           }
             return false;
    }
    /**
     * 删除
     * @param code
     */
    public boolean deleteStock(String code){
            // Only the first row with this code is deleted. The SNList flag is then cleared for
            // every row with that code, and deleteOptionStock uploads the list.
            if(isHaveStcok(code)){
                    OptionStock optionStock = queryStock(code);
                    stockDao.delete(optionStock);
                    //如果自删除的话，就会删除本地数据更新
                    deleteOptionStock(code);
                 return true;
            }
            return false;
    }
    /**
     * 删除全部
     */
    public void deleteAllStock( boolean isClear){
        // Rows are deleted and SNList flags cleared only when the table is non-empty.
        if(queryStockList() != null && queryStockList().size() != 0){
            stockDao.deleteAll();
            //现在是点击清空自选股，会同时清空和中台通信部分
            clearOptionStock();
        }
            // The upload depends only on isClear and happens even when there was nothing to
            // delete.
            if(isClear){
                //清除并且上传
                upLoad();
            }
        }
    /**
     * 查询
     * @param code
     * @return
     */
    public OptionStock queryStock(String code){
          QueryBuilder qb = stockDao.queryBuilder();
          ArrayList<OptionStock> stocks = (ArrayList<OptionStock>) qb.where(OptionStockDao.Properties.StockCode
                        .eq(code)).list();
          // Returns the first match, or null; deleteStock calls isHaveStcok before calling this.
          if(stocks!=null&&stocks.size()>0){
               return stocks.get(0);
          }
        return null;
    }

    /**
     * 添加自选股操作--->修改数据库--->添加到数据库
     * @param dicTabEntity
     */
     public void addOptionStock(SNList dicTabEntity){
        // The flag is set and the SNList row updated before the watchlist insert, so the flag is
        // set even if the code is already in OptionStock.
        dicTabEntity.setIsZiXuan(1);
         //修改实体类
         VallenoDaoFactory.getSNListDao().update(dicTabEntity);
        //现在是制作一个临时对象来添加自选股的功能
        OptionStock optionStock = new OptionStock();
        optionStock.setStockCode(dicTabEntity.getSzSCode());
        optionStock.setStcokName(dicTabEntity.getSzSCName());
        inserStock(optionStock,true);
        // This upload runs whether or not inserStock added the row; after a new insert, inserStock
        // has already uploaded once.
        upLoad();
    }


    /**
     * 删除选股--->修改数据库--->删除数据库
     * @param stId
     */
    public void deleteOptionStock(String stId){

        // Clears the watchlist flag on every SNList row with this code, then uploads even when no
        // row matched.
        QueryBuilder<SNList> queryBuilder = VallenoDaoFactory.getSNListDao().queryBuilder();
        queryBuilder.where(SNListDao.Properties.SzSCode.eq(stId));
        List<SNList> tempList = queryBuilder.list();

        if(tempList != null && tempList.size() > 0){
            for (SNList dicTabEntity1 : tempList) {
                dicTabEntity1.setIsZiXuan(0);
            }
            VallenoDaoFactory.getSNListDao().updateInTx(tempList);
        }

        upLoad();
    }

    /**
     * 清除数据库
     */

    public void clearOptionStock(){
        // The flag reset is handed to a BackTask, whose onBack does the work.
        new BackTask(true) {
            @Override
            public void onBack() {
                clearOptionStockFromMainTable();
            }
        };
    }

    /**
     * 清空数据
     */
    private void clearOptionStockFromMainTable(){
        QueryBuilder<SNList> queryBuilder = VallenoDaoFactory.getSNListDao().queryBuilder();
        // Rows are selected by IsZiXuan = 1, with no limit per call.
        // Those rows get IsZiXuan set to 0.
        queryBuilder.where(SNListDao.Properties.IsZiXuan.eq(1));
        List<SNList> tempList=queryBuilder.list();

        if(tempList != null && tempList.size() > 0){
            for (SNList dicTabEntity1 : tempList) {
                dicTabEntity1.setIsZiXuan(0);
            }
            VallenoDaoFactory.getSNListDao().updateInTx(tempList);
         }

    }


    /**
     * 上传服务器
     */
    public void upLoad(){
        List<OptionStock> optionStocks = queryStockList();
        List<Integer> sids = new ArrayList<>();
        for (OptionStock optionStock : optionStocks) {
            // Reverses the market prefix used when importing the list: SH600000 becomes 100600000
            // and SZ000001 becomes 200000001. A code that is not numeric after the swap, or that
            // exceeds Integer.MAX_VALUE, throws NumberFormatException.
            sids.add(Integer.valueOf(optionStock.getStockCode().replace("SH","100")
                    .replace("SZ","200")));
        }
        UpLoadOptionalRequest upLoadOptionalRequest = new UpLoadOptionalRequest();
        upLoadOptionalRequest.setSids(sids);
        Log.e("MyTag","上传服务器:"+JSON.toJSONString(upLoadOptionalRequest));
        // The access token is read from cache and appended to the query string. In the body, the
        // key sids is renamed to Sids by text replacement over the serialized JSON.
        NetworkEngine.post(ServerUrl.ZIXUANGU_UP+"&access_token="+SignInLogic.getInstance().getAccessTokenFromCache())
                .upJson(JSON.toJSONString(upLoadOptionalRequest).replace("sids", "Sids"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Responses are only logged; nothing is retried or stored.
                        Log.e("asdasd","s:"+s);
                        Log.e("asdasd","call:"+call);
                        Log.e("asdasd","response:"+response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("asdasd","error:"+response);
                    }
                });
    }
}
