/*
 * Builds a fixed local list of LiveRoomEntity messages, with no network call, and passes it to
 * every LiveRoomObserver. getLiveRoomMsgList creates a BackForeTask whose onBack fills the list
 * and whose onFore hands it to fireGetLiveRoomMsgList.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dto.live.LiveRoomEntity;
import com.valleno.nniu.mvc.observer.LiveRoomObserver;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomLogic extends BaseLogic<LiveRoomObserver>{

    public static LiveRoomLogic getInstance() {
        return Singlton.getInstance(LiveRoomLogic.class);
    }

    public void getLiveRoomMsgList(){

        new BackForeTask(true){
            // Held on the task object so the entries added in onBack are still there when onFore
            // reads them.
            List<LiveRoomEntity> liveRoomMsgList = new ArrayList<>();

            //在后台构造固定的本地消息列表
            @Override
            public void onBack() {
                LiveRoomEntity liveRoomEntity = new LiveRoomEntity();
                liveRoomEntity.setType(1);
                liveRoomMsgList.add(liveRoomEntity);

                LiveRoomEntity liveRoomEntity2 = new LiveRoomEntity();
                liveRoomEntity2.setType(2);
                liveRoomMsgList.add(liveRoomEntity2);

                LiveRoomEntity liveRoomEntity3 = new LiveRoomEntity();
                liveRoomEntity3.setType(1);
                liveRoomMsgList.add(liveRoomEntity3);

                // The same instances are added again, so the final list has eight slots with types
                // 1, 2, 1, 2, 1, 3, 1, 1 but only five distinct objects; a change to one shows at
                // every slot holding it.
                liveRoomMsgList.add(liveRoomEntity2);

                liveRoomMsgList.add(liveRoomEntity3);

                LiveRoomEntity liveRoomEntity4 = new LiveRoomEntity();
                liveRoomEntity4.setType(3);
                liveRoomMsgList.add(liveRoomEntity4);

                LiveRoomEntity liveRoomEntity5 = new LiveRoomEntity();
                liveRoomEntity5.setType(1);
                liveRoomMsgList.add(liveRoomEntity5);

                liveRoomMsgList.add(liveRoomEntity5);
            }

            @Override
            public void onFore() {
                fireGetLiveRoomMsgList(liveRoomMsgList);
            }
        };
    }


    private void fireGetLiveRoomMsgList(List<LiveRoomEntity> liveRoomMsglist){
        for (LiveRoomObserver o : getObservers()) {
            o.onGetLiveRoomMsgList(liveRoomMsglist);
        }
    }
}
