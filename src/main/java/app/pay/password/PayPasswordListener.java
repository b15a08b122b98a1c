package app.pay.password;

/**
 * The listener PayPasswordAdapter's constructor takes.
 */
public interface PayPasswordListener {
}
