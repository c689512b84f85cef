/*
 * Keeps a probe command and version, restored from SharedPreferences at construction, and updates
 * them from the "tnc-cmd" response header in the form command@version. A header is applied only
 * when its version is newer than the stored one; the new pair is then held in memory and
 * persisted, and command 10000 also calls the inherited b(true).
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TncProbeStrategy extends com.bytedance.sdk.dp.proguard.g.a {
    private int probeCmd = 0;
    /**
     * Starting version until one is stored; a header must carry a larger version to be accepted.
     */
    private long probeVersion = 19700101000L;

    /**
     * 探测策略
     */
    public TncProbeStrategy(com.bytedance.sdk.dp.proguard.j.a provider) {
        super(provider);
        loadProbeConfig();
    }

    private void loadProbeConfig() {
        // The preferences name is derived the same way here and in handleTncProbe, so the values
        // loaded here are the ones written there.
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                com.bytedance.sdk.dp.proguard.h.a.a(AppContext.getPrefsKey()), Context.MODE_PRIVATE);
        probeCmd = sp.getInt("tnc_probe_cmd", probeCmd);
        probeVersion = sp.getLong("tnc_probe_version", probeVersion);
    }

    public void handleTncProbe(HttpHeaders response, TncConfig mConfig) {
        if (response == null) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "response null");
            return;
        }
        if (mConfig == null) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "config null");
            return;
        }
        String probeProto = response.getHeader("tnc-cmd", null);
        Logger.logValue("NetHeaderStrategy", "handleTncProbe", "probe header", probeProto);
        if (TextUtils.isEmpty(probeProto)) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "probe header is empty");
            return;
        }
        // String.split drops trailing empty strings, so "5@" yields one part and is rejected, and
        // "5@7@9" yields three and is rejected too.
        String[] split = probeProto.split("@");
        if (split == null || split.length != 2) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "probeProto length error");
            return;
        }
        int probeCmd = 0;
        long probeVersion = 0L;
        // The command is parsed first, so any parse failure leaves probeVersion at 0, which the
        // check below rejects because the stored version is always positive.
        try {
            probeCmd = Integer.parseInt(split[0]);
            probeVersion = Long.parseLong(split[1]);
        } catch (Throwable e) {
            Logger.logError("NetHeaderStrategy", "handleTncProbe", "probeProto except", e);
        }
        // Equal or older versions are ignored: with a stored version V, a header carrying V does
        // nothing, while one carrying V plus one is applied.
        if (probeVersion <= this.probeVersion) {
            return;
        }
        // The fields are updated before the asynchronous apply, so in-memory state is current even
        // before the write reaches disk.
        this.probeCmd = probeCmd;
        this.probeVersion = probeVersion;
        Context context = AppContext.getContext();
        SharedPreferences sp = context.getSharedPreferences(
                com.bytedance.sdk.dp.proguard.h.a.a(AppContext.getPrefsKey()), Context.MODE_PRIVATE);
        sp.edit().putInt("tnc_probe_cmd", probeCmd).putLong("tnc_probe_version", probeVersion).apply();
        if (10000 == probeCmd) {
            Logger.log("NetHeaderStrategy", "handleTncProbe", "strategy trigger");
            b(true);
        }
    }
}
