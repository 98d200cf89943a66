package com.valleno.domain.dto.silkbag;

import com.valleno.domain.dto.researchreport.ResearchReportEntity;

import java.io.Serializable;

/**
 * A silk bag in the silk-bag lists: the same record as a research report.
 */
public class SilkBagListEntity extends ResearchReportEntity implements Serializable {
}
