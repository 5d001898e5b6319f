package unnamed;

/** A result list whose rows report clicks to onItemClick (ClickListener kind 8). */
public final class ResultListAdapter {
    public final Transform onItemClick;

    public ResultListAdapter(Transform onItemClick) {
        this.onItemClick = onItemClick;
    }
}
