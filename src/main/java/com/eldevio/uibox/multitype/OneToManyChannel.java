/*
 * Builds a one-to-many registration in two calls. to() stores the binders for a data class, and
 * withLinker() then hands the class, the linker and those binders to
 * TypeMapperEngine.bindOneToMany. to() must come before withLinker(), because withLinker() passes
 * the stored array as it is.
 */
package com.eldevio.uibox.multitype;

import android.support.annotation.NonNull;

import com.eldevio.uibox.api.Linker;
import com.eldevio.uibox.viewbinder.ItemViewBinder;

public class OneToManyChannel {
    private TypeMapperEngine mTypeMapperEngine;
    private Class mDataClazz;
    private ItemViewBinder[] mItemViewBinderList;

    public OneToManyChannel(TypeMapperEngine typeMapperEngine, Class dataClazz) {
        this.mTypeMapperEngine = typeMapperEngine;
        this.mDataClazz = dataClazz;
    }

    public OneToManyChannel to(@NonNull ItemViewBinder... binders) {
        this.mItemViewBinderList = binders;
        return this;
    }

    public void withLinker(@NonNull Linker linker) {
        mTypeMapperEngine.bindOneToMany(mDataClazz, linker, mItemViewBinderList);
    }
}
