/*
 * Wraps a single-line AppCompatEditText in a FrameLayout that stays GONE until a bound menu item
 * opens it. Text edits go to the listener's onQueryTextChange, and the keyboard action key goes to
 * onQueryTextSubmit. The listener field is read at the moment each event fires, so it can be set
 * or replaced after the menu item is bound.
 */
package com.briberel.comm.widget.seacher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briberel.comm.R;

/**
 * 搜索框：点击菜单项打开（覆盖在标题栏上），{@link #closeSearch()}关闭并清空。
 * 输入变化回调{@link OnQueryChangeListener#onQueryTextChange}，按键盘搜索回调{@link OnQueryChangeListener#onQueryTextSubmit}。
 */
public class SuperSearchView extends FrameLayout {

    private final AppCompatEditText editText;
    private OnQueryChangeListener listener;
    private boolean queryForFirstTextChange = true;

    public SuperSearchView(Context context) {
        this(context, null);
    }

    public SuperSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        // Makes the keyboard offer a search action key; pressing it arrives in the
        // OnEditorActionListener set below.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(R.string.comm_search_hint);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including programmatic setText calls, and passes the whole
                // current text rather than only the changed range.
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    // Any action id is forwarded, not only IME_ACTION_SEARCH; the listener's
                    // return value tells the editor whether the action was consumed, and with no
                    // listener false leaves default handling in place.
                    return listener.onQueryTextSubmit(v.getText().toString());
                }
                return false;
            }
        });
        // Hidden from the start, so the box appears only once showSearch runs from the menu item's
        // click.
        setVisibility(GONE);
    }

    public void setSearchHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * menuItem opens the search box when clicked; visible shows or hides it.
     */
    public void setMenuItem(MenuItem menuItem, boolean visible) {
        menuItem.setVisible(visible);
        // The click listener is set even when visible is false, so the item still opens the search
        // box if it is shown later.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                // Returning true marks the menu click as handled.
                return true;
            }
        });
    }

    /**
     * With true (the default), opening the search box reports the text it already holds as a
     * change; with false only typing does.
     */
    public void setQueryForFirstTextChange(boolean queryForFirstTextChange) {
        this.queryForFirstTextChange = queryForFirstTextChange;
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The current query; empty while the search box is closed.
     */
    public CharSequence getText() {
        return editText.getText().toString();
    }

    private void showSearch() {
        setVisibility(VISIBLE);
        // Focus moves into the field so typed keys land in it straight away.
        editText.requestFocus();
        // This runs even when the field is empty, so opening a fresh box reports an empty query
        // once.
        if (queryForFirstTextChange && listener != null) {
            listener.onQueryTextChange(editText.getText().toString());
        }
    }

    /**
     * Hides the box and clears the text, which is reported as a change. Does nothing when closed.
     */
    public void closeSearch() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // The box is hidden before the text is cleared, so the change caused by setText(null)
        // reaches the listener while the view is already GONE.
        setVisibility(GONE);
        editText.setText(null);
    }

    public interface OnQueryChangeListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
