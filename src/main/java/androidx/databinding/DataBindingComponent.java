package androidx.databinding;

/**
 * The binding-adapter component interface that the data-binding compiler generates for every app.
 * The runtime's ViewDataBinding and DataBindingUtil name it but do not ship it; this app declares
 * no instance binding adapters, so it has no members (the compiler's output for such an app).
 */
public interface DataBindingComponent {
}
