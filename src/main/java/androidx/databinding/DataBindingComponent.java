/*
 * Empty interface; DataBinderMapperImpl takes it as a parameter but never reads it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
