// Stand-in for the permission helper library's FragmentManagePermission (not served by any
// registry): SplashFragment extends it and uses only Fragment members.
package permission.auron.com.permissionhelper;

import androidx.fragment.app.Fragment;

public class FragmentManagePermission extends Fragment
{
}
