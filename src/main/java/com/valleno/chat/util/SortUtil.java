/*
 * Ascending bubble sorts for chat messages. bubbleSort and imBubbleSort order a copy by timestamp
 * and leave the caller's list as it was. The two-argument bubbleSort sorts the given list in
 * place, by timestamp or row id depending on the type. Each pass walks from the end down to index
 * i, carrying the smallest remaining value to position i. The sort stops after the first pass
 * without a swap, and each pass that swaps prints its number to standard output.
 */
package com.valleno.chat.util;

import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.domain.dto.chat.Message;

import java.util.ArrayList;
import java.util.List;

public class SortUtil {

    /**
     * 按照时间排序
     */
    public static int TIME;
    /**
     * 按照id排序
     */
    public static int ROWID = 1;


    /**
     * 冒泡排序
     * @param pDataList 未排序数据
     * @return
     */
    public static List<AssembleMessageInfo> bubbleSort(List<AssembleMessageInfo> pDataList){
        // The copy is what gets sorted, so the argument itself is never reordered.
        List<AssembleMessageInfo> tempDataList = new ArrayList<>();
        tempDataList.addAll(pDataList);
        // Worked example on timestamps [3, 1, 2]. Pass 0 compares (1, 2), then (3, 1), and swaps
        // to [1, 3, 2]. Pass 1 compares (3, 2) and swaps to [1, 2, 3]. The loop then ends because
        // i reaches size - 1.
        for( int i=0;i<tempDataList.size()-1;i++ ){
            boolean changeFlag = false;
            for( int j= tempDataList.size()-1;j>i;j-- ){
                // A pair where either message is null is never swapped, so the items around a null
                // message need not end up fully ordered.
                if ((tempDataList.get(j-1).getMessage()!=null )&&(tempDataList.get(j).getMessage()!=null)){
                    // The strict comparison keeps messages with equal timestamps in their original
                    // relative order.
                    if( tempDataList.get(j-1).getMessage().getTimestamp() > tempDataList.get(j).getMessage().getTimestamp() ) {
                        AssembleMessageInfo temp = tempDataList.get(j-1);
                        tempDataList.set(j-1,tempDataList.get(j));
                        tempDataList.set(j,temp);
                        changeFlag = true;
                    }
                }

            }


            // A pass with no swap means the list is sorted, so a list that is already ordered
            // costs a single pass.
            if( changeFlag==false ){
                break;
            }

            System.out.format("第 %d 趟：\t",i);
        }
        return tempDataList;
    }
    /**
     * 冒泡排序
     * @param pDataList 未排序数据
     * @return
     */
    public static List<Message> imBubbleSort(List<Message> pDataList){
        List<Message> tempDataList = new ArrayList<>();
        tempDataList.addAll(pDataList);
        for( int i=0;i<tempDataList.size()-1;i++ ){
            boolean changeFlag = false;
            for( int j= tempDataList.size()-1;j>i;j-- ){
                // Same algorithm on bare Message objects, comparing their timestamps directly.
                if( tempDataList.get(j-1).getTimestamp() > tempDataList.get(j).getTimestamp() ) {
                    Message temp = tempDataList.get(j-1);
                    tempDataList.set(j-1,tempDataList.get(j));
                    tempDataList.set(j,temp);
                    changeFlag = true;
                }
            }


            if( changeFlag==false ){
                break;
            }

            System.out.format("第 %d 趟：\t",i);
        }
        return tempDataList;
    }
    /**
     * 冒泡排序
     * @param pDataList
     *            未排序数据
     * @return
     */
    public static List<AssembleMessageInfo> bubbleSort(List<AssembleMessageInfo> pDataList, int type) {
        // TIME and ROWID are non-final; TIME starts at 0 and ROWID at 1. Unless they are assigned elsewhere,
        // type 0 sorts by timestamp, type 1 by row id, and any other type returns null.
        if (TIME == type) {
            // Unlike the one-argument form, this reorders pDataList itself and returns that same
            // list, so the list must be mutable.
            for (int i = 0; i < pDataList.size() - 1; i++) {
                boolean changeFlag = false;
                for (int j = pDataList.size() - 1; j > i; j--) {
                    if (pDataList.get(j - 1).getMessage().getTimestamp() > pDataList.get(j).getMessage().getTimestamp()) {
                        AssembleMessageInfo temp = pDataList.get(j - 1);
                        pDataList.set(j - 1, pDataList.get(j));
                        pDataList.set(j, temp);
                        changeFlag = true;
                    }
                }

                if (changeFlag == false) {
                    break;
                }

                System.out.format("第 %d 趟：\t", i);
            }
        } else if (ROWID == type) {
            for (int i = 0; i < pDataList.size() - 1; i++) {
                boolean changeFlag = false;
                for (int j = pDataList.size() - 1; j > i; j--) {
                    // Row ids use the same strict comparison, so equal row ids keep their order.
                    if (pDataList.get(j - 1).getMessage().getRow_Id() > pDataList.get(j).getMessage().getRow_Id()) {
                        AssembleMessageInfo temp = pDataList.get(j - 1);
                        pDataList.set(j - 1, pDataList.get(j));
                        pDataList.set(j, temp);
                        changeFlag = true;
                    }
                }

                if (changeFlag == false) {
                    break;
                }

                System.out.format("第 %d 趟：\t", i);
            }
        } else {
            return null;
        }

        return pDataList;
    }
}
