/* Stand-in for VirtualApp's mirror of android.os.Bundle (a host program's reflection helper, not rebuilt): only a type the app holds. */
package mirror.android.os;

public class Bundle {
}
