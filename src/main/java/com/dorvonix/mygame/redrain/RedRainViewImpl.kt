/*
 * Runs a timed red-rain round inside an overlay. start counts down on the main thread, then
 * startImpl swaps the countdown panel for a progress bar, starts redRain and ticks a per-second
 * timer that reports to iRedRain. When the timer reaches zero, stop hides the overlay, restores
 * the countdown panel, clears redRain, reports its number and then resets it. Both coroutines run
 * in GlobalScope, so they stop only when the view is detached or the loops break.
 */
package com.dorvonix.mygame.redrain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvonix.mygame.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RedRainViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :  ConstraintLayout(context,attrs) {
    private val TAG = "RedRainViewImpl"
    private val maxReddownTime = 10L
    private val reddownTime = 10L
    private val countTime = 3L

    init {
        LayoutInflater.from(context).inflate(R.layout.view_redrain, this);
        // Empty listener makes the view consume clicks
        setOnClickListener {}
    }

    private var tv_time: TextView =findViewById(R.id.tv_time)
    private var pb_time: ProgressBar =findViewById(R.id.pb_time)
    private var redRain: RedRainView = findViewById(R.id.redRain)

    private var tv_count: TextView = findViewById(R.id.tv_count)
    private var ll_progree: LinearLayout = findViewById(R.id.ll_progree)
    private var ll_count: LinearLayout = findViewById(R.id.ll_count)

    private var job :Job? = null

    private var jobCount :Job? = null

    @JvmField var iRedRain : IRedRain? = null
    fun setIRedRain(iRedRain: IRedRain?) { this.iRedRain = iRedRain }
    fun start(){
        jobCount = GlobalScope.launch (Dispatchers.Main) {
            // With countTime 3, the panel shows 3, 2 and 1 one second apart; on the fourth pass
            // time is 0 and startImpl runs, about 3 s after start.
            var time = countTime
            while (this.isActive) {
                if (time<=0){
                    startImpl()
                    break
                }
                tv_count.text = time.toString()
                time--
                delay(1000)
            }
        }
    }

    private fun startImpl(){
        ll_count.visibility = View.GONE
        pb_time.max = maxReddownTime.toInt()
        pb_time.progress = maxReddownTime.toInt()
        ll_progree.visibility = View.VISIBLE

        redRain.init()
        // Posting queues onStart and redRain.start behind pending UI work on redRain, after init
        // has run.
        redRain.post {
            iRedRain?.onStart()
            redRain.start()
        }

        job = GlobalScope.launch(Dispatchers.Main){
            var time = reddownTime.toInt()
            while (this.isActive){
                // With reddownTime 10, the text and progress go from 10 down to 1 once per second;
                // when time reaches 0, stop runs about 10 s after startImpl.
                if (time<=0){
                    stop()
                    break
                }else{
                    tv_time.text = "${time}s"
                    iRedRain?.onProgress(time,reddownTime.toInt())
                    pb_time.progress = time
                    time--
                }
                delay(1000)
            }
        }
    }

    private fun stop(){
        this.visibility = View.GONE
        ll_count.visibility = View.VISIBLE
        ll_progree.visibility = View.GONE
        redRain.stop()
        redRain.removeAllViews()
        iRedRain?.onEnd(redRain.number)
        redRain.number =0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jobCount?.cancel()
        job?.cancel()
    }
}
