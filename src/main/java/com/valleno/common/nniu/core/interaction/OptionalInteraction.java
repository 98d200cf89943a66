/*
 * Adds a stock to, or removes it from, the local watch list that a web page asks for, using
 * greenDAO tables. onJsCallNative reads "stock_code" and "stock_method" from the JSON value and
 * rewrites a leading 100 or 200 market prefix to SH or SZ. On true, it looks the code up in the
 * SNList table and inserts an OptionStock row with its name. On false, it deletes the matching
 * OptionStock row, then sets isZiXuan to 0 on every SNList row with that code. The insert path
 * checks for an existing row both in the caller and in inserStock, so a code already stored is not
 * inserted again.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.OptionStockDao;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web页面收藏股票
 */
public class OptionalInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.OPTIONAL;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, Object object) {
        String stock_code = null;
        // Defaults to false, so if parsing throws before getBoolean runs, the call takes the
        // delete branch with whatever stock_code holds by then (null if getString failed).
        boolean stock_method = false;
        try {
            JSONObject jsonObject = new JSONObject(value);
            stock_code = jsonObject.getString("stock_code");
            stock_method = jsonObject.getBoolean("stock_method");

            //将市场前缀100/200转换为SH/SZ
            String marektType = stock_code.substring(0, 3);
            // Example: "100600000" becomes "SH600000" and "200000001" becomes "SZ000001"; any
            // other prefix, such as "300", is put back unchanged, so the code stays as sent.
            if (marektType.equals("100"))
                marektType = "SH";
            else if (marektType.equals("200"))
                marektType = "SZ";
            stock_code = marektType + stock_code.substring(3, stock_code.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // true means add to the watch list, false means remove.
        if (stock_method){
            //加载证券信息
            SNList stockInfo = VallenoDaoFactory.getSNListDao().queryBuilder().where(SNListDao.Properties.SzSCode.eq(stock_code)).unique();
            // unique() yields null when no SNList row has this code, so a code missing from the
            // local securities table is never added.
            if (stockInfo == null)
                return;
            OptionStock optionStock = new OptionStock();
            optionStock.setStcokName(stockInfo.getSzSCName());
            optionStock.setStockCode(stock_code);
            Logging.i("Mytag","自选股："+stockInfo.getSzSCName()+"/"+stock_code);
            QueryBuilder qb = VallenoDaoFactory.getOptionDao().queryBuilder();
            // An empty result means the code is not yet in the watch list; inserStock repeats this
            // check itself.
            ArrayList<OptionStock> list = (ArrayList<OptionStock>) qb.where(OptionStockDao.Properties.StockCode.eq(stock_code)).list();
            if (list.size() <= 0)
                inserStock(optionStock);
        }else {
            deleteStock(stock_code);
        }


    }

    @Override
    public Object getValueEntity(String json) {
        return null;
    }

    /**
     * 添加股票到自选股GreenDao表中
     */
    private boolean inserStock(OptionStock info) {
        // A null entity returns false without touching the table.
        if (info != null) {
            QueryBuilder qb = VallenoDaoFactory.getOptionDao().queryBuilder();
            ArrayList<OptionStock> list = (ArrayList<OptionStock>) qb.where(OptionStockDao.Properties.StockCode.eq(info.getStockCode())).list();
            if (list.size() <= 0) {
                // Copies only name and code into a fresh entity rather than inserting the passed
                // object.
                OptionStock optionStock = new OptionStock();
                optionStock.setStcokName(info.getStcokName());
                optionStock.setStockCode(info.getStockCode());
                VallenoDaoFactory.getOptionDao().insert(optionStock);
                // Reads the whole table only to log its contents after the insert.
                List<OptionStock> list1 = VallenoDaoFactory.getOptionDao().queryBuilder().list();
                Logging.e("Mytag","list1:"+list1.toString());
                return true;
            }
        }

        // Returned both for null input and for an existing row; onJsCallNative ignores the result.
        return false;

    }

    //删除股票
    private void deleteStock(String code) {
        // Stays null when no OptionStock row matches the code.
        OptionStock sd = null;
        QueryBuilder qb = VallenoDaoFactory.getOptionDao().queryBuilder();
        ArrayList<OptionStock> list = (ArrayList<OptionStock>) qb.where(OptionStockDao.Properties.StockCode.eq(code)).list();
        if (list.size() > 0) {
            sd = list.get(0);
        }
        // Both steps share one try, so a NullPointerException from the delete call skips the
        // SNList flag reset as well; the reset runs only after delete returns.
        try {
            VallenoDaoFactory.getOptionDao().delete(sd);//删除自选股表放回数据
            deleteOptionStock(code);//更改证券表中自选股状态值
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //修改证券信息自选股状态值
    private void deleteOptionStock(String  code){
        QueryBuilder<SNList> queryBuilder=VallenoDaoFactory.getSNListDao().queryBuilder();
        queryBuilder.where(SNListDao.Properties.SzSCode.eq(code));
        // Every row matching the code is reset, not only the first; a null or empty list leaves
        // the table untouched.
        List<SNList> tempList  = queryBuilder.list();
        if(tempList != null && tempList.size() > 0 ){
            for(SNList dicTabEntity : tempList){
                dicTabEntity.setIsZiXuan(0);
            }
            // Writes all changed rows back in a single transaction.
            VallenoDaoFactory.getSNListDao().updateInTx(tempList);
        }
    }
}
