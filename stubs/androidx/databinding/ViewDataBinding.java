// Stand-in for data binding's runtime ViewDataBinding, which only Google's repository serves:
// the type the mapper answers, with no members of its own.
package androidx.databinding;

/**
 * Empty in this stub; the real ViewDataBinding extends BaseObservable.
 */
public abstract class ViewDataBinding {
}
