// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the ids the device's MSA service hands out.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
