/*
 * Empty class with only a no-argument constructor and no state.
 */
package app.bidding;

public class PlaceholderModel {

    public PlaceholderModel() {
    }
}
