/*
 * Holder sent as Message.obj from BriroVoModel.postMessage to its main-thread handler; it pairs a
 * service code and its Result with the NetCallBack to call. Its fields stay null until they are
 * set.
 */
package com.brirovo.trade.model;

import com.brirovo.trade.net.common.NetCallBack;
import com.brirovo.trade.net.common.Result;

class CallBackEntity {

  private String serviceId;
  private NetCallBack netCallBack;
  private Result result;

  public CallBackEntity() {
  }

  public String getServiceId() {
    return serviceId;
  }

  public void setServiceId(final String serviceId) {
    this.serviceId = serviceId;
  }

  public NetCallBack getNetCallBack() {
    return netCallBack;
  }

  public void setNetCallBack(final NetCallBack netCallBack) {
    this.netCallBack = netCallBack;
  }

  public Result getResult() {
    return result;
  }

  public void setResult(final Result result) {
    this.result = result;
  }
}
