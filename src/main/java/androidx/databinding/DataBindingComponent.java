package androidx.databinding;

/**
 * The app's binding-adapter component, which the data-binding plugin would generate; the app has
 * no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
