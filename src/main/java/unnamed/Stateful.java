package unnamed;

/** Hears that a menu popup has closed (MenuPopupHelper hands it to each popup it builds). */
public interface Stateful {
    void onMenuClosed(AttachTarget menu);
}
