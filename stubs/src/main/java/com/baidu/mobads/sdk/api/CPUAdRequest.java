// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): content feed request options.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private String customUserId;

    public String getCustomUserId() {
        return customUserId;
    }

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        /**
         * The policy is ignored in this stub; the Baidu SDK keeps it for the request.
         */
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            request.customUserId = userId;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
