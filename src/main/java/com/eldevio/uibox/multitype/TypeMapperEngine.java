/*
 * Maps each data item to a RecyclerView view type, and each view type back to the binder that
 * renders it. The view types are the binders' layout ids. bindOneToOne ties a class to one binder.
 * bindOneToMany ties a class to a Linker that picks one of several binders for each item. Both
 * record every binder in a table keyed by layout id, so getItemViewBinder can find it when the
 * adapter creates views.
 */
package com.eldevio.uibox.multitype;

import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.eldevio.uibox.api.Linker;
import com.eldevio.uibox.viewbinder.ItemViewBinder;

import java.util.ArrayList;
import java.util.List;

public class TypeMapperEngine {

    /**
     * Returned when the item's class is unregistered, or when the linker names a class that none
     * of the registered binders has.
     */
    private static final int DEFAULT_TYPE = -1;

    private ArrayMap<Class, ItemViewBinder> mOneToOneMap = new ArrayMap<>();

    private ArrayMap<Class, DataLinkerBinder> mOneToManyMap = new ArrayMap<>();

    private SparseArray<ItemViewBinder> mTypeBinderSparseArray = new SparseArray<>();

    public TypeMapperEngine() {
    }

    /**
     * Lookup uses the item's exact runtime class, so a subclass of a registered class does not
     * match. A one-to-one registration takes precedence over a one-to-many registration for the
     * same class.
     */
    public <Data> int mapType(Data data) {
        int type = DEFAULT_TYPE;

        // 一对一关系绑定类型
        ItemViewBinder binder = mOneToOneMap.get(data.getClass());
        if (binder != null) {
            type = binder.getItemViewLayoutId();
        } else {
            // 一对多关系绑定类型
            DataLinkerBinder linkerBinder = mOneToManyMap.get(data.getClass());
            if (notNull(linkerBinder)) {
                // The first binder in registration order whose exact class equals the linker's
                // answer supplies the layout id.
                Class binderClass = linkerBinder.mLinker.index(data);
                for (ItemViewBinder itemViewBinder : linkerBinder.mItemViewBinderList) {
                    if (binderClass.equals(itemViewBinder.getClass())) {
                        type = itemViewBinder.getItemViewLayoutId();
                        return type;
                    }
                }
            }

            // 此类型未注册，需要注册
            Log.d("UIBox", "TypeMapperEngine：line_48--------   BoxAdapter --> 里面的数据类型多于注册的类型，请注册该类型！  --------");
        }

        return type;
    }

    public ItemViewBinder getItemViewBinder(int viewType) {
        return mTypeBinderSparseArray.get(viewType);
    }


    public void bindOneToOne(Class dataClazz, ItemViewBinder itemViewBinder) {
        mOneToOneMap.put(dataClazz, itemViewBinder);
        // Binders that share a layout id overwrite each other here, and the later registration
        // wins.
        mTypeBinderSparseArray.put(itemViewBinder.getItemViewLayoutId(), itemViewBinder);
    }

    public void bindOneToMany(Class dataClazz, Linker linker, ItemViewBinder... itemViewBinders) {
        DataLinkerBinder dataLinkerBinder = new DataLinkerBinder();
        dataLinkerBinder.mDataClazz = dataClazz;
        dataLinkerBinder.mLinker = linker;

        List<ItemViewBinder> itemViewBinderList = new ArrayList<>();
        for (ItemViewBinder itemViewBinder : itemViewBinders) {
            itemViewBinderList.add(itemViewBinder);
            mTypeBinderSparseArray.put(itemViewBinder.getItemViewLayoutId(), itemViewBinder);
        }
        dataLinkerBinder.mItemViewBinderList = itemViewBinderList;

        // Registering the same class again replaces its linker and binders, but binders from the
        // earlier call stay in the layout-id table.
        mOneToManyMap.put(dataClazz, dataLinkerBinder);
    }


    /**
     * Also rejects a registration whose fields were left unset, so mapType falls through to the
     * default type.
     */
    private boolean notNull(DataLinkerBinder linkerBinder) {
        return linkerBinder != null &&
                linkerBinder.mDataClazz != null &&
                linkerBinder.mLinker != null &&
                linkerBinder.mItemViewBinderList != null;
    }
}
