/*
 * Numeric codes: operation types in the 2021–2027 range, plus success (200) and error (400)
 * results.
 */
package com.valleno.pusher.push.core;

/**
 * Push操作返回代码
 */

public interface OnePushCode {
    int TYPE_REGISTER = 2021;
    int TYPE_UNREGISTER = 2022;
    int TYPE_ADD_TAG = 2023;
    int TYPE_DEL_TAG = 2024;
    int TYPE_BIND_ALIAS = 2025;
    int TYPE_UNBIND_ALIAS = 2026;
    int TYPE_AND_OR_DEL_TAG = 2027;

    int RESULT_OK = 200;
    int RESULT_ERROR = 400;
}
