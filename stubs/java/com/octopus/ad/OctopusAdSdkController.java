// Stand-in for the Octopus ad SDK: the privacy controller an app may subclass.
package com.octopus.ad;

public class OctopusAdSdkController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getOaid() {
        return "";
    }

    public String getImei() {
        return "";
    }
}
