/*
 * Receives the report attachment as a PDF File, or an error message.
 */
package com.valleno.nniu.mvc.observer;

import java.io.File;

public interface ResearchReportAffixObserver {

    void onGetReportAffixPdfSuccess(File pdf);

    void onGetReportAffixPdfFailed(String errMsg);

}
