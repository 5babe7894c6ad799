/*
 * Declares an empty interface that extends AdCacheBase and adds no members.
 */
package app.adcache

interface AdCache : AdCacheBase {
}
