/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant.
 */
package b4a.zephyr;

public final class Manifest {
	public static final class permission {
		public final static String C2D_MESSAGE = "b4a.zephyr.permission.C2D_MESSAGE";
	}
}
