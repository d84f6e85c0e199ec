package listeners;

/** The gallery lists' name for a row-tap listener: the same as listener.OnItemClickListener. */
public interface ItemClickListener extends listener.OnItemClickListener {
}
