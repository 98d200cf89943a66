/*
 * Recycler row item holding three float or date lists for one strategyID, plus public display
 * flags and a type selector.
 */
package com.sz.strategy.domain;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfitDataList implements Serializable,IRecyclerData {
    public static final int ZHIXUAN_ZUHE=0;
    public static final int ZUNXIANG_CAOPAN=1;

    /**
     * Starts as ZHIXUAN_ZUHE (0). The only other defined value is ZUNXIANG_CAOPAN (1), but any int
     * can be assigned.
     */
    public int mSelectedType=ZHIXUAN_ZUHE;
    public boolean isPay=false;
    public boolean isShowDivideLine=true;
    public List<Float> profitList;
    public List<Float> zsprofitList;
    public List<String> dateList;
    public String strategyID;     //用于标识是哪个id
    public int mFlag;
    /**
     * Creates empty lists so callers can add entries without null checks; the public fields can
     * still be replaced.
     */
    public ProfitDataList(){
        profitList=new ArrayList<>();
        zsprofitList=new ArrayList<>();
        dateList=new ArrayList<>();
    }
}
