package com.valleno.nniu.domain.discover;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class ClassEntryBean implements IRecyclerData, Serializable{
}
