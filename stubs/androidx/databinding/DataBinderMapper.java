// Stand-in for data binding's runtime DataBinderMapper, which only Google's repository serves:
// the members the app's mapper overrides; its binding component is the project's zalteVik.Box.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

import zalteVik.Box;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Box bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(Box bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
