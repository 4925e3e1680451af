// Stand-in for the Kuaishou (KS) ad and content SDK: builds content pages for a position.
package com.kwad.sdk.api;

public interface KsLoadManager {
    KsContentPage loadContentPage(KsScene scene);
}
