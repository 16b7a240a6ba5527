package appcore

/**
 * Stand-in for the remote-config service (not rebuilt): ready at once, with the defaults (ads
 * enabled, native ad on the last onboarding page).
 */
object AppConfig {
    @JvmField
    val instance = this

    var adEnabled = true
    var nativeOnLastPage = true

    fun runOnReady(action: Runnable) = action.run()

    fun isAdEnabled() = adEnabled

    fun showNativeOnLastPage() = nativeOnLastPage
}
