/*
 * Builds a list holding one shortcut creator and asks each creator to make its shortcut, passing
 * the context and a listener that wraps this initializer.
 */
package app.main;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import shortcut.ShortcutCreator;
import shortcut.ShortcutCreatorImpl;

public final class ModuleInitializer {
  public ArrayList callbacks;

  public ModuleInitializer(Context context) {
    ArrayList<ShortcutCreator> shortcutCreators = new ArrayList<>();
    // Stays null unless a creator exists; when set, it starts empty.
    this.callbacks = null;
    shortcutCreators.add(new ShortcutCreatorImpl());
    if (!shortcutCreators.isEmpty()) {
      this.callbacks = new ArrayList();
      DeveloperActionListener listener = new DeveloperActionListener(this);
      Iterator it = shortcutCreators.iterator();
      while (it.hasNext()) {
        ShortcutCreator shortcutCreator = (ShortcutCreator) it.next();
        shortcutCreator.createShortcut(context, listener);
      }
    }
  }
}
