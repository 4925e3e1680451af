/*
 * Shows one game's details from the serializable "gameData" extra, and lets the user toggle a like
 * flag or start the game in GameWebActivity. initView reads that extra first, because every text
 * binding and click handler depends on gameInfo. isLike starts from the like state stored by
 * YwxCenter. It is flipped only after the matching likeGame or unlikeGame call, so the icon and
 * the store stay in step. The activity registers itself with GameStatus on creation and clears
 * that reference in onDestroy.
 */
package com.dorvonix.mygame.game

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.dorvonix.mygame.R
import com.dorvonix.mygame.utils.StatusBarUtil
import com.solrato.base.jpbase.BaseActivity
import com.lorletec.api.YwxCenter
import com.lorletec.api.YwxCenterGameItem

class GameDetailsActivity : BaseActivity() {

    var isLike: Boolean = false
    lateinit var gameInfo : YwxCenterGameItem
    override fun setLayoutId(): Int {
        return R.layout.activity_game_details
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init()
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setMargin(this,findViewById<FrameLayout>(R.id.fl_top))
        GameStatus.setGamePlay(true)
        GameStatus.setGameCurrActivty(this)
         // A missing or differently typed extra makes this cast throw, so any caller must put the
         // item under "gameData".
         gameInfo = intent.getSerializableExtra("gameData") as YwxCenterGameItem
        findViewById<TextView>(R.id.tv_game_details_back).setOnClickListener {
            finish()
        }

        // Lets the long description scroll inside its own TextView.
        findViewById<TextView>(R.id.tv_game_details_gamedetail).movementMethod =
            ScrollingMovementMethod.getInstance()

        Glide.with(this)
            .load(gameInfo.iconUrl)
            .error(R.mipmap.icon_placeholder)
            .placeholder(R.mipmap.icon_placeholder)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(findViewById<ImageView>(R.id.iv_game_details_gamepicture))

        findViewById<TextView>(R.id.tv_game_details_gamename).text = gameInfo.gameName +""
        findViewById<TextView>(R.id.tv_game_details_gametime).text = gameInfo.gameTime +""
        findViewById<TextView>(R.id.tv_game_details_gameprofile).text = gameInfo.gameIntroduction +""
        findViewById<TextView>(R.id.tv_game_details_gamedetail).text = gameInfo.gameDescription +""
        // The first icon reflects the stored like state rather than a fixed default.
        isLike = YwxCenter.isLikedGame(this,gameInfo.gameId)
        if (isLike) {
            findViewById<ImageView>(R.id.iv_like).setBackgroundResource(R.mipmap.game_details_join_true)
        } else {
            findViewById<ImageView>(R.id.iv_like).setBackgroundResource(R.mipmap.game_details_join)
        }

        findViewById<LinearLayout>(R.id.ll_game_details_gamejoin).setOnClickListener {
            // The store call uses the state before the toggle; for example, when liked it calls
            // unlikeGame, then isLike becomes false and the plain icon is drawn.
            if (isLike) {
                YwxCenter.unlikeGame(this, gameInfo.gameId)
            } else {
                YwxCenter.likeGame(this, gameInfo.gameId)
            }
            isLike = !isLike
            if (isLike) {
                findViewById<ImageView>(R.id.iv_like).setBackgroundResource(R.mipmap.game_details_join_true)
            } else {
                findViewById<ImageView>(R.id.iv_like).setBackgroundResource(R.mipmap.game_details_join)
            }
        }

        findViewById<TextView>(R.id.tv_game_details_startgame).setOnClickListener {

            // The web screen receives only the URL; startGame is reported right after the launch
            // intent is sent.
            startActivity(Intent(this, GameWebActivity::class.java).putExtra("url",gameInfo.gameUrl))
            YwxCenter.startGame(this, gameInfo.gameId)
        }

    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: the reference is cleared only if it still points to this instance, so
        // any other activity registered since then is left in place.
        if (GameStatus.GameCurrActivty === this) {
            GameStatus.GameCurrActivty = null
        }
    }
}
