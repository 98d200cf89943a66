/*
 * Callback contract for robot answers; both outcomes hand back the request, letting an
 * implementation tie each result to what was asked.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.chat.modal.RobotDataRoot;

public interface RobotObserver {

    void getAnswerSuccess(RobotDataRoot request, RobotDataRoot response);

    void getAnswerFailed(String tip, RobotDataRoot request);
}
