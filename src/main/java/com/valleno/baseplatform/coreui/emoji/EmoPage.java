/*
 * Plain holder of page counts and indexes for emoji paging.
 */
package com.valleno.baseplatform.coreui.emoji;

public class EmoPage {

    public int groupCount;
    public int groupIndex;
    public int innerIndex;
    public int totalIndex;

}
