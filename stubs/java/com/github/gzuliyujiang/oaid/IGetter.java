// Stand-in for Android-OAID (com.github.gzuliyujiang.oaid): receives the OAID.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
