// Stand-in for androidx.viewbinding, which the registry does not serve: only what the bindings call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
