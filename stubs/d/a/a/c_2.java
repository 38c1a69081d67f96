/*
 * Stand-in for EasyPermissions' PermissionCallbacks (shrunk member names).
 */
package d.a.a;

import java.util.List;

public interface c_2 {

    /** onPermissionsGranted. */
    void h(int requestCode, List<String> perms);

    /** onPermissionsDenied. */
    void f(int requestCode, List<String> perms);
}
