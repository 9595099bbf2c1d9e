package unnamed

/** The app's event bus: greenrobot's default bus. */
object EventBus {
    @JvmStatic
    fun instance(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()
}
