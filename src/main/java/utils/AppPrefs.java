/*
 * Wraps one private SharedPreferences file with typed getters and setters for the alert switches,
 * ringer-mode filters, blink timings, flash state and launch count. Every getter falls back to a
 * fixed default when its key has never been written, and every setter applies its single change
 * through an editor of its own. Several names are aliases that read or write the same key, so
 * screens that use different names stay in step.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file. Values that one screen sets under one name
 * and another part reads under another name share one key.
 */
public class AppPrefs {
    /**
     * Public so other code can open the same file by name; changing it would start every setting
     * from its default.
     */
    public static final String PREFS_NAME = "flash_alert_prefs";

    /**
     * These key strings are what is stored on disk, so renaming one leaves its saved value behind
     * and sends its getter back to the default.
     */
    private static final String CALL_ENABLED = "call_enabled";
    private static final String SMS_ENABLED = "sms_enabled";
    private static final String NOTIFICATION_MODE = "notification_mode";
    private static final String NORMAL_MODE = "normal_mode";
    private static final String VIBRATE_MODE = "vibrate_mode";
    private static final String SILENT_MODE = "silent_mode";
    private static final String SCREEN_OFF_ONLY = "screen_off_only";
    private static final String TIME_ON = "time_on";
    private static final String TIME_OFF = "time_off";
    private static final String RING_TIME_ON = "ring_time_on";
    private static final String RING_TIME_OFF = "ring_time_off";
    /**
     * The message timings are stored under these two upper-case keys, unlike the rest, and
     * getOnDuration and getOffDuration are their readers here.
     */
    private static final String SMS_TIME_ON = "TURN_ON_SMS";
    private static final String SMS_TIME_OFF = "TURN_OFF_SMS";
    private static final String ON_DELAY = "on_delay";
    private static final String OFF_DELAY = "off_delay";
    private static final String FLASH_LEVEL = "flash_level";
    private static final String MODE_ON = "mode_on";
    private static final String FLASHING = "flashing";
    private static final String FLASH_ACTIVE = "flash_active";
    private static final String LAST_FLASH_TIME = "last_flash_time";
    private static final String LAUNCH_COUNT = "launch_count";

    private final SharedPreferences sharedPreference;

    private AppPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The platform keeps one SharedPreferences per file and context, so each wrapper reads the
    // same values.
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public SharedPreferences getSharedPreference() {
        return sharedPreference;
    }

    public SharedPreferences.Editor getEditor() {
        // Returns a fresh editor on each call; nothing it holds is saved until the caller applies
        // or commits it.
        return sharedPreference.edit();
    }

    private boolean get(String key, boolean defaultValue) {
        return sharedPreference.getBoolean(key, defaultValue);
    }

    private int get(String key, int defaultValue) {
        return sharedPreference.getInt(key, defaultValue);
    }

