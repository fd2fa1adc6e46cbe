// Stand-in for the Umeng push SDK (a service of another party, not rebuilt):
// records the app key/secret it is registered with and keeps the aliases in memory, answering
// the alias callbacks at once.
package com.umeng.message;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {
    private static PushAgent sInstance;

    private final Map<String, Set<String>> mAliases = new HashMap<>();
    private String mAppKey;
    private String mAppSecret;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(String appKey, String appSecret) {
        mAppKey = appKey;
        mAppSecret = appSecret;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (mAliases) {
            Set<String> aliases = mAliases.get(type);
            if (aliases == null) {
                aliases = new LinkedHashSet<>();
                mAliases.put(type, aliases);
            }
            aliases.add(alias);
        }
        callBack.onMessage(true, "添加别名成功：" + type + " " + alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed;
        synchronized (mAliases) {
            Set<String> aliases = mAliases.get(type);
            removed = aliases != null && aliases.remove(alias);
        }
        callBack.onMessage(removed, (removed ? "删除别名成功：" : "别名不存在：") + type + " " + alias);
    }

    /** The aliases currently bound under the given type. */
    public Set<String> getAliases(String type) {
        synchronized (mAliases) {
            Set<String> aliases = mAliases.get(type);
            return aliases == null ? Collections.emptySet() : new LinkedHashSet<>(aliases);
        }
    }
}
