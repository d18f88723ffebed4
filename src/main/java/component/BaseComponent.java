package component;

/** Base of the presenter registrars (PresenterRegistrarA/B), which only name their logger. */
public abstract class BaseComponent {
}
