package android.viewbinding;

import android.view.View;

/**
 * The view-binding interface that ViewDataBinding 9.5.0 implements (artifact
 * com.android.databinding:viewbinding, which is not served).
 */
public interface ViewBinding {
    View getRoot();
}
