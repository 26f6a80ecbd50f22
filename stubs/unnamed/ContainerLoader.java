/* Stand-in for the ad SDK's feed container: the container stays empty. */
package unnamed;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

public final class ContainerLoader {

    public static final ContainerLoader INSTANCE = new ContainerLoader();

    private ContainerLoader() {
    }

    public void load(FragmentActivity activity, RelativeLayout container) {
    }
}
