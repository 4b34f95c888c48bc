/*
 * Stand-in for the outside payment service that sells the premium version; no registry here
 * serves it. It answers every purchase as unpaid. Only a test's own call to setPaid turns it paid.
 */
package billing;

import android.content.Context;

public final class PaymentService {

    private static boolean paid;

    private PaymentService() {
    }

    /** For tests only: makes the next purchases come back paid (true) or unpaid (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Asks the service to sell the product named sku; true when it has been paid for. */
    public static boolean purchase(Context context, String sku) {
        return paid;
    }
}
