package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate. The layouts use
 * only static binding adapters, so the component has no members.
 */
public interface DataBindingComponent {
}
