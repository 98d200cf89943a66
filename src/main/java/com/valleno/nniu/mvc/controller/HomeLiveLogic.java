/*
 * Builds the home-screen live programme list and fetches live-room details, handing both to the
 * observers returned by getObservers(). HomeLiveLoginRequest parses a bundled JSON schedule and
 * publishes it at once through homeLiveInfoResult, then requests the remote schedule and publishes
 * again from the response. It falls back to the bundled copy when the body is empty or unparsable,
 * when its code is not 200, or when the request errors. homeLiveInfoResult turns a parsed result
 * into a header entry, a second entry and one entry per programme, and fills the header from
 * whichever programme spans the current clock time on a working day. getWebLiveRoomByRoomNumber is
 * a separate request that sends the cached access token and reports success or failure.
 */
package com.valleno.nniu.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.HomeLiveEntity;
import com.valleno.domain.dto.live.request.HomeLiveListEntity;
import com.valleno.domain.dto.live.request.HomeLiveListResultEntity;
import com.valleno.domain.dto.live.request.Program_list;
import com.valleno.domain.dto.live.response.LiveRoomResultEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.nniu.mvc.observer.HomeLiveGetDateObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Observer delivery goes through getObservers(), inherited from BaseLogic, so observers must be
 * registered there before a request is started to receive its results.
 */
