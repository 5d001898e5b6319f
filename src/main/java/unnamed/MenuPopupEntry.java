package unnamed;

/** A menu shown by a cascading popup: the menu and the depth it is shown at. */
public final class MenuPopupEntry {
    public final AttachTarget menu;
    public final int position;

    public MenuPopupEntry(AttachTarget menu, int position) {
        this.menu = menu;
        this.position = position;
    }
}
