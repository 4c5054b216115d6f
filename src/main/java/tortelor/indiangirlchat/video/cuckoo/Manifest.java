/*
 * Declares the app-scoped C2D_MESSAGE permission name as a string constant.
 */
package tortelor.indiangirlchat.video.cuckoo;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "tortelor.indiangirlchat.video.cuckoo.permission.C2D_MESSAGE";
    }
}
