/*
 * Stand-in for eb.c_2, the obfuscated Play services Tasks OnCompleteListener.
 */
package eb;

public interface c_2 {
    void g(h_2 task);
}
