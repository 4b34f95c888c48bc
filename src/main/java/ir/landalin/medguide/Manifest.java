/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package ir.landalin.medguide;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ir.landalin.medguide.permission.C2D_MESSAGE";
    }
}
