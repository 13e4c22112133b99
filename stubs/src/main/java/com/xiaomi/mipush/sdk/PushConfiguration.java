// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): optional register settings.
package com.xiaomi.mipush.sdk;

public class PushConfiguration {
}
