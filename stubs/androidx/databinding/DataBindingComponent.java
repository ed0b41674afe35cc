// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): the binding
// classes only pass it along, so it carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
