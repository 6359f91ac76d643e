/*
 * An empty nested interface inside a holder class; it declares no methods.
 */
package payment;

/**
 * Holds the listener type that search.g answers to.
 */
public final class ItemAdapter {

    public interface OnItemSelectedListener {
    }
}
