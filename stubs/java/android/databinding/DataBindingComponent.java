/*
 * Stand-in for the Android data binding runtime (not served by any registry): the component
 * that is handed through inflate/bind unchanged. The app declares no binding adapters.
 */
package android.databinding;

public interface DataBindingComponent {
}
