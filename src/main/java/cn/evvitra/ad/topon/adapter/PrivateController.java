/*
 * Answers the Evvitra SDK's privacy queries with fixed values. All four permission checks return
 * true, getImei returns an empty string and the location is built from the same three constants.
 * The OAID comes from EvvitraTopOnInitManager.
 */
package cn.evvitra.ad.topon.adapter;

import cn.evvitra.ad.inland.base.util.init.EvvitraLocation;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateController;

public final class PrivateController extends EvvitraPrivateController {

    @Override
    public final boolean isCanUseLocation() {
        return true;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return true;
    }

    @Override
    public final String getImei() {
        return "";
    }

    @Override
    public final EvvitraLocation getLocation() {
        // Builds a new EvvitraLocation on each call, from the same three constants every time.
        return new EvvitraLocation(10d, 10d, 10d);
    }

    @Override
    public final boolean isCanUseGaid() {
        return true;
    }

    /**
     * 通过setOaid设置的OAID
     */
    @Override
    public final String getOaid() {
        // Null until EvvitraTopOnInitManager.setOaid is called.
        return EvvitraTopOnInitManager.mOaid;
    }

    @Override
    public final boolean isCanReadAppList() {
        return true;
    }



}
