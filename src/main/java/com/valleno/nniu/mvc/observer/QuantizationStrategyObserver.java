/*
 * Success passes strategy data with hasMore and hasData flags; failure passes an error message.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.nniu.domain.QuantizationStrategData;

public interface QuantizationStrategyObserver {

    void onQuantizationStrategyDataSuccess(QuantizationStrategData quantizationStrategData, boolean hasMore, boolean hasData);

    void onQuantizationStrategyDataFailed(String errMsg);

}
