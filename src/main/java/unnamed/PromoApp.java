package unnamed;

/**
 * An app offered in the rate dialog; the list of them is the only use.
 */
public class PromoApp {
}
