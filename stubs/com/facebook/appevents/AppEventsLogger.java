/*
 * Stand-in for Facebook's AppEventsLogger (an ad-attribution service that cannot be had here): it
 * keeps the purchases the app logs on paid ad events, and sends nothing.
 */
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public final class AppEventsLogger {
    public static final List<String> LOGGED_PURCHASES = new ArrayList<>();

    public AppEventsLogger(Context context) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        LOGGED_PURCHASES.add(purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
