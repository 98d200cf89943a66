/*
 * Turns a TradesList into a current-position percentage and a pie chart of up to six slices, with
 * matching legend blocks. The data list is sorted by amount, largest first. Each slice gets its
 * entry's share of the summed amount and a colour from getColor by slice index. Up to five entries
 * each get their own slice; with more, the first five keep their own slices and a sixth slice
 * takes the rest. The legend shows as many blocks as there are slices, and the chart always
 * receives the list, even when it is empty.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Color;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.chart.PieChartView;
import com.sz.strategy.R;
import com.sz.strategy.domain.TradesData;
import com.sz.strategy.domain.TradesList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TradesViewBinder extends ItemViewBinder<TradesList> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, TradesList item, int position) {
        super.bindViewHolder(helper, item, position);

        PieChartView pieChartView = helper.getView(R.id.pie_chart_view);
        helper.setText(R.id.cur_position_tv, DoubleToPercentformat.getPercentFormat(item.getCurPosition(),8,2));
        List<PieChartView.PieData> pieDataList = new ArrayList<PieChartView.PieData>();
        // With a null data list, every legend block is hidden and the chart gets an empty slice
        // list.
        if (item.getDataList()!=null){
            // Sorts the entity's own list in place, so the largest amounts take the first colours
            // and legend blocks, and the item keeps the new order after binding.
            Collections.sort(item.getDataList(), new Comparator<TradesData>(){

                @Override
                public int compare(TradesData o1, TradesData o2) {
                    return o2.getAmount()-o1.getAmount();
                }

            });
            // The total is a float, so amount / totalAmount divides in floating point; amounts 50,
            // 30 and 20 give a total of 100 and slices of 0.5, 0.3 and 0.2.
            float totalAmount = 0;
            for (TradesData tradesData: item.getDataList()){
                totalAmount += tradesData.getAmount();
            }
            // With more than five entries, tempAmount sums the top five, and the sixth slice gets
            // (totalAmount - tempAmount) / totalAmount, which covers every entry from index 5 on.
            // For amounts 40, 20, 15, 10, 6, 5 and 4, the total is 100 and the top five sum to 91,
            // so the sixth slice is 0.09. That slice carries the name of the entry at index 5,
            // while the sixth legend block shows a fixed text instead.
            if (item.getDataList().size()>5){
                int tempAmount = 0;
                for (int i=0;i<5;i++){
                        String name = item.getDataList().get(i).getName();
                        int amount = item.getDataList().get(i).getAmount();
                        tempAmount += amount;
                        pieDataList.add(new PieChartView.PieData(name,amount/totalAmount,getColor(i)));
                }
                String name = item.getDataList().get(5).getName();
                pieDataList.add(new PieChartView.PieData(name,(totalAmount-tempAmount)/totalAmount,getColor(5)));
                helper.setVisible(R.id.block1_layout,true)
                        .setVisible(R.id.block2_layout,true)
                        .setVisible(R.id.block3_layout,true)
                        .setVisible(R.id.block4_layout,true)
                        .setVisible(R.id.block5_layout,true)
                        .setVisible(R.id.block6_layout,true)
                        .setText(R.id.block1_tv,item.getDataList().get(0).getName())
                        .setText(R.id.block2_tv,item.getDataList().get(1).getName())
                        .setText(R.id.block3_tv,item.getDataList().get(2).getName())
                        .setText(R.id.block4_tv,item.getDataList().get(3).getName())
                        .setText(R.id.block5_tv,item.getDataList().get(4).getName())
                        .setText(R.id.block6_tv,"其他");
            }else {
                // With five or fewer entries, every entry becomes its own slice, so
                // pieDataList.size() equals the list size in the branches below.
                for (int i=0;i<item.getDataList().size();i++){
                    String name = item.getDataList().get(i).getName();
                    int amount = item.getDataList().get(i).getAmount();
                    pieDataList.add(new PieChartView.PieData(name,amount/totalAmount,getColor(i)));
                }
                // Each branch shows exactly as many legend blocks as there are slices and hides
                // the rest. It sets all six visibilities, so a reused row cannot keep blocks from
                // an earlier item.
                if (pieDataList.size()==5){
                    helper.setVisible(R.id.block1_layout,true)
                            .setVisible(R.id.block2_layout,true)
                            .setVisible(R.id.block3_layout,true)
                            .setVisible(R.id.block4_layout,true)
                            .setVisible(R.id.block5_layout,true)
                            .setVisible(R.id.block6_layout,false)
                            .setText(R.id.block1_tv,item.getDataList().get(0).getName())
                            .setText(R.id.block2_tv,item.getDataList().get(1).getName())
                            .setText(R.id.block3_tv,item.getDataList().get(2).getName())
                            .setText(R.id.block4_tv,item.getDataList().get(3).getName())
                            .setText(R.id.block5_tv,item.getDataList().get(4).getName());
                }else if (pieDataList.size()==4){
                    helper.setVisible(R.id.block1_layout,true)
                            .setVisible(R.id.block2_layout,true)
                            .setVisible(R.id.block3_layout,true)
                            .setVisible(R.id.block4_layout,true)
                            .setVisible(R.id.block5_layout,false)
                            .setVisible(R.id.block6_layout,false)
                            .setText(R.id.block1_tv,item.getDataList().get(0).getName())
                            .setText(R.id.block2_tv,item.getDataList().get(1).getName())
                            .setText(R.id.block3_tv,item.getDataList().get(2).getName())
                            .setText(R.id.block4_tv,item.getDataList().get(3).getName());
                }else if (pieDataList.size()==3){
                    helper.setVisible(R.id.block1_layout,true)
                            .setVisible(R.id.block2_layout,true)
                            .setVisible(R.id.block3_layout,true)
                            .setVisible(R.id.block4_layout,false)
                            .setVisible(R.id.block5_layout,false)
                            .setVisible(R.id.block6_layout,false)
                            .setText(R.id.block1_tv,item.getDataList().get(0).getName())
                            .setText(R.id.block2_tv,item.getDataList().get(1).getName())
                            .setText(R.id.block3_tv,item.getDataList().get(2).getName());
                }else if (pieDataList.size()==2){
                    helper.setVisible(R.id.block1_layout,true)
                            .setVisible(R.id.block2_layout,true)
                            .setVisible(R.id.block3_layout,false)
                            .setVisible(R.id.block4_layout,false)
                            .setVisible(R.id.block5_layout,false)
                            .setVisible(R.id.block6_layout,false)
                            .setText(R.id.block1_tv,item.getDataList().get(0).getName())
                            .setText(R.id.block2_tv,item.getDataList().get(1).getName());
                }else if (pieDataList.size()==1){
                    helper.setVisible(R.id.block1_layout,true)
                            .setVisible(R.id.block2_layout,false)
                            .setVisible(R.id.block3_layout,false)
                            .setVisible(R.id.block4_layout,false)
                            .setVisible(R.id.block5_layout,false)
                            .setVisible(R.id.block6_layout,false)
                            .setText(R.id.block1_tv,item.getDataList().get(0).getName());
                }else {
                    // An empty list leaves the chart with no slices and hides every legend block.
                    helper.setVisible(R.id.block1_layout,false)
                            .setVisible(R.id.block2_layout,false)
                            .setVisible(R.id.block3_layout,false)
                            .setVisible(R.id.block4_layout,false)
                            .setVisible(R.id.block5_layout,false)
                            .setVisible(R.id.block6_layout,false);
                }
            }
        }else {
            helper.setVisible(R.id.block1_layout,false)
                    .setVisible(R.id.block2_layout,false)
                    .setVisible(R.id.block3_layout,false)
                    .setVisible(R.id.block4_layout,false)
                    .setVisible(R.id.block5_layout,false)
                    .setVisible(R.id.block6_layout,false);
        }
        pieChartView.setPieDataList(pieDataList);
    }


    /**
     * Maps a slice index to a fixed colour. Indices 0 to 4 each have their own colour, and index
     * 5, the only higher index this class passes, takes the last one.
     */
    private int getColor(int position) {
        if (position == 0) {
            return Color.parseColor("#FF26C6DA");
        } else if (position == 1) {
            return Color.parseColor("#FF29B6F6");
        } else if (position == 2) {
            return Color.parseColor("#FF5C6BC0");
        } else if (position == 3) {
            return Color.parseColor("#FFEF5350");
        } else if (position == 4) {
            return Color.parseColor("#FFEC407A");
        } else {
            return Color.parseColor("#FF79909C");
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trades;
    }
}
