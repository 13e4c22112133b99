// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): the result of a command such as register.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiPushCommandMessage {
    /**
     * With no setters here, command stays null and resultCode 0.
     */
    private String command;
    private long resultCode;
    private List<String> commandArguments = new ArrayList<>();
    private final Map<String, String> extra = new HashMap<>();

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
