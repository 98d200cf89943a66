/*
 * Fetches a flash-news feed over HTTP and splits each item into one copy per known tag name. The
 * copies go into ten per-tag lists and a combined list, and results are reported to
 * FlashNewsObserver listeners. fetchFlashNews rebuilds every list from a 100-item page.
 * fetchFNNewsByTag puts a 20-item page in front of the stored lists and hands observers the whole
 * list for one numeric tag code. setTagClickListener supplies that code along with the id from
 * fetchIDByTag, which is 0 when the tag's list is empty, and fetchTagList reads the combined list
 * to choose which default tags to show.
 */
package com.sz.information.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.sz.information.domain.FNData;
import com.sz.information.domain.FNResult;
import com.sz.information.domain.FNTag;
import com.sz.information.domain.FlashNewsResultEntity;
import com.sz.information.mvc.observer.FlashNewsObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FlashNewsLogic extends BaseLogic<FlashNewsObserver> {

    /**
     *
     *从集合里面拿到数据，然后更新是属于特定的集合
     */

    private List<FNData> totalDataList = new ArrayList<>();
    /**
     * Each of these ten lists holds FNData copies for one tag name, A股 through 其他 in declaration
     * order. An item carrying several of these tags has a separate copy in each matching list, and
     * tag names outside the ten are kept in none of them.
     */
    private List<FNData> aGuDataList = new ArrayList<>();
    private List<FNData> hongGuanDataList = new ArrayList<>();
    private List<FNData> hangYeDataList = new ArrayList<>();
    private List<FNData> gongSiDataList = new ArrayList<>();
    private List<FNData> shiChangDataList = new ArrayList<>();
    private List<FNData> shuJuDataList = new ArrayList<>();
    private List<FNData> guanDianDataList = new ArrayList<>();
    private List<FNData> yangHangDataList = new ArrayList<>();
    private List<FNData> jiaoDianDataList = new ArrayList<>();
    private List<FNData> otherDataList = new ArrayList<>();

    /**
     * Maps tag_id to tag_name for every tag seen by fetchTagList. Nothing in this class clears it,
     * so names from earlier fetches stay and keep their default tag visible.
     */
    private HashMap<String, String> mTagMap = new HashMap<String, String>();

    /**
     * Filled once by defaultTagList and then reused; its order sets the order of the tags
     * fetchTagList returns.
     */
    private List<String > mDefaultTagList = new ArrayList<>();

    /**
     * Static, so shared by every instance; neither field is read or written elsewhere in this
     * class. The name 全部 is what setTagClickListener and fetchIDByTag treat as the combined feed.
     */
    public static String curSelectTag = "全部";
    public static int curSelectPos = 0;

    /**
     * Set to true when fetchFlashNews starts a request and to false when fetchFNNewsByTag starts
     * one. It is set before the request goes out, so it reflects the latest request started, not
     * the latest finished.
     */
    public boolean shouldRefreshTag = false;

    /**
     * Fills the ten names on the first call only. Later calls return the same list object, so a
     * caller that changes it changes what fetchTagList copies.
     */
    public List<String > defaultTagList(){
        if(mDefaultTagList.size()==0){
            mDefaultTagList.add("A股");
            mDefaultTagList.add("宏观");
            mDefaultTagList.add("行业");
            mDefaultTagList.add("公司");
            mDefaultTagList.add("市场");
            mDefaultTagList.add("数据");
            mDefaultTagList.add("观点");
            mDefaultTagList.add("央行");
            mDefaultTagList.add("焦点");
            mDefaultTagList.add("其他");
        }
        return mDefaultTagList;
    }

    /**
     * Builds the tag bar: the default tags that appear as a tag_name in mTagMap, in default order,
     * with 全部 put first. For example, if the stored items carry only A股 and 央行, the result is [全部,
     * A股, 央行].
     */
    public List<String> fetchTagList(){
        //填充Tag的数据，都在这里填充
        if(totalDataList.size()>0){

            // Every tag of every stored item is recorded, and a repeated tag_id overwrites its
            // entry, so the map keeps one name per id.
            for(int i = 0;i< totalDataList.size();i++){
                List<FNTag> tempFNTagList = totalDataList.get(i).getTag();
                for(int j = 0;j<tempFNTagList.size();j++){
                    String tagName = totalDataList.get(i).getTag().get(j).getTag_name();
                    String tagID = totalDataList.get(i).getTag().get(j).getTag_id();

                    //为了方便做check，同时保持tag_id不重复
                    mTagMap.put(tagID, tagName);
                }
            }
        }

        List<String> tagList = new ArrayList<>();
        tagList.addAll(defaultTagList());
        // Removing shifts later entries left, so i is stepped back to recheck the element that
        // moved into slot i; without that, the tag after each removed one would be skipped.
        for(int i = 0;i<tagList.size() ;i++){
            if(!mTagMap.containsValue(tagList.get(i))){
                tagList.remove(tagList.get(i));
                i--;
            }
        }
        // 全部 is added even when no default tag survives, which gives [全部] alone.
        tagList.add(0,"全部");
        return tagList;
    }


    /**
     * Returns the id of the first entry in the list for tagName. That entry is the newest one only
     * when the list is in response order. A tag whose list is empty, like a name not matched
     * below, leaves id as "0" and returns 0.
     */
    public int  fetchIDByTag(String tagName){
        String id = "0";
        int ret = 0;

        // The combined list must be non-empty here because get(0) has no empty check. Since that
        // list is built in tag order, its first item is the first copy in the first non-empty tag
        // list (A股 if it has any), not the first item of the response.
        if(tagName.equals("全部")){
            id = totalDataList.get(0).getId();
            ret = Integer.parseInt(id);
        }else{
            if(tagName.equals("A股")){
                id = firstId(aGuDataList);
            }else if(tagName.equals("宏观")){
                id = firstId(hongGuanDataList);
            }else if(tagName.equals("行业")){
                id = firstId(hangYeDataList);
            }else if(tagName.equals("公司")){
                id = firstId(gongSiDataList);
            }else if(tagName.equals("市场")){
                id = firstId(shiChangDataList);
            }else if(tagName.equals("数据")){
                id = firstId(shuJuDataList);
            }else if(tagName.equals("观点")){
                id = firstId(guanDianDataList);
            }else if(tagName.equals("央行")){
                id = firstId(yangHangDataList);
            }else if(tagName.equals("焦点")){
                id = firstId(jiaoDianDataList);
            }else if(tagName.equals("其他")){
                id = firstId(otherDataList);
            }

            // A null or empty id from a stored item is mapped to 0 and logged instead of being
            // parsed.
            if(TextUtils.isEmpty(id)){
                id = "0";
                ret = 0;
                Logging.d("FlashNewsLogic","Tag  id   所在的ID为空"+tagName);
            }else{
                // Integer.parseInt throws NumberFormatException for an id string that is not a
                // decimal integer.
                ret = Integer.parseInt(id);
            }
        }
        return ret;
    }


    /**
     * An empty list gives "0", which fetchIDByTag then parses to 0.
     */
    private String firstId(List<FNData> list){
        return list.isEmpty() ? "0" : list.get(0).getId();
    }

    /**
     * Delegates to Singlton.getInstance with this class. setTagClickListener goes through this
     * call rather than using this, so the lists it reads belong to the object returned here.
     */
    public static FlashNewsLogic getInstance() {
        return Singlton.getInstance(FlashNewsLogic.class);
    }

    /**
     * Turns a tag name into a numeric code for the tag parameter plus the id of that tag's first
     * stored item, then fetches with dire "f". The codes do not follow list order (市场 is 5, 数据 4,
     * 焦点 9, 其他 8, A股 10), and whenFetchDataSuccess and whenFetchDataFailed must use the same
     * pairs. Any other name, 全部 included, runs a full fetchFlashNews.
     */
    public void setTagClickListener(String tag){
        if(tag.equals("A股")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("A股"),"f",10);
        }else if(tag.equals("宏观")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("宏观"),"f",1);
        }else if(tag.equals("行业")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("行业"),"f",2);
        }else if(tag.equals("公司")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("公司"),"f",3);
        }else if(tag.equals("市场")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("市场"),"f",5);
        }else if(tag.equals("数据")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("数据"),"f",4);
        }else if(tag.equals("观点")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("观点"),"f",6);
        }else if(tag.equals("央行")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("央行"),"f",7);
        }else if(tag.equals("焦点")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("焦点"),"f",9);
        }else if(tag.equals("其他")){
            getInstance().fetchFNNewsByTag(getInstance().fetchIDByTag("其他"),"f",8);
        }else{
            getInstance().fetchFlashNews();
        }
    }

    /**
     * Reloads everything from one 100-item page. On success every per-tag list is cleared and
     * rebuilt, the combined list is replaced, and observers get an entity whose data is the
     * regrouped list.
     */
    public void fetchFlashNews(){

        shouldRefreshTag = true;

        String url = "http://live.sina.com.cn/api/?p=zt&s=tfin&a=cjsyqcrss&channel_symbol=finance&special_symbol=globalnews1&pagesize=100";

        NetworkEngine.get(url).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                FlashNewsResultEntity entity = ParseJackson.parseStringToObject(s, FlashNewsResultEntity.class);
                // An empty data list still passes this check and empties every stored list; only a
                // failed parse or a missing result or data goes to the failure branch.
                if (entity != null && entity.getResult()!=null && entity.getResult().getData()!=null) {

                    aGuDataList.clear();
                    hongGuanDataList.clear();
                    hangYeDataList.clear();
                    gongSiDataList.clear();
                    shiChangDataList.clear();
                    shuJuDataList.clear();
                    guanDianDataList.clear();
                    yangHangDataList.clear();
                    jiaoDianDataList.clear();
                    otherDataList.clear();

                    // Each response item becomes one FNData per tag, with nativeTag set to that
                    // tag's name. An item tagged A股 and 宏观 yields two copies, one in each list,
                    // while an item with no tags yields none.
                    for(int j = 0;j<entity.getResult().getData().size();j++) {
                        List<FNTag> tempTagList = entity.getResult().getData().get(j).getTag();
                        for (int z = 0; z < tempTagList.size(); z++) {
                            FNData fnData = new FNData();
                            fnData.setNativeTag(tempTagList.get(z).getTag_name());
                            fnData.setContent(entity.getResult().getData().get(j).getContent());
                            fnData.setCreated_at(entity.getResult().getData().get(j).getCreated_at());
                            fnData.setId(entity.getResult().getData().get(j).getId());
                            fnData.setMid(entity.getResult().getData().get(j).getMid());
                            fnData.setSp_id(entity.getResult().getData().get(j).getSp_id());
                            fnData.setUid(entity.getResult().getData().get(j).getUid());

                            // Each copy gets its own new ArrayList holding the item's tags, though
                            // the FNTag objects inside are the same ones.
                            List<FNTag> tempTag = new ArrayList<>();
                            tempTag.addAll(entity.getResult().getData().get(j).getTag());
                            fnData.setTag(tempTag);

                            // A copy whose tag name is not one of the ten is built but never
                            // stored.
                            if (tempTagList.get(z).getTag_name().equals("A股")) {
                                aGuDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("宏观")) {
                                hongGuanDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("行业")) {
                                hangYeDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("公司")) {
                                gongSiDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("市场")) {
                                shiChangDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("数据")) {
                                shuJuDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("观点")) {
                                guanDianDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("央行")) {
                                yangHangDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("焦点")) {
                                jiaoDianDataList.add(fnData);
                            } else if (tempTagList.get(z).getTag_name().equals("其他")) {
                                otherDataList.add(fnData);
                            }
                        }
                    }

                    //把全部数据临时存储下来
                    List<FNData> fnDataList = new ArrayList<>();
                    // The lists are joined in a fixed tag order, so the result is grouped by tag,
                    // each group in response order. For example, the response [x(宏观), y(A股)]
                    // becomes [y, x].
                    fnDataList.addAll(aGuDataList);
                    fnDataList.addAll(hongGuanDataList);
                    fnDataList.addAll(hangYeDataList);
                    fnDataList.addAll(gongSiDataList);
                    fnDataList.addAll(shiChangDataList);
                    fnDataList.addAll(shuJuDataList);
                    fnDataList.addAll(guanDianDataList);
                    fnDataList.addAll(yangHangDataList);
                    fnDataList.addAll(jiaoDianDataList);
                    fnDataList.addAll(otherDataList);

                    // The parsed entity's data is replaced, so observers receive the regrouped
                    // copies rather than the raw response items.
                    entity.getResult().getData().clear();
                    entity.getResult().getData().addAll(fnDataList);

                    totalDataList.clear();
                    totalDataList.addAll(fnDataList);
                    fireFetchFlashNewsSuccess(entity);

                }else{
                    fireFetchFlashNewsFailed("暂无更多数据");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                //加载数据之前先判断之前有没有数据，有的话赋值以前的，没有的话取错误的接口
                if(totalDataList.size()>0){
                    // The wrapper carries the stored combined list, in tag-grouped order, so a
                    // failed reload still delivers the previous items as a success.
                    FlashNewsResultEntity tempEntity = new FlashNewsResultEntity();
                    FNResult fnResult = new FNResult();
                    fnResult.setData(totalDataList);
                    tempEntity.setResult(fnResult);
                    fireFetchFlashNewsSuccess(tempEntity);
                }else{
                    fireFetchFlashNewsFailed("获取失败");
                }

            }


        });

    }

    /**
     * Requests a 20-item page around tagID in direction dire, and for dire other than "b" puts its
     * items at the front of the per-tag lists. For example, tagID 5021, dire "f" and tag 10
     * produce ...&id=5021&pagesize=20&dire=f&dpc=1&tag=10, while tag 0 leaves out the tag
     * parameter.
     */
    public void fetchFNNewsByTag(int tagID,String dire,final int tag) {

        shouldRefreshTag = false;

        String baseUrl = "http://live.sina.com.cn/zt/api/f/get/finance/globalnews1/index.htm?format=json&id="+tagID+"&pagesize=20&dire="+dire+"&dpc=1";
        String url = baseUrl;
        if(tag!=0){
            url = baseUrl+"&tag="+tag;
        }


        NetworkEngine.get(url).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                FlashNewsResultEntity entity = ParseJackson.parseStringToObject(s, FlashNewsResultEntity.class);
                // Unlike fetchFlashNews, an empty data list counts as failure here, so the stored
                // list for the tag is sent back unchanged.
                if (entity != null && entity.getResult() != null && entity.getResult().getData() != null && entity.getResult().getData().size()>0) {

                    List<FNData> fnDataList = new ArrayList<>();
                    if(dire.equals("b")){
                        totalDataList.addAll(fnDataList);

                    }else {

                        // Items are walked from last to first, and each item's tags from last to
                        // first, with every copy inserted at index 0; the two reversals keep the
                        // page's own order at the front. For example, list [old] with page [n1,
                        // n2] becomes [n2, old] and then [n1, n2, old].
                        for (int j = entity.getResult().getData().size()-1; j >=0; j--) {

                            List<FNTag> tempTagList = entity.getResult().getData().get(j).getTag();
                            for (int z = tempTagList.size()-1; z >=0; z--) {

                                FNData fnData = new FNData();
                                fnData.setNativeTag(tempTagList.get(z).getTag_name());

                                fnData.setContent(entity.getResult().getData().get(j).getContent());
                                fnData.setCreated_at(entity.getResult().getData().get(j).getCreated_at());
                                fnData.setId(entity.getResult().getData().get(j).getId());
                                fnData.setMid(entity.getResult().getData().get(j).getMid());
                                fnData.setSp_id(entity.getResult().getData().get(j).getSp_id());
                                fnData.setUid(entity.getResult().getData().get(j).getUid());

                                List<FNTag> tempTag = new ArrayList<>();
                                tempTag.addAll(entity.getResult().getData().get(j).getTag());
                                fnData.setTag(tempTag);

                                if (tempTagList.get(z).getTag_name().equals("A股")) {
                                    aGuDataList.add(0, fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("宏观")) {
                                    hongGuanDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("行业")) {
                                    hangYeDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("公司")) {
                                    gongSiDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("市场")) {
                                    shiChangDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("数据")) {
                                    shuJuDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("观点")) {
                                    guanDianDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("央行")) {
                                    yangHangDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("焦点")) {
                                    jiaoDianDataList.add(0,fnData);
                                } else if (tempTagList.get(z).getTag_name().equals("其他")) {
                                    otherDataList.add(0,fnData);
                                }
                            }
                        }

                        //totalDataList在数据请求完成之后，立即更新

                        resetTotalDataList();
                        // Reuses the parsed entity, replacing its page with the full stored list
                        // for tag, so observers see old and new items together.
                        whenFetchDataSuccess(entity,tag);
                    }

                }else{
                    // A page that is empty or fails to parse sends the stored list for the tag
                    // back as a success.
                    whenFetchDataFailed(tag);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On this error path observers receive both the stored list as a success and the
                // failure message.
                whenFetchDataFailed(tag);
                fireFetchFlashNewsFailed("获取失败");
            }


        });

    }

    /**
     * The data is the complete stored list for the tag code, not only the page just fetched. A
     * code outside the ten leaves the data empty but still fires success.
     */
    private void whenFetchDataSuccess(FlashNewsResultEntity entity, int tag){
        entity.getResult().getData().clear();
        if(tag==10){
            entity.getResult().getData().addAll(aGuDataList);
        }else if(tag==1){
            entity.getResult().getData().addAll(hongGuanDataList);
        }else if(tag==2){
            entity.getResult().getData().addAll(hangYeDataList);
        }else if(tag==3){
            entity.getResult().getData().addAll(gongSiDataList);
        }else if(tag==5){
            entity.getResult().getData().addAll(shiChangDataList);
        }else if(tag==4){
            entity.getResult().getData().addAll(shuJuDataList);
        }else if(tag==6){
            entity.getResult().getData().addAll(guanDianDataList);
        }else if(tag==7){
            entity.getResult().getData().addAll(yangHangDataList);
        }else if(tag==8){
            entity.getResult().getData().addAll(otherDataList);
        }else if(tag==9){
            entity.getResult().getData().addAll(jiaoDianDataList);
        }
        fireFetchFlashNewsSuccess(entity);
    }

    /**
     * Joins the lists in the same order as fetchFlashNews, so the combined list stays grouped by
     * tag with A股 first. Clearing and refilling keeps the same list object rather than replacing
     * it.
     */
    private void resetTotalDataList(){
        List<FNData> fnDataList = new ArrayList<>();
        fnDataList.addAll(aGuDataList);
        fnDataList.addAll(hongGuanDataList);
        fnDataList.addAll(hangYeDataList);
        fnDataList.addAll(gongSiDataList);
        fnDataList.addAll(shiChangDataList);
        fnDataList.addAll(shuJuDataList);
        fnDataList.addAll(guanDianDataList);
        fnDataList.addAll(yangHangDataList);
        fnDataList.addAll(jiaoDianDataList);
        fnDataList.addAll(otherDataList);
        totalDataList.clear();
        totalDataList.addAll(fnDataList);
    }

    /**
     * Builds a success result from the stored list for the tag code, so the view keeps its current
     * items. A code outside the ten sets no data on the result.
     */
    private void whenFetchDataFailed(int tag){
        FlashNewsResultEntity tempEntity = new FlashNewsResultEntity();
        FNResult fnResult = new FNResult();
        if(tag==10){
            fnResult.setData(aGuDataList);
        }else if(tag==1){
            fnResult.setData(hongGuanDataList);
        }else if(tag==2){
            fnResult.setData(hangYeDataList);
        }else if(tag==3){
            fnResult.setData(gongSiDataList);
        }else if(tag==5){
            fnResult.setData(shiChangDataList);
        }else if(tag==4){
            fnResult.setData(shuJuDataList);
        }else if(tag==6){
            fnResult.setData(guanDianDataList);
        }else if(tag==7){
            fnResult.setData(yangHangDataList);
        }else if(tag==8){
            fnResult.setData(otherDataList);
        }else if(tag==9){
            fnResult.setData(jiaoDianDataList);
        }

        tempEntity.setResult(fnResult);
        fireFetchFlashNewsSuccess(tempEntity);
    }

    /**
     * Observers are notified inside the onFore of a ForeTask built here, unlike
     * fireFetchFlashNewsFailed and fireRefresh, which loop on the calling thread. Constructing the
     * task is the only step this method takes to run it.
     */
    private void fireFetchFlashNewsSuccess(final FlashNewsResultEntity tempEntity) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FlashNewsObserver observer : getObservers()) {
                    observer.onFetchFlashNewsSuccess(tempEntity);
                }
            }
        };
    }

    /**
     * Loops over observers directly from whichever network callback calls it, without a ForeTask.
     */
    private void fireFetchFlashNewsFailed(String msg) {
        for (FlashNewsObserver observer : getObservers()) {
            observer.onFetchFlashNewsFailed(msg);
        }
    }

    /**
     * Public hook that tells each observer to refresh; no method in this class calls it.
     */
    public void fireRefresh(){

        for (FlashNewsObserver observer : getObservers()) {
            observer.onRefresh();
        }
    }

}
