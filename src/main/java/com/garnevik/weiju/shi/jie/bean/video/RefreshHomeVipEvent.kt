package com.garnevik.weiju.shi.jie.bean.video

/** Fieldless event: the VIP state changed. */
class RefreshHomeVipEvent
