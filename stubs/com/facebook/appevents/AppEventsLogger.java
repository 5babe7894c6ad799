/*
 * Stand-in for Facebook's AppEventsLogger (an ad-attribution service that cannot be had here): the
 * purchases the app logs on paid ad events go nowhere.
 */
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {
    public AppEventsLogger(Context context) {
    }

    /**
     * This does nothing here, while Facebook's logger records a purchase event and sends it to
     * Facebook.
     */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
    }
}
