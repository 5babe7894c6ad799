/*
 * An abstract source of java.util.Random that subclasses supply.
 */
package providers

import java.util.Random

abstract class RandomProvider {
    abstract fun getRandom(): Random
}
