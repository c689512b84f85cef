/* Stand-in for the androidx.databinding runtime (not served on Maven Central). */
package androidx.databinding;

public interface DataBindingComponent {
}
