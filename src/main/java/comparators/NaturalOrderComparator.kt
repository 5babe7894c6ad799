/*
 * Orders comparables from smallest to largest; reversed returns the shared DescendingComparator
 * instead of a wrapper.
 */
package comparators

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
