// Stand-in for the TopOn (AnyThink) SDK: the views an app hands over when it lays out a native ad.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
