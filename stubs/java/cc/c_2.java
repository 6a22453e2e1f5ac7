/*
 * Stand-in for cc.c_2, the CornerSize of the Material shape library (obfuscated) as app.support.RequestBuilder names it.
 */
package cc;

public interface c_2 {
}
