/*
 * Declares an empty interface with no members, which AdCache extends.
 */
package app.adcache

interface AdCacheBase {
}
