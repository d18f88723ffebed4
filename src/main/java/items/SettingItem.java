package items;

/** A row of a list of several row kinds; the kind picks the row's layout. */
public interface SettingItem {
    int getItemType();
}
