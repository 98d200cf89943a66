// Stand-in for Huawei Mobile Services' call result.
package com.huawei.hms.support.api.client;

public abstract class Result {
}
