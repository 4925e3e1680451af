package com.garnevik.weiju.shi.jie.ext

import android.app.Activity
import android.content.Intent
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoDetailActivity

/** Opens the drama detail page for the drama [id] (extra "id"). */
fun openDetail(activity: Activity, id: Long) {
    activity.startActivity(Intent(activity, VideoDetailActivity::class.java).putExtra("id", id))
}

@JvmName("openDetailOf")
fun Activity.openDetail(id: Long) = openDetail(this, id)
