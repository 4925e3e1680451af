// Stand-in for the MSA OAID SDK (com.bun.miitmdid). There is no MSA service on this host: the
// certificate is accepted when present, and the supplier, delivered later on the main thread,
// reports the id as unsupported, so callers take their other route to an OAID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** The result will come through the listener. */
    public static final int INIT_INFO_RESULT_DELAY = 1008610;
    /** No certificate was accepted. */
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certAccepted;

    public static boolean InitCert(Context context, String cert) {
        certAccepted = !TextUtils.isEmpty(cert);
        return certAccepted;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certAccepted) {
            return INIT_ERROR_CERT_ERROR;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        }));
        return INIT_INFO_RESULT_DELAY;
    }
}
