/*
 * Stand-in for x2.c_2, the obfuscated Play services availability helper that, after asking the
 * user to install Google Play services, waits for the install broadcast (timechange
 * SystemEventReceiver in its package-installed mode) and then goes on through q(). Play services
 * are always present here, so there is nothing left to do when it is called.
 */
package x2;

public class c_2 {
    public void q() {
    }
}
