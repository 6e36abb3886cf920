// Stand-in for the pop-up menu library's PopMenuItemLongListener: a long press on an entry.
package lrq.com.addpopmenu;

public interface PopMenuItemLongListener {
    void onItemLongClick(PopMenu popMenu, int position);
}
