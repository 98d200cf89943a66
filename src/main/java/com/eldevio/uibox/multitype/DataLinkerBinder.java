/*
 * Holds one one-to-many registration: the data class, the Linker that chooses among the binders,
 * and the candidate binders.
 */
package com.eldevio.uibox.multitype;

import com.eldevio.uibox.api.Linker;
import com.eldevio.uibox.viewbinder.ItemViewBinder;

import java.util.List;

public class DataLinkerBinder {

    public Class mDataClazz;

    public Linker mLinker;

    public List<ItemViewBinder> mItemViewBinderList;

}
