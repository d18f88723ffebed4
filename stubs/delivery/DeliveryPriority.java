// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package delivery;

public enum DeliveryPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
