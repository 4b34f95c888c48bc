/*
 * String constants; KEY_PREMIUM_VERSION is the preference key AnionGap reads to gate drawer pages.
 */
package ir.landalin.medguide;

public class Billing {
  public static final String SKU_NAME_PREMIUM = "MedGuide Activation";
  
  public static final String PUBLIC_KEY ="YOUR_LICENSE_PUBLIC_KEY";

  public static final String KEY_PREMIUM_VERSION = "PREMIUM_VERSION";
}
