// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): accepts its set-up.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private String appsid;

    /**
     * Does nothing in this stub; in the Baidu SDK, init starts the SDK with this configuration.
     */
    public void init() {
    }

    public String getAppsid() {
        return appsid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
