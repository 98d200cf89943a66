/*
 * Abstract Android Service base with no members; concrete subclasses still implement onBind.
 */
package com.valleno.baseplatform.core;

import android.app.Service;

public abstract class BaseService extends Service {
}
