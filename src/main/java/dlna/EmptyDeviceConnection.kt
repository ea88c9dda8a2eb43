package dlna

import castcontrol.CastController

/** The connection used while no cast service is bound: it plays nothing and stops at once. */
object EmptyDeviceConnection : CastController(null) {
    override fun play(url: String?, title: String?) {
    }

    override fun setVolume(volume: Int) {
    }

    override fun stop(onStopped: Runnable?) {
        onStopped?.run()
    }
}
