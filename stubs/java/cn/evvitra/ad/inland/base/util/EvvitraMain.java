// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): posts listener calls on the main thread, as the SDK delivers them after its network round trip,
// and checks a request before it "goes out". Every ad here fills, with the fixed price PRICE (in cents).
package cn.evvitra.ad.inland.base.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;

public final class EvvitraMain {
    public static final double PRICE = 100.0;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private EvvitraMain() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    /** Posts {@code event} to the ad's listener as it is when the post runs: none once the ad has dropped it. */
    public static <L> void fire(Supplier<L> listener, Consumer<L> event) {
        post(() -> {
            L l = listener.get();
            if (l != null) {
                event.accept(l);
            }
        });
    }

    /** Reports a load to the ad's listener: its failure, or the fill at PRICE; true when the ad filled. */
    public static <L extends EvvitraAdListener> boolean fill(EvvitraSlotConfig config, Supplier<L> listener) {
        final EvvitraAdError error = check(config);
        if (error != null) {
            fire(listener, l -> l.onAdLoadFailure(error));
            return false;
        }
        fire(listener, l -> l.onAdLoadSuccess(PRICE));
        return true;
    }

    /** Null when the request may go out, else the error its load listener gets. */
    public static EvvitraAdError check(EvvitraSlotConfig config) {
        if (!EvvitraSDk.isInit()) {
            return new EvvitraAdError("10001", "sdk not initialized");
        }
        if (config == null || TextUtils.isEmpty(config.getSlotID())) {
            return new EvvitraAdError("10002", "slot id is empty");
        }
        return null;
    }
}
