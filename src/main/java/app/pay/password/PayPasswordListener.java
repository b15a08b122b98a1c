package app.pay.password;

/**
 * What PayPasswordAdapter's constructor takes; nothing calls it yet.
 */
public interface PayPasswordListener {
}
