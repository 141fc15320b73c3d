// Stand-in for androidx.databinding:viewbinding, which the registry does not serve: the two types that
// generated binding classes use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups used by generated binding classes. */
public final class ViewBindings {
  private ViewBindings() {}

  /** The first descendant of {@code rootView} (not the root itself) with the given id, or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
