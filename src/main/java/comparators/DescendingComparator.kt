/*
 * Orders comparables from largest to smallest by swapping the arguments; reversing it gives
 * NaturalOrderComparator.
 */
package comparators

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
