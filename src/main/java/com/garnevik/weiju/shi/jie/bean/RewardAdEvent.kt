/*
 * Wraps a map from String keys to values of any type; this type exposes the map as read-only.
 */
package com.garnevik.weiju.shi.jie.bean

class RewardAdEvent (var rewardMap: Map<String,Any>)
