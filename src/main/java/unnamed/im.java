package unnamed;

/** How a shape (ll2) draws one of its corners: sg2 rounds it, CutCorner cuts it; tk.j picks one by family. */
public abstract class im {
}
