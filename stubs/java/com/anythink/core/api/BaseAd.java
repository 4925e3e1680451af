// Stand-in for the TopOn (AnyThink) SDK: base of the ads an adapter hands to TopOn.
package com.anythink.core.api;

public class BaseAd {
}
