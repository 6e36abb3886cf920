// Stand-in for the pop-up menu library's PopMenu: a full-screen dimmed overlay added to the
// activity's decor view, with a row of cells (icon over title), one per item, and an optional
// hint line. A tap on a cell hides the menu and reports the cell's position; a long press
// reports it too; a tap on the dim background hides the menu.
package lrq.com.addpopmenu;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopMenu {

    private final Activity mActivity;
    private final List<PopMenuItem> mItems;
    private final boolean mShowBottomHint;
    private final String mBottomHint;
    private final PopMenuItemListener mClickListener;
    private final PopMenuItemLongListener mLongClickListener;
    private FrameLayout mOverlay;

    private PopMenu(Builder b) {
        mActivity = b.activity;
        mItems = new ArrayList<>(b.items);
        mShowBottomHint = b.showBottomHint;
        mBottomHint = b.bottomHint;
        mClickListener = b.clickListener;
        mLongClickListener = b.longClickListener;
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mOverlay = buildOverlay();
        decor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        mOverlay = null;
    }

    public boolean isShowing() {
        return mOverlay != null && mOverlay.getParent() != null;
    }

    private FrameLayout buildOverlay() {
        FrameLayout overlay = new FrameLayout(mActivity);
        overlay.setBackgroundColor(0xccffffff);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        LinearLayout panel = new LinearLayout(mActivity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mItems.size(); i++) {
            row.addView(buildCell(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mShowBottomHint && mBottomHint != null) {
            TextView hint = new TextView(mActivity);
            hint.setText(mBottomHint);
            hint.setTextColor(Color.GRAY);
            hint.setPadding(0, dp(16), 0, 0);
            panel.addView(hint);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(80);
        overlay.addView(panel, lp);
        return overlay;
    }

    private View buildCell(final int position) {
        PopMenuItem item = mItems.get(position);
        LinearLayout cell = new LinearLayout(mActivity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, dp(8), 0, dp(8));
        ImageView icon = new ImageView(mActivity);
        icon.setImageDrawable(item.drawable);
        cell.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        TextView title = new TextView(mActivity);
        title.setText(item.title);
        title.setGravity(Gravity.CENTER);
        cell.addView(title);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (mClickListener != null) mClickListener.onItemClick(PopMenu.this, position);
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener == null) return false;
                hide();
                mLongClickListener.onItemLongClick(PopMenu.this, position);
                return true;
            }
        });
        return cell;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    public static class Builder {
        Activity activity;
        final List<PopMenuItem> items = new ArrayList<>();
        boolean showBottomHint;
        String bottomHint;
        PopMenuItemListener clickListener;
        PopMenuItemLongListener longClickListener;

        public Builder attachToActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder addMenuItem(PopMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder showBottomHint(boolean show) {
            showBottomHint = show;
            return this;
        }

        public Builder bottomHint(String hint) {
            bottomHint = hint;
            return this;
        }

        public Builder setOnItemClickListener(PopMenuItemListener listener) {
            clickListener = listener;
            return this;
        }

        public Builder setOnItemLongClickListener(PopMenuItemLongListener listener) {
            longClickListener = listener;
            return this;
        }

        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
