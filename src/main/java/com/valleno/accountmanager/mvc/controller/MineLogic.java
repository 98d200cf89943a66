/*
 * Builds the fixed content of the "mine" screen: one group of five action rows with icons, and a
 * list of six entries that carry only a label. Both go to every MineObserver in a single
 * synchronous call. Nothing is fetched from the network or cached.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.MineListEntity;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.observer.MineObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.NormalRowDescriptor;

import java.util.ArrayList;
import java.util.List;

public class MineLogic extends BaseLogic<MineObserver> {

    public static MineLogic getInstance() {
        return Singlton.getInstance(MineLogic.class);
    }

    /**
     * 获取我的界面信息
     */
    public void fetchMineInfo() {
        // The screen takes a list of groups, though only one group is built here.
        List<GroupDescriptor> groupDescriptorList = new ArrayList<>();
        // Rows appear in the order they are added, and each row is marked as having an action.
        GroupDescriptor group1 = new GroupDescriptor()
                .addDescriptor(new NormalRowDescriptor(1).label("我的订单").iconResId(R.drawable.order).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(2).label("消费明细").iconResId(R.drawable.consumption_detail).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(5).label("安全中心").iconResId(R.drawable.save).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(6).label("相关协议").iconResId(R.drawable.protocol).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(4).label("关于我们").iconResId(R.drawable.about_us).hasAction(true));
        groupDescriptorList.add(group1);

        // Each entry is built from a label text alone.
        List<MineListEntity> datalist = new ArrayList<>();
        datalist.add(new MineListEntity("我的关注"));
        datalist.add(new MineListEntity("我的锦囊"));
        datalist.add(new MineListEntity("我的内参"));
        datalist.add(new MineListEntity("专属投顾"));
        datalist.add(new MineListEntity("我的课堂"));
        datalist.add(new MineListEntity("我的策略"));

        // Unlike the other logics, this calls the observers directly on the caller's thread
        // without a ForeTask.
        fireFetchMineInfoSuccess(groupDescriptorList, datalist);
    }

    private void fireFetchMineInfoSuccess(List<GroupDescriptor> groupDescriptorList, List<MineListEntity> datalist) {
        for (MineObserver observer : getObservers()) {
            observer.onFetchMineInfoSuccess(groupDescriptorList, datalist);
        }
    }
}