    private void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after a set already sees the new value.
        sharedPreference.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        sharedPreference.edit().putInt(key, value).apply();
    }

    // Call alert: the switch on the home page, read by the phone-state receiver.
    public boolean isCallEnabled() {
        return get(CALL_ENABLED, false);
    }

    public void setCallEnabled(boolean enabled) {
        put(CALL_ENABLED, enabled);
    }

    /**
     * Same key as isCallEnabled, so either name sees the call switch.
     */
    public boolean isFlashEnabled() {
        return isCallEnabled();
    }

    // SMS alert: the switch on the home page, read by the notification listener.
    public boolean isSmsEnabled() {
        return get(SMS_ENABLED, false);
    }

    public void setSmsEnabled(boolean enabled) {
        put(SMS_ENABLED, enabled);
    }

    public boolean isSmsMode() {
        return isSmsEnabled();
    }

    public boolean isNotificationMode() {
        return get(NOTIFICATION_MODE, false);
    }

    public void setNotificationMode(boolean enabled) {
        put(NOTIFICATION_MODE, enabled);
    }

    // The three ringer modes in which an alert may flash: the switches of the tools page.
    public boolean isFirstSwitchOn() {
        // Defaults to true, as do the vibrate and silent switches, so on a fresh install all three
        // ringer-mode switches read as on.
        return get(NORMAL_MODE, true);
    }

    public void setFirstSwitchOn(boolean on) {
        put(NORMAL_MODE, on);
    }

    public boolean isNormalModeEnabled() {
        return isFirstSwitchOn();
    }

    public boolean isSecondSwitchOn() {
        return get(VIBRATE_MODE, true);
    }

    public void setSecondSwitchOn(boolean on) {
        put(VIBRATE_MODE, on);
    }

    public boolean isVibrateModeEnabled() {
        return isSecondSwitchOn();
    }

    public boolean isThirdSwitchOn() {
        return get(SILENT_MODE, true);
    }

    public void setThirdSwitchOn(boolean on) {
        put(SILENT_MODE, on);
    }

    public boolean isSilentModeEnabled() {
        return isThirdSwitchOn();
    }

    public boolean isDisabledWhenScreenOn() {
        return get(SCREEN_OFF_ONLY, false);
    }

    public boolean isScreenOffOnly() {
        return isDisabledWhenScreenOn();
    }

    // Flash test blinking, in ms: set on the tools page, used by the success screen.
    public int getTimeOn() {
        // With nothing saved, the test blinks 500 ms on and 500 ms off, while calls and messages
        // start at 400 and 400.
        return get(TIME_ON, 500);
    }

    public void setTimeOn(int millis) {
        put(TIME_ON, millis);
    }

    public int getOnInterval() {
        return getTimeOn();
    }

    public int getTimeOff() {
        return get(TIME_OFF, 500);
    }

    public void setTimeOff(int millis) {
        put(TIME_OFF, millis);
    }

    public int getOffInterval() {
        return getTimeOff();
    }

    // Call blinking, in ms.
    public int getRingTimeOn() {
        return get(RING_TIME_ON, 400);
    }

    public void setRingTimeOn(int millis) {
        put(RING_TIME_ON, millis);
    }

    public int getRingTimeOff() {
        return get(RING_TIME_OFF, 400);
    }

    public void setRingTimeOff(int millis) {
        put(RING_TIME_OFF, millis);
    }

    // Message and notification blinking, in ms.
    public int getOnDuration() {
        return get(SMS_TIME_ON, 400);
    }

    public void setOnDuration(int millis) {
        put(SMS_TIME_ON, millis);
    }

    public int getOffDuration() {
        return get(SMS_TIME_OFF, 400);
    }

    public void setOffDuration(int millis) {
        put(SMS_TIME_OFF, millis);
    }

    // Home page blinking level, in ms.
    public int getOnDelay() {
        return get(ON_DELAY, 650);
    }

    public void setOnDelay(int millis) {
        put(ON_DELAY, millis);
    }

    public int getOffDelay() {
        return get(OFF_DELAY, 300);
    }

    // Level 5's on time: the key that the blinking reads as onDelay.
    public int getStrobeDelay() {
        // Reads and writes ON_DELAY, so setting 200 here makes getOnDelay return 200 as well.
        return getOnDelay();
    }

    public void setStrobeDelay(int millis) {
        setOnDelay(millis);
    }

    public int getFlashLevel() {
        // Shares the 650 default with getOnDelay but has its own key, so the two can differ once
        // either one is set.
        return get(FLASH_LEVEL, 650);
    }

    public void setFlashLevel(int millis) {
        put(FLASH_LEVEL, millis);
    }

    public boolean isModeOn() {
        return get(MODE_ON, false);
    }

    public void setModeOn(boolean on) {
        put(MODE_ON, on);
    }

    public boolean isFlashing() {
        return get(FLASHING, false);
    }

    public void setFlashing(boolean flashing) {
        put(FLASHING, flashing);
    }

    public void setFlashActive(boolean active) {
        put(FLASH_ACTIVE, active);
    }

    public long getLastFlashTime() {
        // 0 until a flash time has been saved.
        return sharedPreference.getLong(LAST_FLASH_TIME, 0L);
    }

    public void setLastFlashTime(long time) {
        // Stored as a long, unlike the int timings, so it must be read back with getLong.
        sharedPreference.edit().putLong(LAST_FLASH_TIME, time).apply();
    }

    public int getLaunchCount() {
        // Starts at 0 until a count is saved.
        return get(LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int count) {
        put(LAUNCH_COUNT, count);
    }
}
