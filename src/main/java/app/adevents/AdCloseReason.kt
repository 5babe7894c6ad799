package app.adevents

/**
 * Why the splash ad flow ended: the app-open ad was closed, or no ad showed (the app was
 * restricted, today's limit was reached, nothing was cached, or showing threw).
 */
enum class AdCloseReason { Close, Bg, Limit, NoCache, Exception }
