// Stand-in for the Kuaishou (KS) ad and content SDK: a content (short video) page.
package com.kwad.sdk.api;

public interface KsContentPage {
}
