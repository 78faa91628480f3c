package androidx.databinding;

/**
 * Empty, as no binding adapter of the app needs an instance.
 */
public interface DataBindingComponent {
}
