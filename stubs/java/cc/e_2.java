/*
 * Stand-in for cc.e_2, the EdgeTreatment of the Material shape library (obfuscated) as app.support.RequestBuilder names it.
 */
package cc;

public class e_2 {
}
