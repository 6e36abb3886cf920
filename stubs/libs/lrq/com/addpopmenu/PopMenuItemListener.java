// Stand-in for the pop-up menu library's PopMenuItemListener: a tap on an entry.
package lrq.com.addpopmenu;

public interface PopMenuItemListener {
    void onItemClick(PopMenu popMenu, int position);
}
