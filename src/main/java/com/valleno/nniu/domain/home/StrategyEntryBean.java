package com.valleno.nniu.domain.home;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

public class StrategyEntryBean implements IRecyclerData {
}
