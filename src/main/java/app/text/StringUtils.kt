/*
 * True for null, empty or whitespace-only text.
 */
package app.text

object StringUtils {
    fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()
}
