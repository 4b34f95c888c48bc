/*
 * Stand-in for the Pushe push-notification service's client library, which no registry here
 * serves. It only lets MainActivity's start-up call run; it receives no messages.
 */
package co.ronash.pushe;

import android.content.Context;

public final class Pushe {

    private Pushe() {
    }

    public static void initialize(Context context, boolean showDialog) {
    }
}
