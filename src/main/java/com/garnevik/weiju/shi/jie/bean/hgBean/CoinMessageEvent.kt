package com.garnevik.weiju.shi.jie.bean.hgBean

/** Fieldless event. */
class CoinMessageEvent