public class HomeLiveLogic extends BaseLogic<HomeLiveGetDateObserver> {
    /**
     * Callers get the instance from Singlton keyed by this class instead of constructing it, so
     * the fields below are shared by every caller that receives that instance.
     */
    public static HomeLiveLogic getInstance() {
        return Singlton.getInstance(HomeLiveLogic.class);
    }
    private final String TAG = "HomeLiveLogic";
    /**
     * systemTime is the current clock time run through the same "HH:mm" parse as each programme
     * start, so the two can be compared; timestar and duration are left holding the last programme
     * processed. duration is added to a parsed start unchanged, so it has to be in the unit that
     * getTimeStampByString returns.
     */
    private long systemTime, timestar, duration;
    /**
     * schedule and image_url come from the last entry of the parsed data list; content and
     * advisors come from the last programme looped over.
     */
    private String schedule, content, advisors, image_url;
    /**
     * Programme list of the last data entry; it stays null until homeLiveInfoResult has run once
     * over a non-empty data list.
     */
    private List<Program_list> program_list;
    /**
     * Rebuilt from scratch on each homeLiveInfoResult call and passed to the observers.
     */
    List<HomeLiveEntity> dataList;
    /**
     * Last parsed live-room response, stored even when its code is not 200 and the failure
     * callback is fired instead.
     */
    private LiveRoomResultEntity liveRoomResultEntity;
    /**
     * Observers get onGetHomeDataSuccess twice for each call: once synchronously with the bundled
     * schedule, and again when the request finishes, with either the server copy or the bundled
     * copy.
     */
    public void HomeLiveLoginRequest() {
        // Bundled schedule, shown at once and used whenever the server copy is unusable
        String defaultJson = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"version\": 1,\n" +
                "      \"create_time\": 1483234200,\n" +
                "      \"end_time\": 1484895600,\n" +
                "      \"schedule\": \"09:30-15:00\",\n" +
                "      \"image_url\": \"\",\n" +
                "      \"live_rtmp_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                "      \"live_flv_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                "      \"live_hls_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                "      \"room_number\": 10000,\n" +
                "      \"program_list\": [\n" +
                "        {\n" +
                "          \"program_name\": \"《明远说》\",\n" +
                "          \"time\": 1483234200,\n" +
                "          \"duration\": 1620,\n" +
                "          \"advisors\": \"分析师：周明远\",\n" +
                "          \"content\": \"是由CCTV证券资讯频道及国内多家卫视特邀嘉宾，在业内素有“波段王”之称的周明远，倾力加盟的财经脱口秀栏目，节目围绕经济数据、国家政策、经济形势，做系统性风险与机会分析，共同把握A股市场的发展红利。\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"program_name\": \"《立新时间》\",\n" +
                "          \"time\": 1483236180,\n" +
                "          \"duration\": 1620,\n" +
                "          \"advisors\": \"主持人：孙晓雯  分析师：赵立新\",\n" +
                "          \"content\": \"是由北京首证与新浪财经共同打造的股市评论类栏目，节目以前瞻市场热点，捕捉行业龙头为核心理念，针对股民感兴趣的个股以及与资本市场有关的话题，进行实时分析互动。\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"program_name\": \"《寻宝易50》\",\n" +
                "          \"time\": 1483237980,\n" +
                "          \"duration\": 1620,\n" +
                "          \"advisors\": \"分析师：吴婷、郑洁\",\n" +
                "          \"content\": \"针对投资易50股票池中初次入选后进行二次筛选的股票进行深度剖析，挖掘其内在价值，介绍目前最流行的大数据选股方法，传递最新的数据投资理念。\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"program_name\": \"《赢家策略》\",\n" +
                "          \"time\": 1483239780,\n" +
                "          \"duration\": 1620,\n" +
                "          \"advisors\": \"分析师：何建国 钱丽华\",\n" +
                "          \"content\": \"以“快、稳、准”的方向选择与策略技巧为节目主诉求点，帮助股民找到投资市场，背后的财富密码。\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"program_name\": \"《市场风向标》\",\n" +
                "          \"time\": 1483246800,\n" +
                "          \"duration\": 2100,\n" +
                "          \"advisors\": \"主持人：孙晓雯 分析师：马俊杰\",\n" +
                "          \"content\": \"与股民一起探讨投资理念，切磋炒股技艺，分析实战技法，交流投资心得，做股海里的领航员。\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"program_name\": \"《A股大数据》\",\n" +
                "          \"time\": 1483249080,\n" +
                "          \"duration\": 2340,\n" +
                "          \"advisors\": \"分析师：郑洁 钱丽华\",\n" +
                "          \"content\": \"每天通过投资易精选出的三大数据，针对市场实时热点进行盘中解读，梳理投资逻辑，挖掘概念启动玄机。\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"program_name\": \"《稳操胜券》\",\n" +
                "          \"time\": 1483251600,\n" +
                "          \"duration\": 2400,\n" +
                "          \"advisors\": \"分析师：马俊杰 吴婷\",\n" +
                "          \"content\": \"节目以多元化的视角，权威专业点评，睿智亲切的评论，聚焦当天最重要的财经热点，帮您看清纷乱新闻背后的市场财富脉络。\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // Parsed and published before the request starts, so the screen has a schedule even if the
        // request never completes.
        HomeLiveListResultEntity liveEntity = ParseJackson.parseStringToObject(defaultJson, HomeLiveListResultEntity.class);
        homeLiveInfoResult(liveEntity);
        // Fetched with a plain GET that carries no access token or parameters, unlike the
        // live-room request further down.
        String url = "http://web.example/live_program.json";
        NetworkEngine.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Logged as success whenever this callback runs, even if the body later
                        // turns out to be unusable.
                        Logging.i("----------MyLogging", "网络请求成功");
                        // The callback keeps its own copy of the bundled schedule and uses it as
                        // the fallback for an empty or rejected server body.
                        String defaultJson = "{\n" +
                                "  \"code\": 200,\n" +
                                "  \"data\": [\n" +
                                "    {\n" +
                                "      \"version\": 1,\n" +
                                "      \"create_time\": 1483234200,\n" +
                                "      \"end_time\": 1484895600,\n" +
                                "      \"schedule\": \"09:30-15:00\",\n" +
                                "      \"image_url\": \"\",\n" +
                                "      \"live_rtmp_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                                "      \"live_flv_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                                "      \"live_hls_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                                "      \"room_number\": 10000,\n" +
                                "      \"program_list\": [\n" +
                                "        {\n" +
                                "          \"program_name\": \"《明远说》\",\n" +
                                "          \"time\": 1483234200,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"分析师：周明远\",\n" +
                                "          \"content\": \"是由CCTV证券资讯频道及国内多家卫视特邀嘉宾，在业内素有“波段王”之称的周明远，倾力加盟的财经脱口秀栏目，节目围绕经济数据、国家政策、经济形势，做系统性风险与机会分析，共同把握A股市场的发展红利。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《立新时间》\",\n" +
                                "          \"time\": 1483236180,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"主持人：孙晓雯  分析师：赵立新\",\n" +
                                "          \"content\": \"是由北京首证与新浪财经共同打造的股市评论类栏目，节目以前瞻市场热点，捕捉行业龙头为核心理念，针对股民感兴趣的个股以及与资本市场有关的话题，进行实时分析互动。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《寻宝易50》\",\n" +
                                "          \"time\": 1483237980,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"分析师：吴婷、郑洁\",\n" +
                                "          \"content\": \"针对投资易50股票池中初次入选后进行二次筛选的股票进行深度剖析，挖掘其内在价值，介绍目前最流行的大数据选股方法，传递最新的数据投资理念。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《赢家策略》\",\n" +
                                "          \"time\": 1483239780,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"分析师：何建国 钱丽华\",\n" +
                                "          \"content\": \"以“快、稳、准”的方向选择与策略技巧为节目主诉求点，帮助股民找到投资市场，背后的财富密码。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《市场风向标》\",\n" +
                                "          \"time\": 1483246800,\n" +
                                "          \"duration\": 2100,\n" +
                                "          \"advisors\": \"主持人：孙晓雯 分析师：马俊杰\",\n" +
                                "          \"content\": \"与股民一起探讨投资理念，切磋炒股技艺，分析实战技法，交流投资心得，做股海里的领航员。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《A股大数据》\",\n" +
                                "          \"time\": 1483249080,\n" +
                                "          \"duration\": 2340,\n" +
                                "          \"advisors\": \"分析师：郑洁 钱丽华\",\n" +
                                "          \"content\": \"每天通过投资易精选出的三大数据，针对市场实时热点进行盘中解读，梳理投资逻辑，挖掘概念启动玄机。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《稳操胜券》\",\n" +
                                "          \"time\": 1483251600,\n" +
                                "          \"duration\": 2400,\n" +
                                "          \"advisors\": \"分析师：马俊杰 吴婷\",\n" +
                                "          \"content\": \"节目以多元化的视角，权威专业点评，睿智亲切的评论，聚焦当天最重要的财经热点，帮您看清纷乱新闻背后的市场财富脉络。\"\n" +
                                "        }\n" +
                                "      ]\n" +
                                "    }\n" +
                                "  ]\n" +
                                "}" ;
                        HomeLiveListResultEntity liveListResultEntity;
                        // TextUtils.isEmpty is true for both null and "", so a missing or empty
                        // body is swapped for the bundled copy before parsing is tried.
                        String json = !TextUtils.isEmpty(s) ? s : defaultJson;
                        liveListResultEntity = ParseJackson.parseStringToObject(json, HomeLiveListResultEntity.class);

                        // A parse that yields null, or a body whose top-level code is anything but
                        // 200, is replaced by the bundled copy. For example, a body such as
                        // {"code":500,"data":[]} parses with code 500, so the bundled schedule is
                        // shown instead. A body with code 200 is passed on as is, whatever its
                        // data holds.
                        if(liveListResultEntity == null || liveListResultEntity.getCode() !=200){
                            liveListResultEntity = ParseJackson.parseStringToObject(defaultJson, HomeLiveListResultEntity.class);
                        }
                        // Replaces the list published earlier by HomeLiveLoginRequest, since
                        // observers receive a newly built dataList.
                        homeLiveInfoResult(liveListResultEntity);


                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent handler runs first, then the bundled schedule is published.
                        super.onError(call, response, e);
                        Logging.i("----------MyLogging", "网络请求失败");
                        String defaultJson = "{\n" +
                                "  \"code\": 200,\n" +
                                "  \"data\": [\n" +
                                "    {\n" +
                                "      \"version\": 1,\n" +
                                "      \"create_time\": 1483234200,\n" +
                                "      \"end_time\": 1484895600,\n" +
                                "      \"schedule\": \"09:30-15:00\",\n" +
                                "      \"image_url\": \"\",\n" +
                                "      \"live_rtmp_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                                "      \"live_flv_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                                "      \"live_hls_url\": \"rtmp://live-rtmp.example/live/stream\",\n" +
                                "      \"room_number\": 10000,\n" +
                                "      \"program_list\": [\n" +
                                "        {\n" +
                                "          \"program_name\": \"《明远说》\",\n" +
                                "          \"time\": 1483234200,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"分析师：周明远\",\n" +
                                "          \"content\": \"是由CCTV证券资讯频道及国内多家卫视特邀嘉宾，在业内素有“波段王”之称的周明远，倾力加盟的财经脱口秀栏目，节目围绕经济数据、国家政策、经济形势，做系统性风险与机会分析，共同把握A股市场的发展红利。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《立新时间》\",\n" +
                                "          \"time\": 1483236180,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"主持人：孙晓雯  分析师：赵立新\",\n" +
                                "          \"content\": \"是由北京首证与新浪财经共同打造的股市评论类栏目，节目以前瞻市场热点，捕捉行业龙头为核心理念，针对股民感兴趣的个股以及与资本市场有关的话题，进行实时分析互动。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《寻宝易50》\",\n" +
                                "          \"time\": 1483237980,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"分析师：吴婷、郑洁\",\n" +
                                "          \"content\": \"针对投资易50股票池中初次入选后进行二次筛选的股票进行深度剖析，挖掘其内在价值，介绍目前最流行的大数据选股方法，传递最新的数据投资理念。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《赢家策略》\",\n" +
                                "          \"time\": 1483239780,\n" +
                                "          \"duration\": 1620,\n" +
                                "          \"advisors\": \"分析师：何建国 钱丽华\",\n" +
                                "          \"content\": \"以“快、稳、准”的方向选择与策略技巧为节目主诉求点，帮助股民找到投资市场，背后的财富密码。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《市场风向标》\",\n" +
                                "          \"time\": 1483246800,\n" +
                                "          \"duration\": 2100,\n" +
                                "          \"advisors\": \"主持人：孙晓雯 分析师：马俊杰\",\n" +
                                "          \"content\": \"与股民一起探讨投资理念，切磋炒股技艺，分析实战技法，交流投资心得，做股海里的领航员。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《A股大数据》\",\n" +
                                "          \"time\": 1483249080,\n" +
                                "          \"duration\": 2340,\n" +
                                "          \"advisors\": \"分析师：郑洁 钱丽华\",\n" +
                                "          \"content\": \"每天通过投资易精选出的三大数据，针对市场实时热点进行盘中解读，梳理投资逻辑，挖掘概念启动玄机。\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "          \"program_name\": \"《稳操胜券》\",\n" +
                                "          \"time\": 1483251600,\n" +
                                "          \"duration\": 2400,\n" +
                                "          \"advisors\": \"分析师：马俊杰 吴婷\",\n" +
                                "          \"content\": \"节目以多元化的视角，权威专业点评，睿智亲切的评论，聚焦当天最重要的财经热点，帮您看清纷乱新闻背后的市场财富脉络。\"\n" +
                                "        }\n" +
                                "      ]\n" +
                                "    }\n" +
                                "  ]\n" +
                                "}" ;
                        // On any request error observers still get onGetHomeDataSuccess with the
                        // bundled schedule, never a failure callback.
                        HomeLiveListResultEntity liveListResultEntity = ParseJackson.parseStringToObject(defaultJson, HomeLiveListResultEntity.class);
                        homeLiveInfoResult(liveListResultEntity);
                    }
                });
    }

    /**
     * Precondition: liveListResultEntity and its data list must be non-null. After the data loop,
     * program_list must also be non-null, because it is iterated without a check. With an empty
     * data list the loop sets nothing, so schedule, image_url and program_list keep the values
     * from the previous call.
     */
    public void homeLiveInfoResult(HomeLiveListResultEntity liveListResultEntity) {
        // Each programme start below goes through getTimeStampByString with the same "HH:mm"
        // pattern, so the on-air test compares values produced the same way.
        systemTime = TimeUtils.getTimeStampByString(DateUtil.getSystemTime(),"HH:mm");
        // A new list for each call, so a list already handed to observers is not changed by a
        // later call.
        dataList = new ArrayList<>();
        List<HomeLiveListEntity> mlistEntity = liveListResultEntity.getData();
        // Each pass overwrites the shared fields, so only the last data entry counts. With two
        // entries, the second entry's schedule, image and programme list are the ones used.
        for (int i = 0; i < mlistEntity.size(); i++) {
            schedule = mlistEntity.get(i).getSchedule();
            program_list = mlistEntity.get(i).getProgram_list();
            image_url = mlistEntity.get(i).getImage_url();
            mlistEntity.get(i).getCreate_time();
            mlistEntity.get(i).getEnd_time();
        }
        // The header entry, item state 0. It always carries the schedule string and image of the
        // last data entry, plus programme details only if one is on air now.
        HomeLiveEntity homeLiveEntity = new HomeLiveEntity();
        homeLiveEntity.setLivePopularity(8889L);
        homeLiveEntity.setLiveTimes(schedule);
        homeLiveEntity.setLiveItemState(0);
        homeLiveEntity.setImageurl(image_url);
        dataList.add(homeLiveEntity);
        // The second entry carries only item state 1 and no programme data.
        HomeLiveEntity homeLiveEntity2 = new HomeLiveEntity();
        homeLiveEntity2.setLiveItemState(1);
        dataList.add(homeLiveEntity2);

        // One entry per programme is appended after the two leading entries, in the order the list
        // gives. For the bundled schedule that makes 2 + 7 = 9 entries.
        for (int i = 0; i < program_list.size(); i++) {
            duration = program_list.get(i).getDuration();
            timestar = program_list.get(i).getTime();
            content = program_list.get(i).getContent();
            advisors = program_list.get(i).getAdvisors();
            // The raw time is turned into a date string and parsed again with "HH:mm", so
            // mtimestar is on the same basis as systemTime rather than the raw stored value.
            String mdatetimes =DateUtil.convertTimestampToDateType(timestar);
            long mtimestar = TimeUtils.getTimeStampByString(mdatetimes,"HH:mm");
            // Both ends are inclusive in the check below. The first bundled programme has duration
            // 1620, so it matches from mtimestar up to and including mtimestar + 1620. If one
            // programme ends exactly when the next one starts, both match at that instant and the
            // later one in the list wins, because it writes the header last.
            long mtimeend = mtimestar + duration ;
            HomeLiveEntity homeLiveEntity3 = new HomeLiveEntity();
            homeLiveEntity3.setLiveName(program_list.get(i).getProgram_name());
            // The list entry keeps the raw time value, not the reparsed mtimestar used for the
            // on-air test.
            homeLiveEntity3.setLiveStartTime(timestar);
            homeLiveEntity3.setLiveDuration(duration);
            // On a working day, the header shows the programme currently on air
            if (DateUtil.isWork(DateUtil.getDateTimes()) && systemTime >= mtimestar && systemTime <= mtimeend){
                homeLiveEntity.setLiveStartTime(timestar);
                homeLiveEntity.setLiveDuration(duration);
                homeLiveEntity.setLiveGist(content);
                homeLiveEntity.setLiveState(program_list.get(i).getProgram_name());
                homeLiveEntity.setLiveTeacher(advisors);
            }
            // Item state 3 is given to every programme entry, including the one copied into the
            // header.
            homeLiveEntity3.setLiveItemState(3);
            dataList.add(homeLiveEntity3);
        }
        // Delivered synchronously on whatever thread called homeLiveInfoResult, for both the
        // immediate bundled publish and the network callback.
        getHomeLiveSuccess(dataList);
    }
    /**
     * Returns "" when SignInLogic has no token entity; otherwise it returns whatever the entity
     * holds.
     */
    private String getAccessTokenFromCache() {
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        String access_token = "";
        if(tokenEntity !=null){
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG,"----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
        }
        return access_token;
    }

    /**
     * The outcome reaches observers only through the success or failed callbacks; the method
     * returns nothing.
     */
    public void getWebLiveRoomByRoomNumber() {
        GetRequest getRequest = NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOMS_ROOM_NUMBER);
        // When the user is not signed in the token is "", and the request is still sent with that
        // empty value.
        getRequest.params("access_token",getAccessTokenFromCache());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG,"----------- getWebLiveRoomByRoomNumber ----------  "+ s);
                Logging.d(TAG,"----------- getWebLiveRoomByRoomNumber   response----------  "+response);
                // A null response object or an empty body counts as failure without any parse
                // attempt.
                if (response != null && !TextUtils.isEmpty(s)) {
                    // Stored in the field before the code check, so a rejected response still
                    // replaces the previous value.
                    liveRoomResultEntity = ParseJackson.parseStringToObject(s, LiveRoomResultEntity.class);
                    // Success requires both a parsed object and a top-level code of 200; anything
                    // else, including a parse that yields null, fires the failure callback.
                    if(liveRoomResultEntity!=null && liveRoomResultEntity.getCode() == 200){
                        fireGetWebLiveRoomByRoomNumberSuccess(liveRoomResultEntity);
                    }else{
                        fireGetWebLiveRoomByRoomNumberFailed();
                    }

                }else {
                    fireGetWebLiveRoomByRoomNumberFailed();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs before observers are told of the failure; no error
                // detail is passed on to them.
                super.onError(call, response, e);
                fireGetWebLiveRoomByRoomNumberFailed();
            }
        });
    }

    /**
     * Calls each observer in the order getObservers() returns them, passing the same list instance
     * to all.
     */
    private void getHomeLiveSuccess(List<HomeLiveEntity> dataList) {
        for (HomeLiveGetDateObserver observer : getObservers()) {
            observer.onGetHomeDataSuccess(dataList);
        }
    }
    /**
     * Passes errMsg unchanged to each observer's onGetHomeDataFailed.
     */
    private void fireGetHomeDataFailed(String errMsg) {
        for (HomeLiveGetDateObserver observer : getObservers()) {
            observer.onGetHomeDataFailed(errMsg);
        }
    }

    /**
     * Each observer gets the same parsed response object that is also held in the
     * liveRoomResultEntity field.
     */
    private void fireGetWebLiveRoomByRoomNumberSuccess(LiveRoomResultEntity liveRoomResultEntity) {
        for (HomeLiveGetDateObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberSuccess(liveRoomResultEntity);
        }
    }

    /**
     * Takes no arguments, so observers cannot tell a transport error, an empty body and a non-200
     * code apart.
     */
    private void fireGetWebLiveRoomByRoomNumberFailed() {
        for (HomeLiveGetDateObserver observer : getObservers()) {
            observer.onGetWebLiveRoomByRoomNumberFailed();
        }
    }
}
