/*
 * Supplies a Random backed by ThreadLocalRandom, so each calling thread gets its own generator.
 */
package app.random

import providers.RandomProvider

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
