package com.solrato.base.core.data;

/**
 * The ids of this device: fid (register id) and iid (install id).
 */
public class DeviceRegisterData {
    private final String fid;
    private final String iid;

    public DeviceRegisterData(String fid, String iid) {
        this.fid = fid;
        this.iid = iid;
    }

    public String getFid() {
        return fid;
    }

    public String getIid() {
        return iid;
    }

    @Override
    public String toString() {
        return "DeviceRegisterData{fid='" + fid + "', iid='" + iid + "'}";
    }
}
