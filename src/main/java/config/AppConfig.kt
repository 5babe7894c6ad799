/*
 * One shared object; @JvmField lets Java code read and write these as plain fields, and
 * historyList grows as scans add to it.
 */
package config

/**
 * App-wide state: the foreground flags, the ad switches and the history, one list of report
 * strings that the screens add to, list, delete from and save.
 */
object AppConfig {
    @JvmField var isInBackground = false
    @JvmField var wasInBackground = false
    @JvmField var isRestricted = false
    @JvmField var adsDisabled = false

    @JvmField val historyList = ArrayList<String>()
}
