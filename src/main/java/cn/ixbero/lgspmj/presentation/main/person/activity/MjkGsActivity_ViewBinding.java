/*
 * Binds MjkGsActivity's toolbar, form and two field views by id, and routes clicks on the submit
 * button to onViewClicked. The submit view is kept in submitClickView so that unbind can remove
 * its listener. unbind nulls the fields, detaches the listener and may run only once.
 */
package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.form.FieldView;
import com.briberel.comm.form.FormLayout;

public class MjkGsActivity_ViewBinding implements Unbinder {
    private MjkGsActivity target;

    private View submitClickView;

    @UiThread
    public MjkGsActivity_ViewBinding(final MjkGsActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormLayout.class);
        target.fv_type = Utils.findRequiredViewAsType(source, R.id.fv_type, "field 'fv_type'", FieldView.class);
        target.cardnoFieldView = Utils.findRequiredViewAsType(source, R.id.fv_cardno,
                "field 'cardnoFieldView'", FieldView.class);
        // findRequiredView is used without a cast because only the click listener needs this view,
        // not a field.
        view = Utils.findRequiredView(source, R.id.sbtn_submit, "method 'onViewClicked'");
        submitClickView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MjkGsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.form = null;
        target.fv_type = null;
        target.cardnoFieldView = null;

        // Detaching the listener stops the button from holding the anonymous listener, which
        // references target, after unbind.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
