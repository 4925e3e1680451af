package com.garnevik.weiju.shi.jie.bean.hgBean

//金币更新事件
class UpdateMoneyMessageEvent {
}
