// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): extra data that comes with an answer (none here).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
