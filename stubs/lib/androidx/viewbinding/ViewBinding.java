// Stand-in for androidx.databinding:viewbinding, which the registry does not serve: the two types that
// generated binding classes use.
package androidx.viewbinding;

import android.view.View;

/** A generated binding of a layout: the root view of what it inflated. */
public interface ViewBinding {
  View getRoot();
}
