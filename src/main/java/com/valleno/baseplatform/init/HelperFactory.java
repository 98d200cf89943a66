/*
 * Static access point that returns the shared ConfigHelper instance.
 */
package com.valleno.baseplatform.init;

public class HelperFactory {

    public static ConfigHelper getConfigHelper() {

        return ConfigHelper.getInstance();
    }
}
