// Stand-in for the data-binding runtime's android.databinding.DataBindingComponent (the runtime
// library is not served). The project binds no adapters, so the component carries no members.
package android.databinding;

public interface DataBindingComponent {
}
