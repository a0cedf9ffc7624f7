/*
 * Stand-in for the Flutter engine's basic-channel reply: takes the (decoded) reply value.
 */
package callback;

public interface ResultCallback {
    void reply(Object reply);
}
