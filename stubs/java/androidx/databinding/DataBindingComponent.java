// Stand-in for the data-binding component interface (see ViewDataBinding); no layout here uses
// instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
