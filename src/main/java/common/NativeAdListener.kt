/*
 * Callbacks a home page implements to hear about native ads and the speed bar.
 */
package common

/** What the home page hears: a native ad that arrived, and a new level on the blinking speed bar. */
interface NativeAdListener {
    fun onNativeAdLoaded()

    fun onFlashLevelChanged(value: Int)
}
