/*
 * Builds the request address for one advisor's box list from the teacher id and the token entity.
 * It also provides two notifiers, one for success and one for failure, which forward results to
 * AdvisorDetailSilkBagObserver listeners.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.AdvisorSilkBagEntity;
import com.valleno.nniu.mvc.observer.AdvisorDetailSilkBagObserver;

import java.util.List;

public class AdvisorDetailSilkBagLogic extends BaseLogic<AdvisorDetailSilkBagObserver> {

    public static AdvisorDetailSilkBagLogic getInstance() {
        return Singlton.getInstance(AdvisorDetailSilkBagLogic.class);
    }

    public void fetchTheacherSilkPag(int teacherId){

        // For teacher 7 the address is the base constant followed by
        // "7/boxlist?limit=20&latest_stamp=&type=1&access_token=<token>"; unlike the other logic
        // classes, the token comes from getTokenEntity rather than the cache getter.
        String url = VallenoCommonApiConstants.API_SINGLE_ADVISOR_BOX_LIST+teacherId+"/boxlist"+"?limit="+20+"&latest_stamp="+""+"&type="+"1"+"&access_token="+ SignInLogic.getInstance().getTokenEntity().getAccess_token();
        //只拼接了请求地址，尚未发起请求
    }

    /**
     * Forwards the page of entries together with whether it was a pull-to-refresh, whether more
     * remain, and the stamp for the next request.
     */
    private void fireSilkBagListSuccess(List<AdvisorSilkBagEntity> dataList,boolean isPullToRefresh, boolean hasMore, String latest_stamp) {

        for (AdvisorDetailSilkBagObserver advisorSilkBagObserver : getObservers()) {

            advisorSilkBagObserver.onGetAdvisorSilkBagListSuccess(dataList,isPullToRefresh,hasMore,latest_stamp);
        }
    }

    /**
     * Passes the failure text to every observer's failure callback.
     */
    private void onFailed(String msg) {

        for (AdvisorDetailSilkBagObserver observer : getObservers()) {

            observer.onGetAdvisorSilkBagListFailed(msg);
        }
    }
}
