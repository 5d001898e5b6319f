package unnamed;

/** A result list whose rows report clicks to onItemClick (ClickListener kind 9). */
public final class MovieRowAdapter {
    public final Transform onItemClick;

    public MovieRowAdapter(Transform onItemClick) {
        this.onItemClick = onItemClick;
    }
}
