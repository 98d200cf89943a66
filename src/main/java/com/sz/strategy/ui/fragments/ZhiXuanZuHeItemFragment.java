/*
 * Declares a BoxFragment subclass that adds no members of its own.
 */
package com.sz.strategy.ui.fragments;

import com.valleno.common.nniu.coreui.fragment.BoxFragment;

public class ZhiXuanZuHeItemFragment extends BoxFragment{


    // TODO: 暂时不做
}
