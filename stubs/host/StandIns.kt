// The host's part: starts the stand-in servers of stubs/ on this machine (once per JVM) and points the app at
// them through its settings, never at the hosts that the code names.
package stubs.host

import stubs.backend.WmBackend
import stubs.gameserver.GameCenterServer

object StandIns {
    lateinit var backend: WmBackend
    lateinit var games: GameCenterServer

    @Synchronized
    fun start() {
        if (::backend.isInitialized) return
        backend = WmBackend.start(0)
        games = GameCenterServer.start(0)
        System.setProperty("wm.api.baseUrl", "http://127.0.0.1:${backend.port()}/")
        System.setProperty("ywxcenter.host", games.host())
        System.setProperty("weiju.risk.ipUrl", "http://127.0.0.1:${backend.port()}/ip")
    }
}
