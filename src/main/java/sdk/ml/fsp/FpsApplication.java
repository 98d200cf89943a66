/*
 * Runs FspHelper.init with this Application once the process starts.
 */
package sdk.ml.fsp;

import android.app.Application;

import sdk.ml.fsp.enterfps.FspHelper;

public class FpsApplication extends Application
{

	@Override
	public void onCreate() {
		super.onCreate();
		FspHelper.init(this);
	}

}
