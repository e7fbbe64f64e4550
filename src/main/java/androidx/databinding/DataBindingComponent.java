package androidx.databinding;

/**
 * The component that data binding's compiler writes; the app's layouts use no binding adapters, so
 * it is empty.
 */
public interface DataBindingComponent {
}
