/*
 * Maps editor numbers 1 to 13 to kind names at array index minus one. toCreateEnum does no check
 * of its own, so an out-of-range number ends in an index exception.
 */
package createenum

/** The kinds of code the create screens make, by editor number 1 to 13. */
private val createEnums = arrayOf(
    "Phone", "Position", "Sms", "Text", "Twitter", "Url", "WhatsApp",
    "Wifi", "Youtube", "Contact", "Email", "FaceBook", "Ins"
)

/** Refuses an editor number outside 1..13, naming the parameter. */
fun checkCreateEnum(value: Int, paramName: String) {
    // Example: the size is 13, so 0 and 14 throw while 1 and 13 pass.
    if (value !in 1..createEnums.size) {
        throw IllegalArgumentException("$paramName must be in 1..${createEnums.size}, was $value")
    }
}

/** The kind name that the edit and result screens switch on. */
fun toCreateEnum(value: Int): String = createEnums[value - 1]
