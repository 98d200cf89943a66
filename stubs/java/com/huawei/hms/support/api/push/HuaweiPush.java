// Stand-in for Huawei push: without Huawei Mobile Services no token is issued (ret code 907135000, service missing).
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

public final class HuaweiPush {
    public static final Api PUSH_API = new Api("HuaweiPush.API");
    static final int SERVICE_MISSING = 907135000;

    private HuaweiPush() {
    }

    public static final class HuaweiPushApi {
        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult(new TokenResp(SERVICE_MISSING, null)));
        }

        /**
         * Always throws here; the real call deletes the token when the services are there.
         */
        public static void deleteToken(HuaweiApiClient client, String token) throws PushException {
            throw new PushException("Huawei Mobile Services are missing");
        }
    }
}
