/*
 * Component with no members; loading the class runs Logger2.create for it.
 */
package presenters;

import component.BaseComponent;

import common.Logger2;

public final class PresenterRegistrarA extends BaseComponent {
    static {
        Logger2.create(PresenterRegistrarA.class);
    }
}
